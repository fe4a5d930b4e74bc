/*
 * Holds one complaint record made of Strings, three flags and an int id Qmnum, with plain getters
 * and setters. Four constructors fill different subsets of fields: none, only Qmnum, a short set,
 * or nearly all by position. isSubmitted, notifCount, isImageSubmitted, IuserId, Refnum and color
 * are never set by a constructor, only through their setters. No method checks or converts any
 * value.
 */
package com.zendator.models;

import java.io.Serializable;

/**
 * Java serialization covers every field because each is a String, int or boolean. Adding a field
 * of a non-serializable type would make writing throw NotSerializableException.
 */
public class Complaint implements Serializable {


    private String Status;
    private String StatusText;
    private String customerName;
    private String Kunnr;
    private String Rkmng;
    private String PortalId;
    private String BillStreet;
    private String billAddress2;
    private String BillCity;
    private String BillPin;
    private String BillState;
    private String BillTele;
    /**
     * Both dates stay as raw Strings; nothing here parses them or checks their format.
     */
    private String VisitDate;
    private String cratedDate;
    private String Qmtxt;
    private String InsHousenum;
    private String InsStreet;
    private String InsCity;
    private String InsPin;
    private String InsState;
    private String InsTele;
    /**
     * Changed only through setters; a new instance starts with false, 0 and false.
     */
    private boolean isSubmitted;
    private int notifCount;
    private boolean isImageSubmitted;

    /**
     * An int, so it is 0 rather than null when no constructor sets it.
     */
    private int Qmnum;
    private String IuserId;
    private String Refnum;
    private String InsName;
    private String BillName;
    private String QualInsp;

    private String Vkbur;
    private String Salesrep;
    private String color;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public boolean isImageSubmitted() {
        return isImageSubmitted;
    }

    public void setImageSubmitted(boolean imageSubmitted) {
        isImageSubmitted = imageSubmitted;
    }

    /**
     * Returns the IuserId String as stored, null until setIuserId is called; despite the is prefix
     * it is not a boolean.
     */
    public String isIuserId() {
        return IuserId;
    }

    public void setIuserId(String iuserId) {
        IuserId = iuserId;
    }

    public boolean isSubmitted() {
        return isSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }

    public int getNotifCount() {
        return notifCount;
    }

