/*
 * Collects the expense fields as plain strings, plus a date range, and turns them into JSON text
 * with Gson. Every field starts as an empty string. getPayload serializes the whole object by
 * reflection, so the JSON keys are the field names, such as Epcod and FromDate, not the getter
 * names. Gson leaves out null fields by default, so a field stays in the payload as "" unless a
 * caller sets it to null.
 */
package com.zendator.models.response;

import com.google.gson.Gson;

/**
 * Unlike the other models here, it neither extends BaseModel nor implements Parcelable, so it only
 * moves around as an object or as its JSON text.
 */
public class ExpenseCreateDataServerModel {


    private String FromDate = "";
    private String ToDate = "";
    /**
     * Creates a fresh Gson on each call and reads every field as it stands at that moment,
     * including the fields declared below this method. A new instance gives an object whose keys
     * all map to "", e.g. "FromDate":"" and "Epcod":"".
     */
    public String getPayload() {
        return new Gson().toJson(this);
    }

    /**
     * The accessor is spelled Fromdate, but the JSON key comes from the field, FromDate.
     */
    public String getFromdate() {
        return FromDate;
    }

    /**
     * Setting null removes the FromDate key from the payload instead of sending an empty value.
     */
    public void setFromdate(String fromdate) {
        FromDate = fromdate;
    }

    public String getTodate() {
        return ToDate;
    }

    public void setTodate(String todate) {
        ToDate = todate;
    }

    private String Epcod = "";
    private String Salpr = "";
    private String Epyer = "";
    /**
     * Unlike the Date in ExpenseCreateDataModel, the date here is already text; setVDATE stores
     * the string unchanged, so any formatting has to happen before the call.
     */
    private String Vdate = "";
    private String Tcost = "";
    private String Ctcot = "";
    private String Hotel = "";
    private String Chotel = "";

    private String Food = "";
    private String Cfood = "";
    private String Comm = "";
    private String Ccomm = "";

    private String Stary = "";
    private String Cstary = "";
    private String Stats = "";
    private String Crnam = "";

    private String Aremk = "";
    private String Conveyance = "";
    private String Cconveyance = "";
    private String Dallowance = "";

    private String Cdallowance = "";
    private String Others = "";
    private String Cothers = "";
    private String Cremarks = "";

    /**
     * The upper-case accessor names differ from the mixed-case fields; renaming a field changes
     * its JSON key, while renaming an accessor does not.
     */
    public String getEPCOD() {
        return Epcod;
    }

    public void setEPCOD(String ePCOD) {
        Epcod = ePCOD;
    }

    public String getSALPR() {
        return Salpr;
    }

    public void setSALPR(String sALPR) {
        Salpr = sALPR;
    }

    public String getEPYER() {
        return Epyer;
    }

    public void setEPYER(String ePYER) {
        Epyer = ePYER;
    }

    public String getVDATE() {
        return Vdate;
    }

    public void setVDATE(String vDATE) {
        Vdate = vDATE;
    }

    public String getTCOST() {
        return Tcost;
    }

    public void setTCOST(String tCOST) {
        Tcost = tCOST;
    }

    public String getCTCOT() {
        return Ctcot;
    }

    public void setCTCOT(String cTCOT) {
        Ctcot = cTCOT;
    }

    public String getHOTEL() {
        return Hotel;
    }

    public void setHOTEL(String hOTEL) {
        Hotel = hOTEL;
    }

    public String getCHOTEL() {
        return Chotel;
    }

    public void setCHOTEL(String cHOTEL) {
        Chotel = cHOTEL;
    }

    public String getFOOD() {
        return Food;
    }

    public void setFOOD(String fOOD) {
        Food = fOOD;
    }

    public String getCFOOD() {
        return Cfood;
    }

    public void setCFOOD(String cFOOD) {
        Cfood = cFOOD;
    }

    public String getCOMM() {
        return Comm;
    }

    public void setCOMM(String cOMM) {
        Comm = cOMM;
    }

    public String getCCOMM() {
        return Ccomm;
    }

    public void setCCOMM(String cCOMM) {
        Ccomm = cCOMM;
    }

    public String getSTARY() {
        return Stary;
    }

    public void setSTARY(String sTARY) {
        Stary = sTARY;
    }

    public String getCSTARY() {
        return Cstary;
    }

    public void setCSTARY(String cSTARY) {
        Cstary = cSTARY;
    }

    public String getSTATS() {
        return Stats;
    }

    public void setSTATS(String sTATS) {
        Stats = sTATS;
    }

    public String getCRNAM() {
        return Crnam;
    }

    public void setCRNAM(String cRNAM) {
        Crnam = cRNAM;
    }

    public String getAREMK() {
        return Aremk;
    }

    public void setAREMK(String aREMK) {
        Aremk = aREMK;
    }

    public String getCONVEYANCE() {
        return Conveyance;
    }

    public void setCONVEYANCE(String cONVEYANCE) {
        Conveyance = cONVEYANCE;
    }

    public String getCCONVEYANCE() {
        return Cconveyance;
    }

    public void setCCONVEYANCE(String cCONVEYANCE) {
        Cconveyance = cCONVEYANCE;
    }

    public String getDALLOWANCE() {
        return Dallowance;
    }

    public void setDALLOWANCE(String dALLOWANCE) {
        Dallowance = dALLOWANCE;
    }

    public String getCDALLOWANCE() {
        return Cdallowance;
    }

    public void setCDALLOWANCE(String cDALLOWANCE) {
        Cdallowance = cDALLOWANCE;
    }

    public String getOTHERS() {
        return Others;
    }

    public void setOTHERS(String oTHERS) {
        Others = oTHERS;
    }

    public String getCOTHERS() {
        return Cothers;
    }

    public void setCOTHERS(String cOTHERS) {
        Cothers = cOTHERS;
    }

    public String getCREMARKS() {
        return Cremarks;
    }

    public void setCREMARKS(String cREMARKS) {
        Cremarks = cREMARKS;
    }

}
