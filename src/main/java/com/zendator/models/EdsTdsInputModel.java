/*
 * Carries fifteen text filter values, each in a private field behind plain accessors, and is
 * Serializable so one object can travel as a single value. There is no custom writeObject and no
 * transient field, so default serialization writes all fifteen fields, including those without a
 * getter.
 */
package com.zendator.models;

import java.io.Serializable;

/**
 * The filter a graph report was drawn with, handed to TdsEdsCustomerDetailActivity as the
 * Serializable extra "mylist" so that it can ask for the customer detail of the tapped point.
 * isEdsTds is "E" (effective) or "T" (total distribution).
 */
public class EdsTdsInputModel implements Serializable {

    private String user;
    private String fromDate;
    private String toDate;
    /**
     * The old dates are kept apart from fromDate and toDate; nothing here derives one pair from
     * the other.
     */
    private String oldfromDate;
    private String oldtoDate;
    private String division;
    private String zone;
    private String state;
    private String salesOffice;
    private String material;
    private String type;
    private String customercategry;
    private String isEdsTds;
    /**
     * Month and year are text like the dates, so no parsing or range check happens in this class.
     */
    private String month;
    private String year;

    public String getUser() {
        return user;
    }

    /**
     * Like every setter here, it stores the value as given, null included, without trimming or
     * validation.
     */
    public void setUser(String user) {
        this.user = user;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setOldfromDate(String oldfromDate) {
        this.oldfromDate = oldfromDate;
    }

    public void setOldtoDate(String oldtoDate) {
        this.oldtoDate = oldtoDate;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public void setSalesOffice(String salesOffice) {
        this.salesOffice = salesOffice;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCustomercategry(String customercategry) {
        this.customercategry = customercategry;
    }

    /**
     * Returns the stored code unchanged, or null when setIsEdsTds was never called.
     */
    public String getIsEdsTds() {
        return isEdsTds;
    }

    public void setIsEdsTds(String isEdsTds) {
        this.isEdsTds = isEdsTds;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