    public void setNotifCount(int notifCount) {
        this.notifCount = notifCount;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getCratedDate() {
        return cratedDate;
    }

    public void setCratedDate(String cratedDate) {
        this.cratedDate = cratedDate;
    }

    public String getRefnum() {
        return Refnum;
    }

    public void setRefnum(String refnum) {
        Refnum = refnum;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getInsName() {
        return InsName;
    }

    public void setInsName(String insName) {
        InsName = insName;
    }

    public String getBillName() {
        return BillName;
    }

    public void setBillName(String billName) {
        BillName = billName;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public void setKunnr(String kunnr) {
        Kunnr = kunnr;
    }

    public String getRkmng() {
        return Rkmng;
    }

    public void setRkmng(String rkmng) {
        Rkmng = rkmng;
    }

    public String getPortalId() {
        return PortalId;
    }

    public void setPortalId(String portalId) {
        PortalId = portalId;
    }

    public String getBillStreet() {
        return BillStreet;
    }

    public void setBillStreet(String billStreet) {
        BillStreet = billStreet;
    }

    public String getBillAddress2() {
        return billAddress2;
    }

    public void setBillAddress2(String billAddress2) {
        this.billAddress2 = billAddress2;
    }

    public String getBillCity() {
        return BillCity;
    }

    public void setBillCity(String billCity) {
        BillCity = billCity;
    }

    public String getBillPin() {
        return BillPin;
    }

    public void setBillPin(String billPin) {
        BillPin = billPin;
    }

    public String getBillState() {
        return BillState;
    }

    public void setBillState(String billState) {
        BillState = billState;
    }

    public String getBillTele() {
        return BillTele;
    }

    public void setBillTele(String billTele) {
        BillTele = billTele;
    }

    public String getQmtxt() {
        return Qmtxt;
    }

    public void setQmtxt(String qmtxt) {
        Qmtxt = qmtxt;
    }

    public String getInsHousenum() {
        return InsHousenum;
    }

    public void setInsHousenum(String insHousenum) {
        InsHousenum = insHousenum;
    }

    public String getInsStreet() {
        return InsStreet;
    }

    public void setInsStreet(String insStreet) {
        InsStreet = insStreet;
    }

    public String getInsCity() {
        return InsCity;
    }

    public void setInsCity(String insCity) {
        InsCity = insCity;
    }

    public String getInsPin() {
        return InsPin;
    }

    public void setInsPin(String insPin) {
        InsPin = insPin;
    }

    public String getInsState() {
        return InsState;
    }

    public void setInsState(String insState) {
        InsState = insState;
    }

    public String getInsTele() {
        return InsTele;
    }

    public void setInsTele(String insTele) {
        InsTele = insTele;
    }

    /**
     * Leaves every String null, both flags false and both ints 0; callers fill the object through
     * setters.
     */
    public Complaint() {
        super();
    }

    /**
     * Sets only Qmnum; every other field keeps its default.
     */
    public Complaint(int complaintID) {
        this.Qmnum = complaintID;
    }

    /**
     * Arguments are positional and nearly all Strings, so swapping two still compiles but stores
     * values in the wrong fields. Call sites must follow the parameter order shown here, which
     * differs from the field declaration order.
     */
    public Complaint(
            String strStatus,
            String strStatusText,
            String customerName,
            String qualInsp,
            String kunnr,
            String rkmng,
            String portalID,
            int Qmnum,
            String Vkbur,
            String Salesrep,
            String BillStreet,
            String billAddress2,
            String BillCity,
            String billPin,
            String billState,
            String billTele,
            String visitDate, String cratedDate, String reserved,
            String qmtxt,
            String insHousenum,
            String insStreet,
            String insCity,
            String insPin,
            String insState,
            String insTele,
            String insName,
            String billName
    ) {
        this.Status = strStatus;
        this.StatusText = strStatusText;
        this.customerName = customerName;
        this.QualInsp = qualInsp;
        this.Kunnr = kunnr;
        this.Rkmng = rkmng;
        this.PortalId = portalID;
        this.Qmnum = Qmnum;
        this.Vkbur = Vkbur;
        this.Salesrep = Salesrep;
        this.BillStreet = BillStreet;
        this.billAddress2 = billAddress2;
        this.BillCity = BillCity;
        this.BillPin = billPin;
        this.BillState = billState;
        this.BillTele = billTele;
        this.VisitDate = visitDate;
        this.cratedDate = cratedDate;
        this.Qmtxt = qmtxt;
        this.InsHousenum = insHousenum;
        this.InsStreet = insStreet;
        this.InsCity = insCity;
        this.InsPin = insPin;
        this.InsState = insState;
        this.InsTele = insTele;
        this.InsName = insName;
        this.BillName = billName;
    }


    /**
     * Sets customerName, Qmnum, QualInsp, Vkbur, Salesrep and the three billing street and city
     * fields. Every other field keeps its default of null, false or 0.
     */
    public Complaint(String customerName, int complaintId, String qualInsp, String vkbur,
                     String salesRep, String BillStreet, String billAddress2, String BillCity, String insName) {
        this.Qmnum = complaintId;
        this.QualInsp = qualInsp;
        this.Vkbur = vkbur;
        this.Salesrep = salesRep;
        this.customerName = customerName;
        this.BillStreet = BillStreet;
        this.billAddress2 = billAddress2;
        this.BillCity = BillCity;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getQualInsp() {
        return QualInsp;
    }

    public void setQualInsp(String qualInsp) {
        QualInsp = qualInsp;
    }

    /**
     * Returns 0 when the object came from the no-argument constructor and setQmnum was never
     * called.
     */
    public int getQmnum() {
        return Qmnum;
    }

    public void setQmnum(int qmnum) {
        Qmnum = qmnum;
    }

    public String getVkbur() {
        return Vkbur;
    }

    public void setVkbur(String vkbur) {
        Vkbur = vkbur;
    }

    public String getSalesrep() {
        return Salesrep;
    }

    public void setSalesrep(String salesrep) {
        Salesrep = salesrep;
    }
}
