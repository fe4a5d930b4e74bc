/*
 * Holds one row of sales-order figures as strings, paired as _mt and _no values for total, price
 * pending, credit pending, approved and dispatch, plus title, zone and z1. The twelve-argument
 * constructor fills every field except z1, which only setZ1 sets; the no-argument constructor
 * leaves all null for filling through setters. No method computes or validates the figures.
 */
package com.zendator.models.report;

public class ClubbedSoModel {

    /**
     * z1 is separate from zone, and neither constructor assigns it.
     */
    private String z1;
    private String title, zone;
    /**
     * These ten figures have package-private access, so classes in this package can read them
     * directly as well as through the getters.
     */
    String totmt;
    String price_pending_mt;
    String credit_pending_mt;
    String approved_mt;
    String dispatch_mt;
    String totno;
    String price_pending_no;
    String credit_pending_no;
    String approved_no;
    String dispatch_no;

    public String getTotmt() {
        return totmt;
    }

    public void setTotmt(String totmt) {
        this.totmt = totmt;
    }

    public String getPrice_pending_mt() {
        return price_pending_mt;
    }

    public void setPrice_pending_mt(String price_pending_mt) {
        this.price_pending_mt = price_pending_mt;
    }

    public String getCredit_pending_mt() {
        return credit_pending_mt;
    }

    public void setCredit_pending_mt(String credit_pending_mt) {
        this.credit_pending_mt = credit_pending_mt;
    }

    public String getApproved_mt() {
        return approved_mt;
    }

    public void setApproved_mt(String approved_mt) {
        this.approved_mt = approved_mt;
    }

    public String getDispatch_mt() {
        return dispatch_mt;
    }

    public void setDispatch_mt(String dispatch_mt) {
        this.dispatch_mt = dispatch_mt;
    }

    public String getTotno() {
        return totno;
    }

    public void setTotno(String totno) {
        this.totno = totno;
    }

    public String getPrice_pending_no() {
        return price_pending_no;
    }

    public void setPrice_pending_no(String price_pending_no) {
        this.price_pending_no = price_pending_no;
    }

    public String getCredit_pending_no() {
        return credit_pending_no;
    }

    public void setCredit_pending_no(String credit_pending_no) {
        this.credit_pending_no = credit_pending_no;
    }

    public String getApproved_no() {
        return approved_no;
    }

    public void setApproved_no(String approved_no) {
        this.approved_no = approved_no;
    }

    public String getDispatch_no() {
        return dispatch_no;
    }

    public void setDispatch_no(String dispatch_no) {
        this.dispatch_no = dispatch_no;
    }

    /**
     * All twelve parameters are strings, so swapped arguments compile without error; the order is
     * the five _mt figures, the five _no figures in the same sequence, then title, then zone.
     */
    public ClubbedSoModel(String totmt, String pricePendingMt, String creditPendingMt, String approvedMt,
                          String dispatchMt, String totno, String pricePendingNo, String creditPendingNo,
                          String approvedNo, String dispatchNo, String title, String zone) {

        this.totmt = totmt;
        this.price_pending_mt = pricePendingMt;
        this.credit_pending_mt = creditPendingMt;
        this.approved_mt = approvedMt;
        this.dispatch_mt = dispatchMt;
        this.totno = totno;
        this.price_pending_no = pricePendingNo;
        this.credit_pending_no = creditPendingNo;
        this.approved_no = approvedNo;
        this.dispatch_no = dispatchNo;
        this.title = title;
        this.zone = zone;
    }

    /**
     * Leaves every field null; callers must use setters before reading anything.
     */
    public ClubbedSoModel() {
    }

    /**
     * Overwrites the value given as the constructor's last argument; no other field depends on it.
     */
    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZone() {
        return zone;
    }

    public String getZ1() {
        return z1;
    }

    public void setZ1(String z1) {
        this.z1 = z1;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
