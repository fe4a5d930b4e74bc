/*
 * Plain mutable holder of six string fields with a getter and setter for each; there is no
 * constructor, so every field starts null until its setter runs, and no value is checked or
 * converted on the way in or out.
 */
package com.zendator.models.customer;

public class CusComModel {

	private String EKunnr;
	private String Kunnr;
	private String Name1;
	private String Remarks;
	private String CalDate;
	private String IKunnr;

	public String getIKunnr() {
		return IKunnr;
	}

	public void setIKunnr(String iKunnr) {
		IKunnr = iKunnr;
	}

	public String getEKunnr() {
		return EKunnr;
	}

	public void setEKunnr(String eKunnr) {
		EKunnr = eKunnr;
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

	public String getCalDate() {
		return CalDate;
	}

	public void setCalDate(String calDate) {
		CalDate = calDate;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
}
