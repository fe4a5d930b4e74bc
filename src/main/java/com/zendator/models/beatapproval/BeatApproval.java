/*
 * Carries one beat approval record as plain mutable properties. They are set one by one and then
 * wrapped in BeatApprovalMainModel, whose getPayload turns the record into JSON with a default
 * Gson. Default Gson writes each field under its declared name, so the keys are Acitivity, CDate,
 * BeatName and so on, exactly as spelled here. Renaming a field changes its key in the payload.
 */
package com.zendator.models.beatapproval;

public class BeatApproval {

    /**
     * Unlike the string fields, Acitivity is a primitive int, so default Gson always writes it, as
     * 0 when it was never set, while a string field left null is dropped from the JSON.
     */
    private int Acitivity;
    /**
     * Dates are plain strings, and nothing here checks their format, so whatever text is set is
     * what gets serialized.
     */
    private String CDate;
    private String BeatName;

    private String Customer;
    private String AdhCust;
    private String CreatedBy;
    private String ApprStatus;

    private String VisitDate;
    private String CalId;
    private String Bpid;

    private String Vstatus;
    private String Remarks;

    public int getAcitivity() {
        return Acitivity;
    }

    public void setAcitivity(int acitivity) {
        Acitivity = acitivity;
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

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    public String getAdhCust() {
        return AdhCust;
    }

    public void setAdhCust(String adhCust) {
        AdhCust = adhCust;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getApprStatus() {
        return ApprStatus;
    }

    public void setApprStatus(String apprStatus) {
        ApprStatus = apprStatus;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getCalId() {
        return CalId;
    }

    public void setCalId(String calId) {
        CalId = calId;
    }

    public String getBpid() {
        return Bpid;
    }

    public void setBpid(String bpid) {
        Bpid = bpid;
    }

    public String getVstatus() {
        return Vstatus;
    }

    public void setVstatus(String vstatus) {
        Vstatus = vstatus;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
