/*
 * Holds one customer visit as plain values: fifteen String fields starting null and a sync flag
 * starting false, each with a getter and setter that store and return the value unchanged. Because
 * the class is Serializable and all its own fields are Strings or a boolean, Java serialization
 * can write the whole visit.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

import java.io.Serializable;

/**
 * A row of beat_create_table: the general tab of a customer visit (new order, remark, position).
 * BeatTaskActivity keeps one while its tabs fill it and BeatTable maps each field to the column
 * of the same name. It is Serializable because ImageUploadData, which holds one, is.
 */
public class BeatModel extends BaseModel implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class's fields. Adding,
     * removing or renaming a field therefore makes copies serialized earlier fail to read back.
     */
    private String id;
    private String beat_plan_id;
    private String cal_id;
    private String cal_date;
    private String sap_id;
    private String name;
    /**
     * Code and name are separate fields written by separate setters. Nothing here keeps them
     * matched to one customer.
     */
    private String customer_code;
    private String customer_name;
    /**
     * Date and time are two independent strings with no parsing, so their format is whatever the
     * caller stored.
     */
    private String date;
    private String time;
    /**
     * Text, not a number or flag, stored exactly as set.
     */
    private String new_order;
    private String remarks;
    /**
     * Coordinates are held as strings, not doubles, so the text the caller passes is exactly what
     * gets stored.
     */
    private String lat;
    private String lng;
    private String photoUri;
    /**
     * Starts false, so a new visit counts as unsynced until setServer_sync(true) is called.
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

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNew_order() {
        return new_order;
    }

    public void setNew_order(String new_order) {
        this.new_order = new_order;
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
