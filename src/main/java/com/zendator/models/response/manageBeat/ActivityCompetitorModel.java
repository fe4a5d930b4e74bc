/*
 * Flat record for one competitor entry within an activity, keyed by CompId and linked by BeatId,
 * ActId, EventId and kunnr, with Type, Brand, Matnr, Meins, Labst, two prices and Remarks, all
 * held as Strings without validation.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

public class ActivityCompetitorModel extends BaseModel {
    private String CompId;
    private String BeatId;
    private String ActId;
    private String EventId;
    private String Type;
    private String Brand;
    private String Matnr;
    private String Meins;
    private String Labst;
    /**
     * PurcPrice and SellPrice are Strings, so any arithmetic on them needs parsing first, and an
     * empty value would make Double.parseDouble throw.
     */
    private String PurcPrice;
    private String SellPrice;
    private String Remarks;
    /**
     * Only kunnr starts lowercase, unlike BeatGeneralModel's Kunnr, yet the accessors are still
     * getKunnr and setKunnr.
     */
    private String kunnr;

    public String getCompId() {
        return CompId;
    }

    public void setCompId(String compId) {
        CompId = compId;
    }

    public String getBeatId() {
        return BeatId;
    }

    public void setBeatId(String beatId) {
        BeatId = beatId;
    }

    public String getActId() {
        return ActId;
    }

    public void setActId(String actId) {
        ActId = actId;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getMatnr() {
        return Matnr;
    }

    public void setMatnr(String matnr) {
        Matnr = matnr;
    }

    public String getMeins() {
        return Meins;
    }

    public void setMeins(String meins) {
        Meins = meins;
    }

    public String getLabst() {
        return Labst;
    }

    public void setLabst(String labst) {
        Labst = labst;
    }

    public String getPurcPrice() {
        return PurcPrice;
    }

    public void setPurcPrice(String purcPrice) {
        PurcPrice = purcPrice;
    }

    public String getSellPrice() {
        return SellPrice;
    }

    public void setSellPrice(String sellPrice) {
        SellPrice = sellPrice;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getKunnr() {
        return kunnr;
    }

    public void setKunnr(String kunnr) {
        // The parameter shares the field's exact name, so this. is required here, unlike the other
        // setters, whose capitalized fields differ from their parameters.
        this.kunnr = kunnr;
    }
}
