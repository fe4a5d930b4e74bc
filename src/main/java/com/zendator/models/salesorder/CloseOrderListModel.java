/*
 * Holds one closed sales order line as sixteen String fields with getters and setters, and is
 * Serializable so instances can be written out whole. Lists of these arrive through
 * CloseSalesOrderListResponse. The only logic is compareTo, which orders records by the numeric
 * value of KUNNR, so sorting a list places rows with equal KUNNR values next to each other.
 */
package com.zendator.models.salesorder;

import java.io.Serializable;

public class CloseOrderListModel implements Comparable<CloseOrderListModel>, Serializable {
    private String BRGEW;
    private String TOT_VAL;
    private String VKBUR;
    private String SAL_ORG;
    private String PLANT;
    private String ORD_TYP;
    private String DIS_CHA;
    private String DIV;
    private String UNAPPR;
    private String VBELN;
    private String POSNR;
    private String AUDAT;
    private String KUNNR;
    private String NAME1;
    private String KUN_SHIP;
    private String KUN_DESC;

    public String getVKBUR() {
        return VKBUR;
    }

    public void setVKBUR(String VKBUR) {
        this.VKBUR = VKBUR;
    }

    public String getBRGEW() {
        return BRGEW;
    }

    public void setBRGEW(String BRGEW) {
        this.BRGEW = BRGEW;
    }

    public String getTOT_VAL() {
        return TOT_VAL;
    }

    public void setTOT_VAL(String TOT_VAL) {
        this.TOT_VAL = TOT_VAL;
    }

    public String getSAL_ORG() {
        return SAL_ORG;
    }

    public void setSAL_ORG(String SAL_ORG) {
        this.SAL_ORG = SAL_ORG;
    }

    public String getPLANT() {
        return PLANT;
    }

    public void setPLANT(String PLANT) {
        this.PLANT = PLANT;
    }

    public String getORD_TYP() {
        return ORD_TYP;
    }

    public void setORD_TYP(String ORD_TYP) {
        this.ORD_TYP = ORD_TYP;
    }

    public String getDIS_CHA() {
        return DIS_CHA;
    }

    public void setDIS_CHA(String DIS_CHA) {
        this.DIS_CHA = DIS_CHA;
    }

    public String getDIV() {
        return DIV;
    }

    public void setDIV(String DIV) {
        this.DIV = DIV;
    }

    public String getUNAPPR() {
        return UNAPPR;
    }

    public void setUNAPPR(String UNAPPR) {
        this.UNAPPR = UNAPPR;
    }

    public String getVBELN() {
        return VBELN;
    }

    public void setVBELN(String VBELN) {
        this.VBELN = VBELN;
    }

    public String getPOSNR() {
        return POSNR;
    }

    public void setPOSNR(String POSNR) {
        this.POSNR = POSNR;
    }

    public String getAUDAT() {
        return AUDAT;
    }

    public void setAUDAT(String AUDAT) {
        this.AUDAT = AUDAT;
    }

    public String getKUNNR() {
        return KUNNR;
    }

    public void setKUNNR(String KUNNR) {
        this.KUNNR = KUNNR;
    }

    public String getNAME1() {
        return NAME1;
    }

    public void setNAME1(String NAME1) {
        this.NAME1 = NAME1;
    }

    public String getKUN_SHIP() {
        return KUN_SHIP;
    }

    public void setKUN_SHIP(String KUN_SHIP) {
        this.KUN_SHIP = KUN_SHIP;
    }

    public String getKUN_DESC() {
        return KUN_DESC;
    }

    public void setKUN_DESC(String KUN_DESC) {
        this.KUN_DESC = KUN_DESC;
    }

    /**
     * Orders by KUNNR as an int, not as text: "0000100" parses to 100 and "25" to 25, so 100 - 25
     * = 75 is positive and the first sorts after the second, though as text it would sort first.
     */
    @Override
    public int compareTo(CloseOrderListModel compare) {
        // Integer.parseInt throws NumberFormatException when either KUNNR is null, empty, holds a
        // character other than digits and a leading sign, or falls outside the int range, so every
        // record in a sorted list needs a numeric KUNNR.
        int compareInt = Integer.parseInt(compare.getKUNNR());
        int customerInt = Integer.parseInt(KUNNR);

        // The sign of the difference gives the order and zero means equal KUNNR values; for
        // example 25 against 100 returns -75.
        return customerInt - compareInt;
    }
}
