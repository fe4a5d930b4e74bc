/*
 * Holds one beat visit's data as strings: ids (BeatId, CalId, PlanId, SapId), the customer Kunnr
 * and KName, calendar date, Dats and Uzeit values, coordinates, a NewOrder value and remarks. It
 * has no payload method; BeatSetMainModel places it under "d" and serializes it with Gson.
 */
package com.zendator.models.requestModels.beatSetModels;

import com.pelvarel.model.IModel;

public class BeatSetDataModel implements IModel {

	/**
	 * Gson writes these field names as JSON keys exactly as spelled, so renaming a field changes
	 * the payload. Null fields are left out.
	 */
	private String Remarks, Latitude,Longitude,NewOrder, BeatId,Zname,CalId,Uzeit,SapId,PlanId,CalDate,Kunnr,Dats;
    /**
     * KName is declared apart from the others but is serialized the same way, under the key
     * "KName".
     */
    private String KName;

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	public String getNewOrder() {
		return NewOrder;
	}

	public void setNewOrder(String newOrder) {
		NewOrder = newOrder;
	}

	public String getUzeit() {
		return Uzeit;
	}

	public void setUzeit(String uzeit) {
		Uzeit = uzeit;
	}

	public String getDats() {
		return Dats;
	}

	public void setDats(String dats) {
		Dats = dats;
	}

	public String getKName() {
		return KName;
	}

	public void setKName(String kName) {
		KName = kName;
	}
	
	public String getKunnr() {
		return Kunnr;
	}

	public void setKunnr(String kunnr) {
		Kunnr = kunnr;
	}
	
	
	public String getZname() {
		return Zname;
	}

	public void setZname(String zname) {
		Zname = zname;
	}

	public String getSapId() {
		return SapId;
	}

	public void setSapId(String sapId) {
		SapId = sapId;
	}

	public String getCalDate() {
		return CalDate;
	}

	public void setCalDate(String calDate) {
		CalDate = calDate;
	}

	public String getCalId() {
		return CalId;
	}

	public void setCalId(String calId) {
		CalId = calId;
	}

	public String getPlanId() {
		return PlanId;
	}

	public void setPlanId(String planId) {
		PlanId = planId;
	}

	public String getBeatId() {
		return BeatId;
	}

	public void setBeatId(String beatId) {
		BeatId = beatId;
	}

}
