/*
 * Holds one record as strings plus a single Integer, each behind a plain getter and setter, with
 * no validation, defaults or logic, so every field stays null until its setter runs. These records
 * are the elements of the results list in ManageExpenseFilter1ResponseModel's inner response
 * class, and no order of setter calls is required.
 */
package com.zendator.models.expensemanage;

public class ManageExpense1Model {
    /**
     * Field declarations are spread among the accessors; where a field sits in the class body has
     * no effect in Java.
     */
    private String Bpid;

    public String getApprStatus() {
        return ApprStatus;
    }

    public void setApprStatus(String apprStatus) {
        ApprStatus = apprStatus;
    }

    private String ApprStatus;
    private String Remarks;
    private String Vstatus;
    private String CalId;
    private String VisitDate;
    private String NextApprv;

    public String getCDate() {
        return CDate;
    }

    public void setCDate(String CDate) {
        // The parameter has the same name as the field, so the this. qualifier is what stores the
        // value; without it the assignment would only set the parameter to itself.
        this.CDate = CDate;
    }

    private String CDate;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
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

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    private String CreatedBy;

    public Integer getAcitivity() {
        return Acitivity;
    }

    public void setAcitivity(Integer acitivity) {
        Acitivity = acitivity;
    }

    /**
     * Boxed Integer, so it can be null; unboxing getAcitivity() into an int throws
     * NullPointerException when the value was never set.
     */
    private Integer Acitivity;

    public String getAdhCust() {
        return AdhCust;
    }

    public void setAdhCust(String adhCust) {
        AdhCust = adhCust;
    }

    private String AdhCust;

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    private String Customer;

    public String getBeatVNum() {
        return BeatVNum;
    }

    public void setBeatVNum(String beatVNum) {
        BeatVNum = beatVNum;
    }

    public String getBeatName() {
        return BeatName;
    }

    public void setBeatName(String beatName) {
        BeatName = beatName;
    }

    private String BeatVNum;
    private String BeatName;

}
