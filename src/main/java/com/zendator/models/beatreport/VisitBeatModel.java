/*
 * Holds one row of a visit report as strings and is Serializable. Besides plain accessors, getTYPE
 * turns the codes "A" and "CUST" into readable words, and it does so by overwriting the field.
 */
package com.zendator.models.beatreport;

import java.io.Serializable;

public class VisitBeatModel implements Serializable {
    /**
     * All of these are private Strings declared in one statement, and each starts as null; only
     * ORT01, below, is public.
     */
    private String IUsrid,IKunnr,Sperson,FROMDATE,TODATE, Kunnr, NAME1, TYPE, Actual, Planned, Sales, ROLE, VKBUR, AREA, ZZONE, STATE_HEAD, ZONAL_HEAD, SPERSON_NAME;
   /**
    * Because ORT01 is public, it can be written directly or through setORT01, and both reach the
    * same field.
    */
   public  String  ORT01;

    public String getIKunnr() {
        return IKunnr;
    }

    public void setIKunnr(String IKunnr) {
        this.IKunnr = IKunnr;
    }


    public String getSperson() {
        return Sperson;
    }

    public void setSperson(String sperson) {
        Sperson = sperson;
    }

    public String getFROMDATE() {
        return FROMDATE;
    }

    public void setFROMDATE(String FROMDATE) {
        this.FROMDATE = FROMDATE;
    }

    public String getTODATE() {
        return TODATE;
    }

    public void setTODATE(String TODATE) {
        this.TODATE = TODATE;
    }





    public String getIUsrid() {
        return IUsrid;
    }

    public void setIUsrid(String IUsrid) {
        this.IUsrid = IUsrid;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public void setKunnr(String kunnr) {
        Kunnr = kunnr;
    }

    public String getNAME1() {
        return NAME1;
    }

    public void setNAME1(String NAME1) {
        this.NAME1 = NAME1;
    }

    /**
     * Maps in place: "A" becomes "Activity" and "CUST" becomes "Customer", and the new word is
     * stored back into TYPE, so later calls, and any serialization after the first read, see the
     * word rather than the code. Matching is exact and case-sensitive, so "a", "Cust" or any other
     * value passes through unchanged. A null TYPE throws NullPointerException because equals is
     * called on it.
     */
    public String getTYPE() {
        if (this.TYPE.equals("A")){
         this.TYPE="Activity";
     }
     else if (this.TYPE.equals("CUST"))
     {
         this.TYPE="Customer";
     }
        return TYPE;
    }

    /**
     * Setting the code again after a read restores the raw value until the next getTYPE call.
     */
    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getActual() {
        return Actual;
    }

    public void setActual(String actual) {
        Actual = actual;
    }

    public String getPlanned() {
        return Planned;
    }

    public void setPlanned(String planned) {
        Planned = planned;
    }

    public String getSales() {
        return Sales;
    }

    public void setSales(String sales) {
        Sales = sales;
    }

    public String getROLE() {
        return ROLE;
    }

    public void setROLE(String ROLE) {
        this.ROLE = ROLE;
    }

    public String getVKBUR() {
        return VKBUR;
    }

    public void setVKBUR(String VKBUR) {
        this.VKBUR = VKBUR;
    }

    public String getAREA() {
        return AREA;
    }

    public void setAREA(String AREA) {
        this.AREA = AREA;
    }

    public String getZZONE() {
        return ZZONE;
    }

    public void setZZONE(String ZZONE) {
        this.ZZONE = ZZONE;
    }

    public String getSTATE_HEAD() {
        return STATE_HEAD;
    }

    public void setSTATE_HEAD(String STATE_HEAD) {
        this.STATE_HEAD = STATE_HEAD;
    }

    public String getZONAL_HEAD() {
        return ZONAL_HEAD;
    }

    public void setZONAL_HEAD(String ZONAL_HEAD) {
        this.ZONAL_HEAD = ZONAL_HEAD;
    }

    public String getSPERSON_NAME() {
        return SPERSON_NAME;
    }

    public void setSPERSON_NAME(String SPERSON_NAME) {
        this.SPERSON_NAME = SPERSON_NAME;
    }

    public String getORT01() {
        return ORT01;
    }

    public void setORT01(String ORT01) {
        this.ORT01 = ORT01;
    }
}
