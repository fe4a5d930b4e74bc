/*
 * Describes one beat-activity entry, with string ids, a visit date, a beat name, a customer, an
 * AdhCust value and an int Acitivity, and serializes itself with Gson.
 */
package com.zendator.models.requestModels.beatActivityPlanModels;

import com.google.gson.Gson;
import com.pelvarel.model.IModel;

public class d implements IModel {
	
	private String ID;
	private String Cal_ID;
	private String VisitDate;
	private String BeatName;
	private String Customer;
	/**
	 * Acitivity is a primitive int, so it is never null and Gson always writes it, as 0 when it
	 * was never set.
	 */
	private int Acitivity;
	private String AdhCust;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCal_ID() {
		return Cal_ID;
	}
	public void setCal_ID(String cal_ID) {
		Cal_ID = cal_ID;
	}
	/**
	 * The CDate accessors read and write VisitDate, and Gson uses field names, so the date appears
	 * in the JSON as "VisitDate", not "CDate".
	 */
	public String getCDate() {
		return VisitDate;
	}
	public void setCDate(String cDate) {
		VisitDate = cDate;
	}
	public String getBeatName() {
		return BeatName;
	}
	public void setBeatName(String beatName) {
		BeatName = beatName;
	}
	public String getCustomer() {
		return Customer;
	}
	public void setCustomer(String customer) {
		Customer = customer;
	}
	public int getAcitivity() {
		return Acitivity;
	}
	public void setAcitivity(int acitivity) {
		Acitivity = acitivity;
	}
	public String getAdhCust() {
		return AdhCust;
	}
	public void setAdhCust(String adhCust) {
		AdhCust = adhCust;
	}
	
	/**
	 * A fresh Gson is built on each call, so no serializer state is shared between calls.
	 */
	public String getPayload() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	

}
