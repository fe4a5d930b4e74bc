/*
 * Holds eleven String values in public fields, with get/set accessors that only read or assign
 * them; nothing is parsed or checked, and each field starts null.
 */
package com.zendator.models.report.takeoffreport;

public class CustomerVisitModel {
	/**
	 * IMonth and Month are separate fields, as are IKunnr and Kunnr, so assigning one leaves its
	 * partner untouched.
	 */
	public String IMonth;
	public String IKunnr;
	public String IYear;
	public String Kunnr;
	public String Name1;
	public String Month;
	/**
	 * Actual and Planned are text, so comparing them as quantities means parsing both first; a
	 * null or non-numeric value fails at that parse, not here.
	 */
	public String Actual;
	public String Planned;
	public String Sperson;
	public String Sales;
	public String IUsrid;

	public String getIMonth() {
		return IMonth;
	}

	public void setIMonth(String iMonth) {
		IMonth = iMonth;
	}

	public String getIKunnr() {
		return IKunnr;
	}

	public void setIKunnr(String iKunnr) {
		IKunnr = iKunnr;
	}

	public String getIYear() {
		return IYear;
	}

	public void setIYear(String iYear) {
		IYear = iYear;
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

	public String getMonth() {
		return Month;
	}

	public void setMonth(String month) {
		Month = month;
	}

	public String getActual() {
		return Actual;
	}

	public void setActual(String actual) {
		Actual = actual;
	}

	public String getPlanned() {
		return Planned;
	}

	public void setPlanned(String planned) {
		Planned = planned;
	}

	public String getSperson() {
		return Sperson;
	}

	public void setSperson(String sperson) {
		Sperson = sperson;
	}

	public String getSales() {
		return Sales;
	}

	public void setSales(String sales) {
		Sales = sales;
	}

	public String getIUsrid() {
		return IUsrid;
	}

	public void setIUsrid(String iUsrid) {
		IUsrid = iUsrid;
	}

}
