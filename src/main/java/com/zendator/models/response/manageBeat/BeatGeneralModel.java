/*
 * Flat record for one beat entry: plan, calendar and beat identifiers, Kunnr and KName, Dats and
 * Uzeit, a NewOrder value, remarks and coordinates, all Strings with plain accessors and no
 * validation.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

public class BeatGeneralModel extends BaseModel {
    private String PlanId;
    private String CalId;
    private String SapId;
    private String CalDate;
    private String Zname;
    private String Kunnr;
    private String KName;
    /**
     * Dats and Uzeit are kept as separate Strings, so any combined timestamp must be built by the
     * caller.
     */
    private String Dats;
    /**
     * NewOrder is a String rather than a boolean, so whatever it signals is checked by comparing
     * text.
     */
    private String NewOrder;
    private String Uzeit;
    private String Remarks;
    private String BeatId;
    /**
     * Coordinates stay as Strings with no range check, and parsing an empty value throws
     * NumberFormatException.
     */
    private String Latitude;
    private String Longitude;


    public String getBeatId() {
        return BeatId;
    }

    public void setBeatId(String beatId) {
        BeatId = beatId;
    }

    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String planId) {
        PlanId = planId;
    }

    public String getCalId() {
        return CalId;
    }

    public void setCalId(String calId) {
        CalId = calId;
    }

    public String getCalDate() {
        return CalDate;
    }

    public void setCalDate(String calDate) {
        CalDate = calDate;
    }

    public String getSapId() {
        return SapId;
    }

    public void setSapId(String sapId) {
        SapId = sapId;
    }

    public String getZname() {
        return Zname;
    }

    public void setZname(String zname) {
        Zname = zname;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public void setKunnr(String kunnr) {
        Kunnr = kunnr;
    }

    public String getKName() {
        return KName;
    }

    public void setKName(String KName) {
        // The parameter is named KName like the field, so this. is needed; without it the field
        // would never be set.
        this.KName = KName;
    }

    public String getDats() {
        return Dats;
    }

    public void setDats(String dats) {
        Dats = dats;
    }

    public String getNewOrder() {
        return NewOrder;
    }

    public void setNewOrder(String newOrder) {
        NewOrder = newOrder;
    }

    public String getUzeit() {
        return Uzeit;
    }

    public void setUzeit(String uzeit) {
        Uzeit = uzeit;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}
