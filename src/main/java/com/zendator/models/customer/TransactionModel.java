/*
 * Mutable holder of fourteen string fields, each with its own getter and setter and nothing else.
 * Period values such as CurrMonth, CurrYear, LastYear, CurrQuarter and LastQuarter are kept as
 * plain text, so totals or comparisons between periods need parsing by the caller.
 */
package com.zendator.models.customer;

public class TransactionModel {

	private String Date;
	/**
	 * ISoffc and Soffc, like IKunnr and Kunnr, are independent fields; setting one member of a
	 * pair leaves the other unchanged.
	 */
	private String ISoffc;
	private String IUsrid;
	private String Level;
	private String Soffc;
	private String Kunnr;
	private String Name1;
	private String MatGrp;
	private String CurrMonth;
	private String CurrYear;
	private String LastYear;
	private String CurrQuarter;
	private String LastQuarter;
	/**
	 * Every field, this one included, stays null until its setter is called, because the class
	 * declares no constructor.
	 */
	private String IKunnr;

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getISoffc() {
		return ISoffc;
	}

	public void setISoffc(String iSoffc) {
		ISoffc = iSoffc;
	}

	public String getIUsrid() {
		return IUsrid;
	}

	public void setIUsrid(String iUsrid) {
		IUsrid = iUsrid;
	}

	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public String getSoffc() {
		return Soffc;
	}

	public void setSoffc(String soffc) {
		Soffc = soffc;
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

	public String getMatGrp() {
		return MatGrp;
	}

	public void setMatGrp(String matGrp) {
		MatGrp = matGrp;
	}

	public String getCurrMonth() {
		return CurrMonth;
	}

	public void setCurrMonth(String currMonth) {
		CurrMonth = currMonth;
	}

	public String getCurrYear() {
		return CurrYear;
	}

	public void setCurrYear(String currYear) {
		CurrYear = currYear;
	}

	public String getLastYear() {
		return LastYear;
	}

	public void setLastYear(String lastYear) {
		LastYear = lastYear;
	}

	public String getCurrQuarter() {
		return CurrQuarter;
	}

	public void setCurrQuarter(String currQuarter) {
		CurrQuarter = currQuarter;
	}

	public String getLastQuarter() {
		return LastQuarter;
	}

	public void setLastQuarter(String lastQuarter) {
		LastQuarter = lastQuarter;
	}

	public String getIKunnr() {
		return IKunnr;
	}

	public void setIKunnr(String iKunnr) {
		IKunnr = iKunnr;
	}

}
