/*
 * Holds one team member's identity, role, area and last known position as strings, plus a numeric
 * timeStamp that drives ordering. It is Serializable, so a whole member can be passed between
 * components, and compareTo sorts members by timeStamp ascending. Fields are public and also have
 * getters and setters, so either path changes the same state.
 */
package com.zendator.models.location;

import java.io.Serializable;

public class TeamMemberModel implements Serializable, Comparable<TeamMemberModel> {
    public String Date;
    public String Time;
    /**
     * Not derived from Date, Time, LastDate or LastTime anywhere here; it stays 0 until
     * setTimeStamp runs, so such members sort before any positive stamp.
     */
    public long timeStamp;
    public String IUsrid;
    public String Userid;
    public String Name;
    public String Role;
    public String Area;
    public String Latitude;
    public String Longitude;
    public String LastDate;
    public String LastTime;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getIUsrid() {
        return IUsrid;
    }

    public void setIUsrid(String IUsrid) {
        this.IUsrid = IUsrid;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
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

    public String getLastDate() {
        return LastDate;
    }

    public void setLastDate(String lastDate) {
        LastDate = lastDate;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    /**
     * Compares rather than subtracts, so a large difference between two long stamps cannot
     * overflow an int; stamps 100 and 200 give -1, equal stamps give 0, and a null argument
     * throws.
     */
    @Override
    public int compareTo(TeamMemberModel another) {
        if (timeStamp > another.timeStamp) {
            return 1;
        } else if (timeStamp < another.timeStamp) {
            return -1;
        }
        return 0;
    }
}
