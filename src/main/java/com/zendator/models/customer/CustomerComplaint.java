/*
 * Mutable holder of twelve string fields, each reached only through its own getter and setter,
 * with no logic between them. Values such as IDateHigh, IDateLow, Erdat and VisitDate are kept as
 * strings exactly as given, so any date parsing, any check that IDateLow comes before IDateHigh,
 * and any formatting are left to the code that fills or reads the object.
 */
package com.zendator.models.customer;

public class CustomerComplaint {
	
	/**
	 * Every field stays null until its setter runs, because the class declares no constructor.
	 */
	private String CNAMT;
	private String Erdat;
	private String IDateHigh;
	private String IDateLow;
	private String IKunnr;
	private String Qmnum;
	private String Qmtxt;
	private String Status;
	private String Qinspector;
	private String Qhead;
	private String Vkbur;
	private String VisitDate;

	public String getCNAMT() {
		return CNAMT;
	}

	public void setCNAMT(String cNAMT) {
		CNAMT = cNAMT;
	}

	public String getErdat() {
		return Erdat;
	}

	public void setErdat(String erdat) {
		Erdat = erdat;
	}

	public String getQmtxt() {
		return Qmtxt;
	}

	public void setQmtxt(String qmtxt) {
		Qmtxt = qmtxt;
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

	public String getIKunnr() {
		return IKunnr;
	}

	public void setIKunnr(String iKunnr) {
		IKunnr = iKunnr;
	}

	public String getQmnum() {
		return Qmnum;
	}

	public void setQmnum(String qmnum) {
		Qmnum = qmnum;
	}

	public String getVkbur() {
		return Vkbur;
	}

	public void setVkbur(String vkbur) {
		Vkbur = vkbur;
	}

	public String getQinspector() {
		return Qinspector;
	}

	public void setQinspector(String qinspector) {
		Qinspector = qinspector;
	}

	public String getQhead() {
		return Qhead;
	}

	public void setQhead(String qhead) {
		Qhead = qhead;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getVisitDate() {
		return VisitDate;
	}

	public void setVisitDate(String visitDate) {
		VisitDate = visitDate;
	}
	

}
