/*
 * Holds one activity record: its date, name, type, ids, calendar data, a venue split into name,
 * address, city, state, country and pin, coordinates, an attendee count and a remark. It has no
 * payload method; ActivitySetMainModel puts it under "d" and serializes it with Gson, which takes
 * the keys from the field names below.
 */
package com.zendator.models.requestModels.beatSetModels;

import com.pelvarel.model.IModel;

public class ActivityDataModel implements IModel {
	
	/**
	 * Every value is a String, even NoOfAtnd and the coordinates, so Gson writes them as JSON
	 * strings, for example "12" rather than 12. Fields left null are omitted from the output.
	 */
	private String ActDate,VenueCont,VenueStat,VenuePin,ActName,ActId,Latitude,Longitude,ActType,Zname,CalDate,SapId,CalId,VenueCity,Venue,VenueAdd,PlanId,NoOfAtnd,Remark;

	public String getVenueCont() {
		return VenueCont;
	}

	public void setVenueCont(String venueCont) {
		VenueCont = venueCont;
	}

	public String getVenueStat() {
		return VenueStat;
	}

	public void setVenueStat(String venueStat) {
		VenueStat = venueStat;
	}

	public String getVenuePin() {
		return VenuePin;
	}

	public void setVenuePin(String venuePin) {
		VenuePin = venuePin;
	}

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

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	/**
	 * No parsing or range check is done here. Whatever text is set is sent as the attendee count.
	 */
	public String getNoOfAtnd() {
		return NoOfAtnd;
	}

	public void setNoOfAtnd(String noOfAtnd) {
		NoOfAtnd = noOfAtnd;
	}

	public String getVenueCity() {
		return VenueCity;
	}

	public void setVenueCity(String venueCity) {
		VenueCity = venueCity;
	}

	public String getVenueAdd() {
		return VenueAdd;
	}

	public void setVenueAdd(String venueAdd) {
		VenueAdd = venueAdd;
	}

	public String getVenue() {
		return Venue;
	}

	public void setVenue(String venue) {
		Venue = venue;
	}

	public String getActDate() {
		return ActDate;
	}

	public void setActDate(String actDate) {
		ActDate = actDate;
	}

	public String getActName() {
		return ActName;
	}

	public void setActName(String actName) {
		ActName = actName;
	}

	public String getActType() {
		return ActType;
	}

	public void setActType(String actType) {
		ActType = actType;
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

	public String getActId() {
		return ActId;
	}

	public void setActId(String actId) {
		ActId = actId;
	}

	
	
}
