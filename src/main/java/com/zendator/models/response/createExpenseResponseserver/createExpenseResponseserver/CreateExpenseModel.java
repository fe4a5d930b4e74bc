/*
 * Represents one expense record: a set of String header values plus BeatExpenses, which wraps a
 * further list of BeatExpenseModel entries. No value is parsed or checked, and each getter returns
 * null until its setter runs. Reaching one beat expense takes getBeatExpenses(), then
 * getResults(), then an index, and the first two steps can each yield null. The record and its
 * nested entries are linked only by that field, so nothing keeps header values in line with the
 * entries.
 */
package com.zendator.models.response.createExpenseResponseserver.createExpenseResponseserver;

public class CreateExpenseModel {
    private String Acitivity;
    private String AdhCust;
    private String ApprStatus;
    /**
     * The only field that is not a String; it is null unless setBeatExpenses is called, so check
     * it before calling getResults on it.
     */
    private BeatExpenseListModel BeatExpenses;
    private String BeatName;
    private String BeatVNum;
    private String Bpid;
    private String CDate;
    private String CalId;
    private String CreatedBy;
    private String Customer;
    private String NextApprv;
    private String Remarks;
    private String VisitDate;
    private String Vstatus;

    public String getCDate() {
        return CDate;
    }

    public void setCDate(String value) {
        this.CDate = value;
    }

    public String getBeatName() {
        return BeatName;
    }

    public void setBeatName(String value) {
        this.BeatName = value;
    }

    public String getBeatVNum() {
        return BeatVNum;
    }

    public void setBeatVNum(String value) {
        this.BeatVNum = value;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String value) {
        this.Customer = value;
    }

    public String getAdhCust() {
        return AdhCust;
    }

    public void setAdhCust(String value) {
        this.AdhCust = value;
    }

    public String getAcitivity() {
        return Acitivity;
    }

    public void setAcitivity(String value) {
        this.Acitivity = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
    }

    /**
     * ApprStatus, NextApprv and Vstatus are plain strings; the class does not keep them consistent
     * with each other.
     */
    public String getApprStatus() {
        return ApprStatus;
    }

    public void setApprStatus(String value) {
        this.ApprStatus = value;
    }

    public String getNextApprv() {
        return NextApprv;
    }

    public void setNextApprv(String value) {
        this.NextApprv = value;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String value) {
        this.VisitDate = value;
    }

    public String getCalId() {
        return CalId;
    }

    public void setCalId(String value) {
        this.CalId = value;
    }

    public String getBpid() {
        return Bpid;
    }

    public void setBpid(String value) {
        this.Bpid = value;
    }

    public String getVstatus() {
        return Vstatus;
    }

    public void setVstatus(String value) {
        this.Vstatus = value;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String value) {
        this.Remarks = value;
    }

    /**
     * Returns the nested wrapper itself, so edits made through it change this record.
     */
    public BeatExpenseListModel getBeatExpenses() {
        return BeatExpenses;
    }

    public void setBeatExpenses(BeatExpenseListModel value) {
        this.BeatExpenses = value;
    }
}
