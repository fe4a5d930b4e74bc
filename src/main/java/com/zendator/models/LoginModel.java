/*
 * Holds the session user's profile codes and typed credentials as plain strings, each set and read
 * through its own accessor with no check, trimming or conversion. Every field starts as null and
 * stays null until a setter or Gson fills it, so readers must allow for null.
 */
package com.zendator.models;

import com.pelvarel.model.BaseModel;

/**
 * The logged-in user. LoginParser fills it from the logon reply (d:IUsrid, d:ERoleDesc, ...); the
 * login screen adds the typed credentials (authName, authPassword), which every Basic header is
 * built from. The whole object is stored with Gson through ComplexPreferences under "login" and
 * "EADMINPREFRENCE", so the field names are the stored JSON keys.
 * Division and zone hold space-separated codes, for example "10 20".
 */
public class LoginModel extends BaseModel {

    private String userId;
    private String userRole;
    private String location;
    private String salesMng;
    private String zonalMng;
    private String kunnr;
    private String vkbur;
    /**
     * Stored as one string. A reader that needs the single codes must split it on spaces itself,
     * since nothing here does.
     */
    private String division;
    private String name1;
    private String name2;
    /**
     * The accessors are getuName and setuName, with a lower-case u, following the field name
     * rather than standard bean naming.
     */
    private String uName;
    private String zone;
    private String salesOrg;
    private String sapId;
    private String area;
    /**
     * Gson keys on the field name, so this is stored as "eVersion" even though the accessors are
     * spelled getEVersion and setEVersion. Renaming the field would drop the value from objects
     * already stored.
     */
    private String eVersion;
    /** "X" marks an admin. */
    private String eadmintype;
    /**
     * Kept exactly as typed, and the getters hand it back unchanged, so any Basic header built
     * from them uses the same text the user entered.
     */
    private String authName;
    private String authPassword;

    /**
     * Leaves every field null. Gson can use this no-argument constructor when it rebuilds the
     * stored object.
     */
    public LoginModel() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSalesMng(String salesMng) {
        this.salesMng = salesMng;
    }

    public void setZonalMng(String zonalMng) {
        this.zonalMng = zonalMng;
    }

    public void setKunnr(String kunnr) {
        this.kunnr = kunnr;
    }

    public String getVkbur() {
        return vkbur;
    }

    public void setVkbur(String vkbur) {
        this.vkbur = vkbur;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getSalesOrg() {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }

    public String getSapId() {
        return sapId;
    }

    public void setSapId(String sapId) {
        this.sapId = sapId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getEVersion() {
        return eVersion;
    }

    public void setEVersion(String eVersion) {
        this.eVersion = eVersion;
    }

    public String getEadmintype() {
        return eadmintype;
    }

    public void setEadmintype(String eadmintype) {
        this.eadmintype = eadmintype;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getAuthPassword() {
        return authPassword;
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }
}
