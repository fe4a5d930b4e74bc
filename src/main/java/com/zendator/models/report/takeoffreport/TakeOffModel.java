/*
 * Holds one element of CustomerTakeOffResponse's results list as forty-four String fields, each
 * with a getter and setter that only read or assign it. Thirteen fields are public and the rest
 * private, so the public ones can also be set directly and either route stores the same value.
 * Nothing is parsed, validated or derived, and every field is null until assigned, so callers must
 * handle missing values themselves.
 */
package com.zendator.models.report.takeoffreport;

public class TakeOffModel {
	private String Cate;
	private String Kunnr;
	private String Name1;
	/**
	 * Ytd is text like every field here, so any sum or comparison must parse it first, and an
	 * unset field arrives as null.
	 */
	private String Ytd;
	private String MatGrp;
	private String Month;
	private String Erdat;
	/**
	 * Quater and LstQu are separate from CurrQuarter and LastQuarter, so setting one pair leaves
	 * the other unchanged.
	 */
	private String Quater;
	private String LstQu;
	/**
	 * CurMnt and CurrMonth are likewise separate fields with separate accessors.
	 */
	private String CurMnt;
	/**
	 * Date, Soffc, ISoffc and Level are public and can be assigned without their setters; since
	 * the setters add no logic, both ways store the same value.
	 */
	public String Date;
	public String Soffc;
	/**
	 * ISoffc is distinct from Soffc, Shpsoffc and Soloffc, and each holds its own value.
	 */
	public String ISoffc;
	public String Level;
	private String IUsrid;
	private String IHead;
	private String IKunnr;
	/**
	 * ISoldToParty and IShipToParty are separate from SoldToParty and ShipToParty below, even
	 * though the setters of both pairs take parameters named soldToParty and shipToParty.
	 */
	public String ISoldToParty;
	public String IShipToParty;
	public String CurrMonth;
	public String CurrYear;
	public String LastYear;
	public String CurrQuarter;
	public String LastQuarter;
	public String SoldToParty;
	public String ShipToParty;
	/**
	 * rowColour is the only field that starts with a lower-case letter; its accessors are
	 * getRowColour and setRowColour.
	 */
	private String rowColour;
	private String Budget;
	private String Fyear;
	/**
	 * Monthfrom and MonthTo use different capitalisation, so their accessors are getMonthfrom and
	 * getMonthTo.
	 */
	private String Monthfrom;
	private String MonthTo;
	private String Customer;
	private String Year;
	/**
	 * SHPPARTY and ShipToParty are separate fields, and SHPPARTY's accessors keep its upper-case
	 * spelling as getSHPPARTY and setSHPPARTY.
	 */
	private String SHPPARTY;
	private String Shpsoffc;
	private String Division;
	private String Soloffc;
	private String Quantity;
	private String Value;
	private String Zone;
	private String Area;
	/**
	 * CUSTOFFTAKE1, CUSTNAME and SHPNAME also keep their upper-case spelling in their accessor
	 * names, for example getCUSTNAME.
	 */
	private String CUSTOFFTAKE1;
	private String CUSTNAME;
	private String SHPNAME;

	public String getISoffc() {
		return ISoffc;
	}

	/**
	 * The parameter has the same name as the field, so this. is required; a bare ISoffc = ISoffc
	 * would assign the parameter to itself and leave the field null.
	 */
	public void setISoffc(String ISoffc) {
		this.ISoffc = ISoffc;
	}

	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public String getIShipToParty() {
		return IShipToParty;
	}

	/**
	 * This writes IShipToParty, not ShipToParty, despite the parameter name; setShipToParty below
	 * writes the unprefixed field.
	 */
	public void setIShipToParty(String shipToParty) {
		this.IShipToParty = shipToParty;
	}

	public String getISoldToParty() {
		return ISoldToParty;
	}

	/**
	 * This writes ISoldToParty, while setSoldToParty writes the unprefixed SoldToParty.
	 */
	public void setISoldToParty(String soldToParty) {
		this.ISoldToParty = soldToParty;
	}

