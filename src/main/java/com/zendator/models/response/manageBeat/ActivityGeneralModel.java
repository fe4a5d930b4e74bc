/*
 * Flat record describing one planned activity: plan, calendar and activity identifiers, dates,
 * venue details, coordinates, a remark and an attendee count, each a String with a plain getter
 * and setter. Field declarations are scattered between the accessors; Java lets methods use fields
 * declared later in the class, so that order carries no meaning.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

public class ActivityGeneralModel extends BaseModel {
    /**
     * PlanId, CalId, SapId and CalDate are the same names BeatGeneralModel uses, so the two
     * records share those identifier fields by name, both as Strings.
     */
    private String PlanId;
    private String ActId;
    private String CalId;
    private String SapId;
    private String CalDate;

    public String getZname() {
        return Zname;
    }

    public void setZname(String zname) {
        Zname = zname;
    }

    public String getActName() {
        return ActName;
    }

    public void setActName(String actName) {
        ActName = actName;
    }

    private String Zname;
    private String ActName;
    private String ActDate;
    private String ActType;
    private String Venue;
    private String VenueAdd;

    public String getVenuePin() {
        return VenuePin;
    }

    public void setVenuePin(String venuePin) {
        VenuePin = venuePin;
    }

    private String VenueCity;
    private String VenuePin;

    public String getVenueCont() {
        return VenueCont;
    }

    public void setVenueCont(String venueCont) {
        VenueCont = venueCont;
    }

    private String VenueCont;

    public String getVenueStat() {
        return VenueStat;
    }

    public void setVenueStat(String venueStat) {
        VenueStat = venueStat;
    }

    private String VenueStat;

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    /**
     * Longitude and Latitude are plain Strings, and no range check keeps them within valid
     * degrees.
     */
    private String Longitude;
    private String Latitude;
    /**
     * This record uses the singular Remark, while the attendee, competitor and beat models use
     * Remarks, so code copying values between them must map the name.
     */
    private String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getNoOfAtnd() {
        return NoOfAtnd;
    }

    public void setNoOfAtnd(String noOfAtnd) {
        NoOfAtnd = noOfAtnd;
    }

    /**
     * NoOfAtnd is a String count, so comparing it with a list size needs Integer.parseInt, which
     * throws on empty or non-numeric text.
     */
    private String NoOfAtnd;

    public String getVenueCity() {
        return VenueCity;
    }

    public void setVenueCity(String venueCity) {
        VenueCity = venueCity;
    }

    public String getVenueAdd() {
        return VenueAdd;
    }

    public void setVenueAdd(String venueAdd) {
        VenueAdd = venueAdd;
    }

    public String getVenue() {
        return Venue;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    public String getActDate() {
        return ActDate;
    }

    public void setActDate(String actDate) {
        ActDate = actDate;
    }

    public String getActType() {
        return ActType;
    }

    public void setActType(String actType) {
        ActType = actType;
    }

    public String getSapId() {
        return SapId;
    }

    public void setSapId(String sapId) {
        SapId = sapId;
    }

    public String getCalDate() {
        return CalDate;
    }

    public void setCalDate(String calDate) {
        CalDate = calDate;
    }

    public String getCalId() {
        return CalId;
    }

    public void setCalId(String calId) {
        CalId = calId;
    }

    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String planId) {
        PlanId = planId;
    }

    public String getActId() {
        return ActId;
    }

    public void setActId(String actId) {
        ActId = actId;
    }
}
