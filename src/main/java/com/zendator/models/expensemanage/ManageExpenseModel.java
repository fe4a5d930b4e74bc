/*
 * Holds one expense row as String fields only, each behind a plain getter and setter with no
 * parsing, defaults or checks, so every value is null until set and any number in it stays text.
 * ManageExpenseFilterResponseModel carries a list of these as its results. Fields are declared in
 * several groups scattered among the accessors, and their place in the class body has no effect.
 */
package com.zendator.models.expensemanage;

public class ManageExpenseModel {

    public String getOthers() {
        return Others;
    }

    public void setOthers(String others) {
        Others = others;
    }

    /**
     * Others, Approved and Pending, along with Rejected and All further down, are separate
     * Strings; nothing here relates them, so a caller needing numbers must parse the text itself,
     * which fails on null or non-numeric values.
     */
    private String Others;
    private String Approved;
    private String Pending;

    public String getApproved() {
        return Approved;
    }

    public void setApproved(String approved) {
        Approved = approved;
    }

    public String getPending() {
        return Pending;
    }

    public void setPending(String pending) {
        Pending = pending;
    }

    public String getTodate() {
        return Todate;
    }

    public void setTodate(String todate) {
        Todate = todate;
    }

    public String getFromdate() {
        return Fromdate;
    }

    public void setFromdate(String fromdate) {
        Fromdate = fromdate;
    }

    /**
     * Todate and Fromdate are stored exactly as given; the class does not check their format or
     * that one comes before the other.
     */
    private String Todate;
    private String Fromdate;

    /**
     * Cothers pairs by name with Others, as Cdallowance does with Dallowance, Cconveyance with
     * Conveyance, Cstary with Stary, Ccomm with Comm, Cfood with Food and Chotel with Hotel; each
     * field of a pair is stored and set on its own, so updating one never changes the other.
     */
    private String Cothers;

    public String getCothers() {
        return Cothers;
    }

    public void setCothers(String cothers) {
        Cothers = cothers;
    }

    public String getCdallowance() {
        return Cdallowance;
    }

    public void setCdallowance(String cdallowance) {
        Cdallowance = cdallowance;
    }

    private String Cdallowance;
    /**
     * From Dallowance through Epcod, the accessors below follow this same order, so a field added
     * here should get its getter and setter at the matching place to keep that correspondence.
     */
    private String Dallowance;
    private String Cconveyance;
    private String Conveyance;
    private String Cremarks;
    private String Rstat;
    private String Aremk;
    private String Chnam;
    private String Chdat;
    private String Crnam;
    private String Crdat;
    private String Aprid;
    private String Stats;
    private String Sremk;
    private String Cstary;
    private String Stary;
    private String Cremk;
    private String Ccomm;
    private String Comm;
    private String Fremk;
    private String Cfood;
    private String Food;
    private String Hremk;
    private String Chotel;
    private String Hotel;
    private String Team;
    private String Tremk;
    private String Ctcot;
    private String Tcost;
    private String Vdate;
    private String Locat;
    private String Epyer;
    private String Cntr;
    private String Salpr;
    private String Epcod;
    /**
     * This getter and every accessor after it hands back or replaces the stored reference
     * directly; a setter given null simply clears the field.
     */
    public String getDallowance() {
        return Dallowance;
    }

    public void setDallowance(String dallowance) {
        Dallowance = dallowance;
    }


    public String getCconveyance() {
        return Cconveyance;
    }

    public void setCconveyance(String cconveyance) {
        Cconveyance = cconveyance;
    }

    public String getConveyance() {
        return Conveyance;
    }

    public void setConveyance(String conveyance) {
        Conveyance = conveyance;
    }

    public String getCremarks() {
        return Cremarks;
    }

    public void setCremarks(String cremarks) {
        Cremarks = cremarks;
    }

    public String getRstat() {
        return Rstat;
    }

    public void setRstat(String rstat) {
        Rstat = rstat;
    }

    public String getAremk() {
        return Aremk;
    }

