/*
 * Holds one titled summary row of planned visits, actual visits and sales, all as strings, and is
 * Serializable since every field is a String.
 */
package com.zendator.models.beatreport;

import java.io.Serializable;

public class ClubbedVisitBeatModel implements Serializable{
    private String title;
    private String totalPlannedVist;
    private String totalActualVisit;
    private String totalSales;

    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public String getTotalPlannedVist() {
        return totalPlannedVist;
    }

    /**
     * Stores into totalPlannedVist whatever the parameter is called; the field keeps the spelling
     * Vist in any name-based mapping.
     */
    public void setTotalPlannedVist(String totalVist) {
        this.totalPlannedVist = totalVist;
    }

    public String getTotalActualVisit() {
        return totalActualVisit;
    }

    public void setTotalActualVisit(String totalActualVisit) {
        this.totalActualVisit = totalActualVisit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
