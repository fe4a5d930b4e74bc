/*
 * Holds one attendee as eighteen String fields and a sync flag, each with a getter and setter that
 * store and return the value with no checks. Contact data such as the phone number, e-mail and pin
 * code are taken as any text, so format checks belong to the screen that fills them.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

/**
 * A row of activity_attendees_table: one attendee met at an activity. EventMeetTable maps each
 * field to the column of the same name (pinCode to pincode).
 */
public class EventMeetModel extends BaseModel {

    private String id;
    /**
     * The only link to the activity. It is text, and nothing here checks that the activity exists.
     */
    private String activity_id;
    private String contact_person_name;
    private String firm_name;
    /**
     * Stored as given, with no lookup against any list of professions.
     */
    private String profession;
    private String address;
    private String city;
    private String state;
    private String country;
    /**
     * Written in camel case unlike the other fields, so its accessors are getPinCode and
     * setPinCode. Kept as text, so a code such as "040001" keeps its leading zero.
     */
    private String pinCode;
    /**
     * The mobile number is text, so leading zeros and a leading "+" survive as typed.
     */
    private String m_number;
    private String email_id;
    private String next_action;
    private String remarks;
    /**
     * Two fixed photo slots. A third photo has no field, and either slot may be null when fewer
     * photos were taken.
     */
    private String photo_1;
    private String photo_2;
    /**
     * Coordinates are kept as text and stored unchanged, with no range or format check.
     */
    private String lat;
    private String lng;
    /**
     * Starts false, so a new attendee counts as unsynced until setServer_sync(true) is called.
     */
    private boolean server_sync;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getContact_person_name() {
        return contact_person_name;
    }

    public void setContact_person_name(String contact_person_name) {
        this.contact_person_name = contact_person_name;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public void setFirm_name(String firm_name) {
        this.firm_name = firm_name;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getM_number() {
        return m_number;
    }

    public void setM_number(String m_number) {
        this.m_number = m_number;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getNext_action() {
        return next_action;
    }

    public void setNext_action(String next_action) {
        this.next_action = next_action;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPhoto_1() {
        return photo_1;
    }

    public void setPhoto_1(String photo_1) {
        this.photo_1 = photo_1;
    }

    public String getPhoto_2() {
        return photo_2;
    }

    public void setPhoto_2(String photo_2) {
        this.photo_2 = photo_2;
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

    public boolean isServer_sync() {
        return server_sync;
    }

    public void setServer_sync(boolean server_sync) {
        this.server_sync = server_sync;
    }
}