    public void setAremk(String aremk) {
        Aremk = aremk;
    }

    public String getChnam() {
        return Chnam;
    }

    public void setChnam(String chnam) {
        Chnam = chnam;
    }

    public String getChdat() {
        return Chdat;
    }

    public void setChdat(String chdat) {
        Chdat = chdat;
    }

    public String getCrnam() {
        return Crnam;
    }

    public void setCrnam(String crnam) {
        Crnam = crnam;
    }

    public String getCrdat() {
        return Crdat;
    }

    public void setCrdat(String crdat) {
        Crdat = crdat;
    }

    public String getAprid() {
        return Aprid;
    }

    public void setAprid(String aprid) {
        Aprid = aprid;
    }

    public String getStats() {
        return Stats;
    }

    public void setStats(String stats) {
        Stats = stats;
    }

    public String getSremk() {
        return Sremk;
    }

    public void setSremk(String sremk) {
        Sremk = sremk;
    }

    public String getCstary() {
        return Cstary;
    }

    public void setCstary(String cstary) {
        Cstary = cstary;
    }

    public String getStary() {
        return Stary;
    }

    public void setStary(String stary) {
        Stary = stary;
    }

    public String getCremk() {
        return Cremk;
    }

    public void setCremk(String cremk) {
        Cremk = cremk;
    }

    public String getCcomm() {
        return Ccomm;
    }

    public void setCcomm(String ccomm) {
        Ccomm = ccomm;
    }

    public String getComm() {
        return Comm;
    }

    public void setComm(String comm) {
        Comm = comm;
    }

    public String getFremk() {
        return Fremk;
    }

    public void setFremk(String fremk) {
        Fremk = fremk;
    }

    public String getCfood() {
        return Cfood;
    }

    public void setCfood(String cfood) {
        Cfood = cfood;
    }

    public String getFood() {
        return Food;
    }

    public void setFood(String food) {
        Food = food;
    }

    public String getHremk() {
        return Hremk;
    }

    public void setHremk(String hremk) {
        Hremk = hremk;
    }

    public String getChotel() {
        return Chotel;
    }

    public void setChotel(String chotel) {
        Chotel = chotel;
    }

    public String getHotel() {
        return Hotel;
    }

    public void setHotel(String hotel) {
        Hotel = hotel;
    }

    public String getTeam() {
        return Team;
    }

    public void setTeam(String team) {
        Team = team;
    }

    public String getTremk() {
        return Tremk;
    }

    public void setTremk(String tremk) {
        Tremk = tremk;
    }

    public String getCtcot() {
        return Ctcot;
    }

    public void setCtcot(String ctcot) {
        Ctcot = ctcot;
    }

    public String getTcost() {
        return Tcost;
    }

    public void setTcost(String tcost) {
        Tcost = tcost;
    }

    public String getVdate() {
        return Vdate;
    }

    public void setVdate(String vdate) {
        Vdate = vdate;
    }

    public String getLocat() {
        return Locat;
    }

    public void setLocat(String locat) {
        Locat = locat;
    }

    public String getEpyer() {
        return Epyer;
    }

    public void setEpyer(String epyer) {
        Epyer = epyer;
    }

    public String getCntr() {
        return Cntr;
    }

    public void setCntr(String cntr) {
        Cntr = cntr;
    }

    public String getSalpr() {
        return Salpr;
    }

    public void setSalpr(String salpr) {
        Salpr = salpr;
    }

    public String getEpcod() {
        return Epcod;
    }

    public void setEpcod(String epcod) {
        Epcod = epcod;
    }
    /**
     * Rejected and All end the group begun with Others, Approved and Pending; like those, they are
     * independent Strings from which nothing is derived.
     */
    public String getRejected() {
        return Rejected;
    }

    public void setRejected(String rejected) {
        Rejected = rejected;
    }

    private String Rejected;

    public String getAll() {
        return All;
    }

    public void setAll(String all) {
        All = all;
    }

    private String All;
}
