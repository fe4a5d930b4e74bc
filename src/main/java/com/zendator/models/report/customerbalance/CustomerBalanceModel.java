/*
 * Holds one row of a customer balance report as twelve String fields with getter/setter pairs, and
 * CustomerBalanceReportResponse collects these rows in a list. Nothing is parsed or validated, so
 * balances stay text and an unset field reads as null.
 */
package com.zendator.models.report.customerbalance;

public class CustomerBalanceModel {
    /**
     * Kunnr and IKunnr are separate fields with separate accessors, so setting one leaves the
     * other unchanged. The same holds for the I-prefixed fields against the unprefixed ones.
     */
    private String Kunnr;
    private String IHead;
    private String IBudatHigh;
    private String IBudatLow;
    private String IKunnr;
    private String IUsrid;
    private String Name1;
    private String AvalBal;
    private String Sec;
    /**
     * Open, AvalBal and ClosingBal are independent strings. No code here derives one from the
     * others, so any arithmetic across them needs parsing by the caller.
     */
    private String Open;
    private String ClosingBal;
    private String IKkber;

    public String getIBudatHigh() {
        return IBudatHigh;
    }

    public void setIBudatHigh(String value) {
        this.IBudatHigh = value;
    }

    public String getIBudatLow() {
        return IBudatLow;
    }

    public void setIBudatLow(String value) {
        this.IBudatLow = value;
    }

    public String getIKunnr() {
        return IKunnr;
    }

    public void setIKunnr(String value) {
        this.IKunnr = value;
    }

    public String getIUsrid() {
        return IUsrid;
    }

    public void setIUsrid(String value) {
        this.IUsrid = value;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public void setKunnr(String value) {
        this.Kunnr = value;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String value) {
        this.Name1 = value;
    }

    public String getClosingBal() {
        return ClosingBal;
    }

    public void setClosingBal(String value) {
        this.ClosingBal = value;
    }

    public String getSec() {
        return Sec;
    }

    public void setSec(String value) {
        this.Sec = value;
    }

    public String getAvalBal() {
        return AvalBal;
    }

    public void setAvalBal(String value) {
        this.AvalBal = value;
    }

    public String getIHead() {
        return IHead;
    }

    public void setIHead(String value) {
        this.IHead = value;
    }

    public String getIKkber() {
        return IKkber;
    }

    public void setIKkber(String value) {
        this.IKkber = value;
    }

    public String getOpen() {
        return Open;
    }

    public void setOpen(String value) {
        this.Open = value;
    }

}
