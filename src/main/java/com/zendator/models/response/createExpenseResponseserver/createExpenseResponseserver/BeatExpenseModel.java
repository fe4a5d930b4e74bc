/*
 * Holds one entry of the nested beat expense list, keeping every value as a String with no
 * parsing, trimming, checks or defaults, so each getter returns null until its setter runs. Many
 * fields come in pairs of a plain name and a C-prefixed name, such as Food and Cfood or Hotel and
 * Chotel. The two halves of a pair are stored separately and neither is ever derived from the
 * other. Callers that need numbers must convert the text themselves and handle null or blank
 * values.
 */
package com.zendator.models.response.createExpenseResponseserver.createExpenseResponseserver;

public class BeatExpenseModel {
    /**
     * Fields are declared in alphabetical order but the accessors follow a different order, so
     * find a member by its name rather than by its position.
     */
    private String Aprid;
    private String Aremk;
    /**
     * Ccomm, Cconveyance, Cdallowance, Cfood, Chotel, Cothers and Cstary each sit beside a plain
     * field of the same stem; writing one never touches the other.
     */
    private String Ccomm;
    private String Cconveyance;
    private String Cdallowance;
    private String Cfood;
    private String Chdat;
    private String Chnam;
    private String Chotel;
    private String Cntr;
    private String Comm;
    private String Conveyance;
    private String Cothers;
    private String Crdat;
    private String Cremarks;
    private String Cremk;
    private String Crnam;
    private String Cstary;
    private String Ctcot;
    private String Dallowance;
    private String Epcod;
    private String Epyer;
    private String Food;
    private String Fremk;
    private String Hotel;
    private String Hremk;
    private String Locat;
    private String Others;
    private String Rstat;
    private String Salpr;
    private String Sremk;
    private String Stary;
    private String Stats;
    private String Tcost;
    private String Tremk;
    private String Vdate;

    public String getChotel() {
        return Chotel;
    }

    /**
     * Stores the given reference as is, with no null check or trimming; every setter in this class
     * works the same way.
     */
    public void setChotel(String value) {
        this.Chotel = value;
    }

    public String getEpcod() {
        return Epcod;
    }

    public void setEpcod(String value) {
        this.Epcod = value;
    }

    public String getSalpr() {
        return Salpr;
    }

    public void setSalpr(String value) {
        this.Salpr = value;
    }

    public String getCntr() {
        return Cntr;
    }

    public void setCntr(String value) {
        this.Cntr = value;
    }

    public String getLocat() {
        return Locat;
    }

    public void setLocat(String value) {
        this.Locat = value;
    }

    public String getEpyer() {
        return Epyer;
    }

    public void setEpyer(String value) {
        this.Epyer = value;
    }

    public String getVdate() {
        return Vdate;
    }

    public void setVdate(String value) {
        this.Vdate = value;
    }

    /**
     * Tcost is never computed from the other fields here; this getter only returns what setTcost
     * stored.
     */
    public String getTcost() {
        return Tcost;
    }

    public void setTcost(String value) {
        this.Tcost = value;
    }

    /**
     * Ctcot is a separate field from Tcost, and neither setter updates the other.
     */
    public String getCtcot() {
        return Ctcot;
    }

    public void setCtcot(String value) {
        this.Ctcot = value;
    }

    public String getCothers() {
        return Cothers;
    }

    public void setCothers(String value) {
        this.Cothers = value;
    }

    public String getTremk() {
        return Tremk;
    }

    public void setTremk(String value) {
        this.Tremk = value;
    }

    public String getHotel() {
        return Hotel;
    }

    public void setHotel(String value) {
        this.Hotel = value;
    }

    public String getOthers() {
        return Others;
    }

    public void setOthers(String value) {
        this.Others = value;
    }

    public String getHremk() {
        return Hremk;
    }

    public void setHremk(String value) {
        this.Hremk = value;
    }

    public String getFood() {
        return Food;
    }

    public void setFood(String value) {
        this.Food = value;
    }

    public String getCfood() {
        return Cfood;
    }

    /**
     * Setting Cfood leaves Food unchanged, and the reverse also holds; if the two must agree, the
     * caller has to keep them in step.
     */
    public void setCfood(String value) {
        this.Cfood = value;
    }

    public String getCdallowance() {
        return Cdallowance;
    }

    public void setCdallowance(String value) {
        this.Cdallowance = value;
    }

    public String getFremk() {
        return Fremk;
    }

    public void setFremk(String value) {
        this.Fremk = value;
    }

    public String getComm() {
        return Comm;
    }

    public void setComm(String value) {
        this.Comm = value;
    }

    public String getCcomm() {
        return Ccomm;
    }

    public void setCcomm(String value) {
        this.Ccomm = value;
    }

    public String getDallowance() {
        return Dallowance;
    }

    public void setDallowance(String value) {
        this.Dallowance = value;
    }

    public String getCremk() {
        return Cremk;
    }

    public void setCremk(String value) {
        this.Cremk = value;
    }

    public String getStary() {
        return Stary;
    }

    public void setStary(String value) {
        this.Stary = value;
    }

    public String getCstary() {
        return Cstary;
    }

    public void setCstary(String value) {
        this.Cstary = value;
    }

    public String getCconveyance() {
        return Cconveyance;
    }

    public void setCconveyance(String value) {
        this.Cconveyance = value;
    }

    public String getSremk() {
        return Sremk;
    }

    public void setSremk(String value) {
        this.Sremk = value;
    }

    /**
     * Stats and Rstat are unrelated strings here; no set of allowed values is enforced, so any
     * text, empty or null included, is accepted.
     */
    public String getStats() {
        return Stats;
    }

    public void setStats(String value) {
        this.Stats = value;
    }

    public String getAprid() {
        return Aprid;
    }

    public void setAprid(String value) {
        this.Aprid = value;
    }

    public String getConveyance() {
        return Conveyance;
    }

    public void setConveyance(String value) {
        this.Conveyance = value;
    }

    public String getCrdat() {
        return Crdat;
    }

    public void setCrdat(String value) {
        this.Crdat = value;
    }

    public String getCrnam() {
        return Crnam;
    }

    public void setCrnam(String value) {
        this.Crnam = value;
    }

    public String getChdat() {
        return Chdat;
    }

    public void setChdat(String value) {
        this.Chdat = value;
    }

    public String getChnam() {
        return Chnam;
    }

    public void setChnam(String value) {
        this.Chnam = value;
    }

    public String getAremk() {
        return Aremk;
    }

    public void setAremk(String value) {
        this.Aremk = value;
    }

    /**
     * Cremarks is stored apart from Cremk, so a value written to one is not seen through the
     * other's getter.
     */
    public String getCremarks() {
        return Cremarks;
    }

    public void setCremarks(String value) {
        this.Cremarks = value;
    }

    public String getRstat() {
        return Rstat;
    }

    public void setRstat(String value) {
        this.Rstat = value;
    }
}
