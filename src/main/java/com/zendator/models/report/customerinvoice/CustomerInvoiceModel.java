/*
 * Holds one element of the results list inside CustomerInvoiceReportResponse as twelve String
 * values, each in a private field reached only through its getter and setter. Nothing is parsed,
 * checked or derived here, and every field stays null until its setter is called.
 */
package com.zendator.models.report.customerinvoice;

public class CustomerInvoiceModel {
	private String SpKunnr;
	private String SpName1;
	private String Fkdat;
	/**
	 * IBudatHigh and IBudatLow form a High/Low pair, but nothing here keeps the Low value from
	 * sorting after the High one.
	 */
	private String IBudatHigh;
	private String IBudatLow;
	private String IKunnr;
	private String Vbeln;
	private String Kunrg;
	/**
	 * Netwr, Mwsbk and Amt are stored as text, so any sum or comparison must parse them first; a
	 * null or non-numeric value only fails at that parse, not here.
	 */
	private String Netwr;
	private String Mwsbk;
	private String Amt;
	private String Name1;

	public String getSpKunnr() {
		return SpKunnr;
	}

	public void setSpKunnr(String spKunnr) {
		SpKunnr = spKunnr;
	}

	public String getSpName1() {
		return SpName1;
	}

	public void setSpName1(String spName1) {
		SpName1 = spName1;
	}

	public String getFkdat() {
		return Fkdat;
	}

	public void setFkdat(String fkdat) {
		Fkdat = fkdat;
	}

	public String getIBudatHigh() {
		return IBudatHigh;
	}

	public void setIBudatHigh(String iBudatHigh) {
		IBudatHigh = iBudatHigh;
	}

	public String getIBudatLow() {
		return IBudatLow;
	}

	public void setIBudatLow(String iBudatLow) {
		IBudatLow = iBudatLow;
	}

	public String getIKunnr() {
		return IKunnr;
	}

	public void setIKunnr(String iKunnr) {
		IKunnr = iKunnr;
	}

	public String getVbeln() {
		return Vbeln;
	}

	public void setVbeln(String vbeln) {
		Vbeln = vbeln;
	}

	public String getKunrg() {
		return Kunrg;
	}

	public void setKunrg(String kunrg) {
		Kunrg = kunrg;
	}

	public String getNetwr() {
		return Netwr;
	}

	public void setNetwr(String netwr) {
		Netwr = netwr;
	}

	public String getMwsbk() {
		return Mwsbk;
	}

	public void setMwsbk(String mwsbk) {
		Mwsbk = mwsbk;
	}

	public String getAmt() {
		return Amt;
	}

	public void setAmt(String amt) {
		Amt = amt;
	}

	public String getName1() {
		return Name1;
	}

	public void setName1(String name1) {
		Name1 = name1;
	}

}
