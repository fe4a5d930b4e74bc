/*
 * Holds one element of DeviationReportResponse's results list as seventeen String values. The
 * fields are public and also have getters and setters that only read or assign them, so writing a
 * field directly and calling its setter store the same value. Nothing is parsed, validated or
 * derived, and each field starts null.
 */
package com.zendator.models.report.deviationreport;

public class DeviationReportModel {
	public String CustomerCode;
	public String CustomerName;
	public String City;
	/**
	 * DeviationFromActual is text, not a number; any arithmetic on it must parse it first.
	 */
	public String DeviationFromActual;
	public String FreeText;
	public String SalesOffc;
	public String IUsrid;
	/**
	 * IDateHigh/IDateLow, IKunnrHigh/IKunnrLow and ISoffcHigh/ISoffcLow come in High/Low pairs,
	 * and nothing here checks that a Low value sorts before its High value.
	 */
	public String IDateHigh;
	public String IDateLow;
	public String IKunnrHigh;
	public String IKunnrLow;
	public String ISoffcHigh;
	public String ISoffcLow;
	/**
	 * IUser is a separate field from IUsrid, so setting one leaves the other unchanged.
	 */
	public String IUser;
	public String EMsg;
	/**
	 * Idate differs from IDateHigh and IDateLow by more than letter case, and getIdate/setIdate
	 * reach only this field, never either of those.
	 */
	public String Idate;
	public String SalesPerson;

	public String getSalesOffc() {
		return SalesOffc;
	}

	public void setSalesOffc(String salesOffc) {
		SalesOffc = salesOffc;
	}

	public String getIUsrid() {
		return IUsrid;
	}

	public void setIUsrid(String iUsrid) {
		IUsrid = iUsrid;
	}

	public String getIDateHigh() {
		return IDateHigh;
	}

	public void setIDateHigh(String iDateHigh) {
		IDateHigh = iDateHigh;
	}

	public String getIDateLow() {
		return IDateLow;
	}

	public void setIDateLow(String iDateLow) {
		IDateLow = iDateLow;
	}

	public String getIKunnrHigh() {
		return IKunnrHigh;
	}

	public void setIKunnrHigh(String iKunnrHigh) {
		IKunnrHigh = iKunnrHigh;
	}

	public String getIKunnrLow() {
		return IKunnrLow;
	}

	public void setIKunnrLow(String iKunnrLow) {
		IKunnrLow = iKunnrLow;
	}

	public String getISoffcHigh() {
		return ISoffcHigh;
	}

	public void setISoffcHigh(String iSoffcHigh) {
		ISoffcHigh = iSoffcHigh;
	}

	public String getISoffcLow() {
		return ISoffcLow;
	}

	public void setISoffcLow(String iSoffcLow) {
		ISoffcLow = iSoffcLow;
	}

	public String getIUser() {
		return IUser;
	}

	public void setIUser(String iUser) {
		IUser = iUser;
	}

	public String getEMsg() {
		return EMsg;
	}

	public void setEMsg(String eMsg) {
		EMsg = eMsg;
	}

	public String getIdate() {
		return Idate;
	}

	public void setIdate(String idate) {
		Idate = idate;
	}

	public String getSalesPerson() {
		return SalesPerson;
	}

	public void setSalesPerson(String salesPerson) {
		SalesPerson = salesPerson;
	}

	public String getCustomerCode() {
		return CustomerCode;
	}

	public void setCustomerCode(String customerCode) {
		CustomerCode = customerCode;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getDeviationFromActual() {
		return DeviationFromActual;
	}

	public void setDeviationFromActual(String deviationFromActual) {
		DeviationFromActual = deviationFromActual;
	}

	public String getFreeText() {
		return FreeText;
	}

	public void setFreeText(String freeText) {
		FreeText = freeText;
	}

}
