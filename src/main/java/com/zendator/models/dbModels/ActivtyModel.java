/*
 * Carries one activity visit as plain values with no logic. Every text field is a String starting
 * null, the attendee count is an int starting 0 and the sync flag is a boolean starting false.
 * Setters store what they get without validating, trimming or parsing it, and each name-and-code
 * pair stays matched only if the caller sets both.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

/**
 * A row of activity_create_table: the general tab of an activity (event) visit. ActivityTable maps
 * each field to the column of the same name; city_key, state_key and country_key are the codes
 * behind the names picked in the spinners.
 */
public class ActivtyModel extends BaseModel {

    /**
     * Held as text, not a number, so ids compare as strings: "10" sorts before "9".
     */
    private String id;
    private String beat_plan_id;
    private String cal_id;
    private String cal_date;
    private String sap_id;
    private String name;
    private String activity_type;
    private String activity_name;
    private String activity_date;
    private String venue;
    private String venu_address;
    private String venu_city;
    /**
     * Set apart from venu_city. Changing the city name through its setter leaves this code as it
     * was, so both must be set together.
     */
    private String city_key;
    private String state;
    /**
     * Independent of state. Calling setState alone leaves the old key behind, so a caller that
     * changes one must set the other.
     */
    private String state_key;
    private String country;
    /**
     * Same pairing as state_key: country and this code are written by separate setters, and
     * nothing keeps them matched.
     */
    private String country_key;
    private String pincode;
    /**
     * A primitive int, so it can never be null. An activity whose count was never set reads 0
     * attendees.
     */
    private int no_of_attendees;
    private String remarks;
    /**
     * Latitude and longitude are kept as text exactly as set, with no parsing, so any format the
     * caller passes is stored as given.
     */
    private String lat;
    private String lng;
    /**
     * Only a string. Nothing here checks that it names an existing file or that it is non-empty.
     */
    private String photoUri;
    /**
     * Starts false, so a freshly built model counts as unsynced until setServer_sync(true) is
     * called.
     */
    private boolean server_sync;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBeat_plan_id() {
        return beat_plan_id;
    }

    public void setBeat_plan_id(String beat_plan_id) {
        this.beat_plan_id = beat_plan_id;
    }

    public String getCal_id() {
        return cal_id;
    }

    public void setCal_id(String cal_id) {
        this.cal_id = cal_id;
    }

    public String getCal_date() {
        return cal_date;
    }

    public void setCal_date(String cal_date) {
        this.cal_date = cal_date;
    }

    public String getSap_id() {
        return sap_id;
    }

    public void setSap_id(String sap_id) {
        this.sap_id = sap_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_date() {
        return activity_date;
    }

    public void setActivity_date(String activity_date) {
        this.activity_date = activity_date;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getVenu_address() {
        return venu_address;
    }

    public void setVenu_address(String venu_address) {
        this.venu_address = venu_address;
    }

    public String getVenu_city() {
        return venu_city;
    }

    public void setVenu_city(String venu_city) {
        this.venu_city = venu_city;
    }

    public void setCity_key(String city_key) {
        this.city_key = city_key;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState_key() {
        return state_key;
    }

    public void setState_key(String state_key) {
        this.state_key = state_key;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_key() {
        return country_key;
    }

    public void setCountry_key(String country_key) {
        this.country_key = country_key;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public int getNo_of_attendees() {
        return no_of_attendees;
    }

    public void setNo_of_attendees(int no_of_attendees) {
        this.no_of_attendees = no_of_attendees;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public boolean isServer_sync() {
        return server_sync;
    }

    public void setServer_sync(boolean server_sync) {
        this.server_sync = server_sync;
    }
}
