/*
 * Carries a Fromdate/Todate pair, a Status and an IUname, all as strings, and serializes itself
 * with Gson.
 */
package com.zendator.models.requestModels;

import com.google.gson.Gson;

public class ManageExpenseApprove_d {
	
	private String Todate;
	private String Status;
	private String IUname;
	private String Fromdate;
	public String getTodate() {
		return Todate;
	}
	public void setTodate(String todate) {
		Todate = todate;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getIUname() {
		return IUname;
	}
	public void setIUname(String iUname) {
		IUname = iUname;
	}
	public String getFromdate() {
		return Fromdate;
	}
	public void setFromdate(String fromdate) {
		Fromdate = fromdate;
	}
	/**
	 * Gson takes keys from the field names (Todate, Status, IUname, Fromdate) and leaves out null
	 * fields, so setting only Status yields an object with one key.
	 */
	public String getPayload() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
