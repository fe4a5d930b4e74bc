/*
 * Carries one row of quantity and count figures with a title, all as strings for display. Nothing
 * here parses, totals or checks them, so pending and total values can disagree, and any arithmetic
 * must parse them first; unset fields read as null.
 */
package com.zendator.models.report;

public class ClubbedDispatchSoModel {
    private String Qty;
    private String pendingSoInTon;
    private String totalSoInTon;
    private String title;
    private String countTotal;
    private String countPending;

    /**
     * Returns Qty as stored; it is kept apart from the ton figures and not derived from them.
     */
    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        this.Qty = qty;
    }

    public String getPendingSoInTon() {
        return pendingSoInTon;
    }

    public void setPendingSoInTon(String pendingSoInTon) {
        this.pendingSoInTon = pendingSoInTon;
    }

    public String getTotalSoInTon() {
        return totalSoInTon;
    }

    public void setTotalSoInTon(String totalSoInTon) {
        this.totalSoInTon = totalSoInTon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(String countTotal) {
        this.countTotal = countTotal;
    }

    public String getCountPending() {
        return countPending;
    }

    public void setCountPending(String countPending) {
        this.countPending = countPending;
    }
}
