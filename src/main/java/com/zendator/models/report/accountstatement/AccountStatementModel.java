/*
 * Holds one row of an account statement as plain strings, with a no-argument constructor and a
 * getter/setter pair per field, so other code can fill it by name and read it back. Nothing is
 * parsed, checked or computed here: balances, amounts, quantities and dates stay text, and a field
 * that was never set reads back as null. CustomerAccountStatementResponse collects these rows in a
 * list.
 */
package com.zendator.models.report.accountstatement;

public class AccountStatementModel {
    /**
     * The fields fall into three name groups: I-prefixed, E-prefixed and unprefixed. Every one is
     * a String, so any sorting or summing of amounts or dates has to parse them first, and an
     * empty or malformed value is stored exactly as given.
     */
    private String IKunnr;
    private String IBudatLow;
    private String IBudatHigh;
    /**
     * Opening and closing balance sit on each row object beside the per-row RunningBal, Debit and
     * Credit. Nothing here keeps these values consistent with one another, so the caller decides
     * which row's values to show.
     */
    private String EOpeningBal;
    private String EKunnr;
    private String EClosingBal;
    private String EName1;
    private String ESec;
    private String EPstlz;
    private String EOrt01;
    private String EState;
    private String PostDate;
    private String RefNo;
    private String RefDate;
    private String DocNo;
    private String DocCode;
    private String DocNar;
    private String Qty;
    private String RunningBal;
    /**
     * DrCr is a free string with no allowed set of values enforced; whatever is passed to setDrCr
     * is kept as is.
     */
    private String DrCr;
    private String Debit;
    private String Credit;

    /**
     * Getters return the stored reference directly, and setters overwrite it without validation,
     * so passing null clears a field.
     */
    public String getEClosingBal() {
        return EClosingBal;
    }

    public void setEClosingBal(String value) {
        this.EClosingBal = value;
    }

    public String getDocNo() {
        return DocNo;
    }

    public void setDocNo(String value) {
        this.DocNo = value;
    }

    public String getEState() {
        return EState;
    }

    public void setEState(String value) {
        this.EState = value;
    }

    public String getESec() {
        return ESec;
    }

    public void setESec(String value) {
        this.ESec = value;
    }

    public String getEPstlz() {
        return EPstlz;
    }

    public void setEPstlz(String value) {
        this.EPstlz = value;
    }

    public String getEOrt01() {
        return EOrt01;
    }

    public void setEOrt01(String value) {
        this.EOrt01 = value;
    }

    public String getEOpeningBal() {
        return EOpeningBal;
    }

    public void setEOpeningBal(String value) {
        this.EOpeningBal = value;
    }

    public String getEName1() {
        return EName1;
    }

    public void setEName1(String value) {
        this.EName1 = value;
    }

    public String getEKunnr() {
        return EKunnr;
    }

    public void setEKunnr(String value) {
        this.EKunnr = value;
    }

    public String getIKunnr() {
        return IKunnr;
    }

    public void setIKunnr(String value) {
        this.IKunnr = value;
    }

    public String getIBudatLow() {
        return IBudatLow;
    }

    public void setIBudatLow(String value) {
        this.IBudatLow = value;
    }

    public String getIBudatHigh() {
        return IBudatHigh;
    }

    public void setIBudatHigh(String value) {
        this.IBudatHigh = value;
    }

    public String getPostDate() {
        return PostDate;
    }

    public void setPostDate(String value) {
        this.PostDate = value;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String value) {
        this.RefNo = value;
    }

    public String getRefDate() {
        return RefDate;
    }

    public void setRefDate(String value) {
        this.RefDate = value;
    }

    public String getDocCode() {
        return DocCode;
    }

    public void setDocCode(String value) {
        this.DocCode = value;
    }

    public String getDocNar() {
        return DocNar;
    }

    public void setDocNar(String value) {
        this.DocNar = value;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String value) {
        this.Qty = value;
    }

    public String getDebit() {
        return Debit;
    }

    public void setDebit(String value) {
        this.Debit = value;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String value) {
        this.Credit = value;
    }

    public String getRunningBal() {
        return RunningBal;
    }

    public void setRunningBal(String value) {
        this.RunningBal = value;
    }

    public String getDrCr() {
        return DrCr;
    }

    public void setDrCr(String value) {
        this.DrCr = value;
    }

}
