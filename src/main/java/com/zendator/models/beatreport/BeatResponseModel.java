/*
 * Holds one row of a beat report with every field as a String, so numeric and date values stay as
 * text and any parsing is left to the reader. It shares field names with BeatApproval and adds
 * BeatVNum, NextApprv, the fields starting with I, two name fields and status_CODE. Its getters
 * and setters only copy values in and out.
 */
package com.zendator.models.beatreport;

public class BeatResponseModel {

    /**
     * Acitivity is a String here but an int in BeatApproval, so moving a value across needs a
     * conversion such as Integer.parseInt, which throws NumberFormatException on null or
     * non-numeric text.
     */
    private String Acitivity;
    private String CDate;
    private String BeatName;
    private String BeatVNum;

    private String Customer;
    private String IBeat;
    private String IAdcust;

    private String AdhCust;
    private String CreatedBy;
    private String ApprStatus;

    private String NextApprv;
    private String VisitDate;
    private String CalId;

    private String Bpid;
    private String IActivity;
    private String IAll;
    private String Vstatus;

    private String Remarks;
    /**
     * Accessors for these two keep the lowercase m, as getmActivityName and setmActivityName, so
     * bean-style tools see properties whose names include the m.
     */
    private String mActivityName;
    private String mCustomerName;
    /**
     * status_CODE has package access rather than private, so code in
     * com.zendator.models.beatreport can read or write it without going through the accessors.
     */
    String status_CODE;


    public String getAcitivity() {
        return Acitivity;
    }

    public void setAcitivity(String acitivity) {
        Acitivity = acitivity;
    }

    public String getIAll() {
        return IAll;
    }

    /**
     * Writes IAll whatever its parameter is called; BeatVNum and IBeat are set only through their
     * own setters.
     */
    public void setIAll(String IBeatVNum) {
        this.IAll = IBeatVNum;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getIActivity() {
        return IActivity;
    }

    public void setIActivity(String IActivity) {
        this.IActivity = IActivity;
    }

    public String getVstatus() {
        return Vstatus;
    }

    public void setVstatus(String vstatus) {
        Vstatus = vstatus;
    }

    public String getBpid() {
        return Bpid;
    }

    public void setBpid(String bpid) {
        Bpid = bpid;
    }

    public String getCalId() {
        return CalId;
    }

    public void setCalId(String calId) {
        CalId = calId;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getNextApprv() {
        return NextApprv;
    }

    public void setNextApprv(String nextApprv) {
        NextApprv = nextApprv;
    }

    public String getApprStatus() {
        return ApprStatus;
    }

    public void setApprStatus(String apprStatus) {
        ApprStatus = apprStatus;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getAdhCust() {
        return AdhCust;
    }

    public void setAdhCust(String adhCust) {
        AdhCust = adhCust;
    }

    public String getCDate() {
        return CDate;
    }

    public void setCDate(String CDate) {
        this.CDate = CDate;
    }

    public String getBeatName() {
        return BeatName;
    }

    public void setBeatName(String beatName) {
        BeatName = beatName;
    }

    public String getBeatVNum() {
        return BeatVNum;
    }

    public void setBeatVNum(String beatVNum) {
        BeatVNum = beatVNum;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    /**
     * IBeat, IAdcust, IActivity and IAll are independent strings, and no setter here updates any
     * field but its own.
     */
    public String getIBeat() {
        return IBeat;
    }

    public void setIBeat(String IBeat) {
        this.IBeat = IBeat;
    }

    public String getIAdcust() {
        return IAdcust;
    }

    public void setIAdcust(String IAdcust) {
        this.IAdcust = IAdcust;
    }

    public String getmActivityName() {
        return mActivityName;
    }

    public void setmActivityName(String mActivityName) {
        this.mActivityName = mActivityName;
    }

    public String getmCustomerName() {
        return mCustomerName;
    }

    public void setmCustomerName(String mCustomerName) {
        this.mCustomerName = mCustomerName;
    }

    public String getStatus_CODE() {
        return status_CODE;
    }

    public void setStatus_CODE(String status_CODE) {
        this.status_CODE = status_CODE;
    }
}
