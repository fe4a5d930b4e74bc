/*
 * Flat record for one attendee of an activity: identifiers, contact details, location text, two
 * photo strings and coordinates, each held as a String with a plain getter and setter. Nothing is
 * validated or converted, so any parsing of numbers, coordinates or photo data falls to the code
 * that reads it.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

public class ActivityAttendeesModel extends BaseModel {
    /**
     * ActId also appears in ActivityGeneralModel and ActivityCompetitorModel, also as a String, so
     * comparing across them is a string comparison, not a numeric one.
     */
    private String ActId;
    private String Action;
    private String AttendId;
    private String EmailId;
    private String MobileNo;
    private String FirmName;
    private String PersonName;
    private String Profession;
    private String Address;
    private String Country;
    private String Ort01;
    private String Regio;
    private String Pincode;
    private String Remarks;
    /**
     * Photo1 and Photo2 are two fixed slots rather than a list, so a third image would need a new
     * field and accessor pair.
     */
    private String Photo1;
    private String Photo2;
    /**
     * Coordinates are Strings, so an empty or non-numeric value reaches callers unchanged, and
     * Double.parseDouble on it would throw NumberFormatException.
     */
    private String Latitude;
    private String Longitude;

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        // The parameter is lowercase and the field capitalized, so the bare assignment reaches the
        // field; renaming the parameter to match the field would make it assign to itself.
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getPhoto2() {
        return Photo2;
    }

    public void setPhoto2(String photo2) {
        Photo2 = photo2;
    }

    public String getPhoto1() {
        return Photo1;
    }

    public void setPhoto1(String photo1) {
        Photo1 = photo1;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getAttendId() {
        return AttendId;
    }

    public void setAttendId(String attendId) {
        AttendId = attendId;
    }

    public String getActId() {
        return ActId;
    }

    public void setActId(String actId) {
        ActId = actId;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String firmName) {
        FirmName = firmName;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getOrt01() {
        return Ort01;
    }

    public void setOrt01(String ort01) {
        Ort01 = ort01;
    }

    public String getRegio() {
        return Regio;
    }

    public void setRegio(String regio) {
        Regio = regio;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }
}