	public String getShipToParty() {
		return ShipToParty;
	}

	public void setShipToParty(String shipToParty) {
		this.ShipToParty = shipToParty;
	}

	public String getSoldToParty() {
		return SoldToParty;
	}

	public void setSoldToParty(String soldToParty) {
		this.SoldToParty = soldToParty;
	}

	public String getRowColour() {
		return rowColour;
	}

	public void setRowColour(String rowColour) {
		this.rowColour = rowColour;
	}

	public String getCate() {
		return Cate;
	}

	public void setCate(String cate) {
		Cate = cate;
	}

	public String getIKunnr() {
		return IKunnr;
	}

	public void setIKunnr(String iKunnr) {
		IKunnr = iKunnr;
	}

	public String getIUsrid() {
		return IUsrid;
	}

	/**
	 * As in setISoffc, the parameter shadows the field, so this. is what makes the assignment
	 * reach IUsrid.
	 */
	public void setIUsrid(String IUsrid) {
		this.IUsrid = IUsrid;
	}

	public String getIHead() {
		return IHead;
	}

	public void setIHead(String iHead) {
		IHead = iHead;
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

	public String getYtd() {
		return Ytd;
	}

	public void setYtd(String ytd) {
		Ytd = ytd;
	}

	public String getMonth() {
		return Month;
	}

	public void setMonth(String month) {
		Month = month;
	}

	public String getErdat() {
		return Erdat;
	}

	public void setErdat(String erdat) {
		Erdat = erdat;
	}

	public String getQuater() {
		return Quater;
	}

	public void setQuater(String quater) {
		Quater = quater;
	}

	public String getLstQu() {
		return LstQu;
	}

	public void setLstQu(String lstQu) {
		LstQu = lstQu;
	}

	public String getCurMnt() {
		return CurMnt;
	}

	public void setCurMnt(String curMnt) {
		CurMnt = curMnt;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getSoffc() {
		return Soffc;
	}

	public void setSoffc(String soffc) {
		Soffc = soffc;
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

	public String getBudget() {
		return Budget;
	}

	public void setBudget(String budget) {
		Budget = budget;
	}

	public String getMonthfrom() {
		return Monthfrom;
	}

	public void setMonthfrom(String monthfrom) {
		Monthfrom = monthfrom;
	}

	public String getMonthTo() {
		return MonthTo;
	}

	public void setMonthTo(String monthTo) {
		MonthTo = monthTo;
	}

	public String getFyear() {
		return Fyear;
	}

	public void setFyear(String fyear) {
		Fyear = fyear;
	}

	public String getCustomer() {
		return Customer;
	}

	public void setCustomer(String customer) {
		Customer = customer;
	}

	public String getYear() {
		return Year;
	}

	public void setYear(String year) {
		Year = year;
	}

	public String getSHPPARTY() {
		return SHPPARTY;
	}

	public void setSHPPARTY(String sHPPARTY) {
		SHPPARTY = sHPPARTY;
	}

	public String getShpsoffc() {
		return Shpsoffc;
	}

	public void setShpsoffc(String shpsoffc) {
		Shpsoffc = shpsoffc;
	}

	public String getDivision() {
		return Division;
	}

	public void setDivision(String division) {
		Division = division;
	}

	public String getSoloffc() {
		return Soloffc;
	}

	public void setSoloffc(String soloffc) {
		Soloffc = soloffc;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getZone() {
		return Zone;
	}

	public void setZone(String zone) {
		Zone = zone;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getCUSTOFFTAKE1() {
		return CUSTOFFTAKE1;
	}

	public void setCUSTOFFTAKE1(String cUSTOFFTAKE1) {
		CUSTOFFTAKE1 = cUSTOFFTAKE1;
	}

	public String getCUSTNAME() {
		return CUSTNAME;
	}

	public void setCUSTNAME(String cUSTNAME) {
		CUSTNAME = cUSTNAME;
	}

	public String getSHPNAME() {
		return SHPNAME;
	}

	public void setSHPNAME(String sHPNAME) {
		SHPNAME = sHPNAME;
	}

}
