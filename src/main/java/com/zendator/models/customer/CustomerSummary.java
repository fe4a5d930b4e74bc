/*
 * Mutable holder of eleven string fields with a plain getter and setter for each. QuantityNos,
 * QuantityRm, NetlossRm, SalvageRm and NetlossNos are stored as text, not numbers, so summing or
 * comparing them needs parsing by the caller, and a non-numeric value is accepted here unchecked.
 */
package com.zendator.models.customer;

public class CustomerSummary {

	/**
	 * INotifNo and NotifNo are separate fields, so setting one never changes the other. Every
	 * field is null until its setter runs, since no constructor assigns anything.
	 */
	private String INotifNo;
	private String NotifNo;
	private String ShCode;
	private String ShName;
	private String MatSize;
	private String MaterialCode;
	private String QuantityNos;
	private String QuantityRm;
	private String NetlossRm;
	private String SalvageRm;
	private String NetlossNos;

	public String getINotifNo() {
		return INotifNo;
	}

	public void setINotifNo(String iNotifNo) {
		INotifNo = iNotifNo;
	}

	public String getNotifNo() {
		return NotifNo;
	}

	public void setNotifNo(String notifNo) {
		NotifNo = notifNo;
	}

	public String getShCode() {
		return ShCode;
	}

	public void setShCode(String shCode) {
		ShCode = shCode;
	}

	public String getShName() {
		return ShName;
	}

	public void setShName(String shName) {
		ShName = shName;
	}

	public String getMatSize() {
		return MatSize;
	}

	public void setMatSize(String matSize) {
		MatSize = matSize;
	}

	public String getMaterialCode() {
		return MaterialCode;
	}

	public void setMaterialCode(String materialCode) {
		MaterialCode = materialCode;
	}

	public String getQuantityNos() {
		return QuantityNos;
	}

	public void setQuantityNos(String quantityNos) {
		QuantityNos = quantityNos;
	}

	public String getQuantityRm() {
		return QuantityRm;
	}

	public void setQuantityRm(String quantityRm) {
		QuantityRm = quantityRm;
	}

	public String getNetlossRm() {
		return NetlossRm;
	}

	public void setNetlossRm(String netlossRm) {
		NetlossRm = netlossRm;
	}

	public String getSalvageRm() {
		return SalvageRm;
	}

	public void setSalvageRm(String salvageRm) {
		SalvageRm = salvageRm;
	}

	public String getNetlossNos() {
		return NetlossNos;
	}

	public void setNetlossNos(String netlossNos) {
		NetlossNos = netlossNos;
	}

}
