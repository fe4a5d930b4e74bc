/*
 * Holds one activity attendee's ids, contact details, address parts, coordinates, two photo
 * values, action, profession and remarks, all as strings. It has no payload method of its own;
 * ActivityAttendeesMainModel places it under "d" and serializes it. The JSON keys come from the
 * field names, not from the accessors.
 */
package com.zendator.models.requestModels.beatSetModels;

import com.pelvarel.model.IModel;

public class ActivityAttendeesDataModel implements IModel {

	/**
	 * The trailing =null applies only to Pincode, and the other fields start null anyway. Gson
	 * omits null fields, so any attribute never set is missing from the JSON rather than sent as
	 * null.
	 */
	private String Photo1,ActId,AttendId,Photo2,Regio,FirmName,PersonName,MobileNo,EmailId,Country,Address,Action,Ort01,Latitude,Longitude,Remarks,Profession,Pincode=null;

	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	/**
	 * getLongitud and setLongitud touch the same Longitude field as getLongitude and setLongitude
	 * further down. Either pair reads or replaces the one value.
	 */
	public String getLongitud() {
		return Longitude;
	}
	public void setLongitud(String longitud) {
		Longitude = longitud;
	}
	public String getPhoto2() {
		return Photo2;
	}
	public void setPhoto2(String photo2) {
		Photo2 = photo2;
	}
	public String getPhoto1() {
		return Photo1;
	}
	public void setPhoto1(String photo1) {
		Photo1 = photo1;
	}
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	public String getAction() {
		return Action;
	}
	public void setAction(String action) {
		Action = action;
	}
	public String getEmailId() {
		return EmailId;
	}
	public void setEmailId(String emailId) {
		EmailId = emailId;
	}
	public String getMobileNo() {
		return MobileNo;
	}
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
	public String getCountry() {
		return Country;
	}
	public void setCountry(String country) {
		Country = country;
	}
	public String getRegio() {
		return Regio;
	}
	public void setRegio(String regio) {
		Regio = regio;
	}
	public String getOrt01() {
		return Ort01;
	}
	public void setOrt01(String ort01) {
		Ort01 = ort01;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getProfession() {
		return Profession;
	}
	public void setProfession(String profession) {
		Profession = profession;
	}
	public String getFirmName() {
		return FirmName;
	}
	public void setFirmName(String firmName) {
		FirmName = firmName;
	}
	public String getPersonName() {
		return PersonName;
	}
	public void setPersonName(String personName) {
		PersonName = personName;
	}
	public String getActId() {
		return ActId;
	}
	public void setActId(String actId) {
		ActId = actId;
	}
	public String getAttendId() {
		return AttendId;
	}
	public void setAttendId(String attendId) {
		AttendId = attendId;
	}
	/**
	 * The accessors say PinCode, but the field is Pincode, so the JSON key is "Pincode".
	 */
	public String getPinCode() {
		return Pincode;
	}
	public void setPinCode(String pinCode) {
		Pincode = pinCode;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	
	
	
}
