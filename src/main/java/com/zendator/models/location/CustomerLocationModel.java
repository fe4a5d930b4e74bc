/*
 * Holds one customer's location and contact fields as plain strings, with getters and setters and
 * no checks or conversion. Coordinates stay text, so callers must parse them before any numeric
 * use, and a blank or malformed value passes through unchanged.
 */
package com.zendator.models.location;

public class CustomerLocationModel {
    /**
     * Latitude/Longitude and ILatitude/ILongitude are two independent coordinate pairs; no method
     * copies one into the other or compares them.
     */
    private String Latitude;
    private String Longitude;
    private String ILatitude;
    private String ILongitude;
    private String Kunnr;
    private String Name1;
    private String Ort01;
    private String Stras;
    private String Telf2;
    private String Ktokd;

    /**
     * Returns the raw string; for a record whose setter never ran this is null, not an empty
     * string.
     */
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

    public String getILatitude() {
        return ILatitude;
    }

    public void setILatitude(String ILatitude) {
        this.ILatitude = ILatitude;
    }

    public String getILongitude() {
        return ILongitude;
    }

    public void setILongitude(String ILongitude) {
        this.ILongitude = ILongitude;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public void setKunnr(String kunnr) {
        Kunnr = kunnr;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public String getOrt01() {
        return Ort01;
    }

    public void setOrt01(String ort01) {
        Ort01 = ort01;
    }

    public String getStras() {
        return Stras;
    }

    public void setStras(String stras) {
        Stras = stras;
    }

    public String getTelf2() {
        return Telf2;
    }

    public void setTelf2(String telf2) {
        Telf2 = telf2;
    }

    public String getKtokd() {
        return Ktokd;
    }

    public void setKtokd(String ktokd) {
        Ktokd = ktokd;
    }
}
