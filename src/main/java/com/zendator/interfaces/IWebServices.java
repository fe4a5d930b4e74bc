/*
 * Builds request addresses for the app's server calls, as static constants and static methods that
 * return strings; nothing here sends a request or keeps state between calls. Each address starts
 * from the host chosen by host(). BASE_URL adds the OData service root to that host, and
 * BASE_URL_pushing adds only a slash. Most methods append an OData $filter expression. The text
 * after the first property name is built as readable clauses with quoted values and passed through
 * URLEncoder, so spaces become + and quotes become %27. A few methods instead splice raw values
 * into text that is already encoded. Display labels such as level, division or placeholder names
 * are mapped to server codes before sending.
 */
package com.zendator.interfaces;

import android.util.Log;

import com.zendator.utils.DateTimeUtil;
import com.pelvarel.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every member is static except LOGIN_URL, so callers use the class without creating an instance.
 */
public class IWebServices {
	
	/**
	 * This is an instance field, so it exists only on an object of this class and is built when
	 * that object is constructed, unlike the static addresses below.
	 */
	final String LOGIN_URL = host("https://sap-gateway.example:44300") + "/sap/opu/odata/sap/ZSRLOGON_SRV;v=1";

	/**
	 * Root of every OData service address below. host() is read once, when the class is
	 * initialized, so a later change to the gateway.host property does not reach it. Fields built
	 * from it must stay below it, because static fields are initialized in text order.
	 */
	public static final String BASE_URL = host("https://sap-gateway.example:44300") + "/sap/opu/odata/sap/";
	/**
	 * Bare root with no service path, used by the image, push registration and onboarding
	 * addresses further down.
	 */
	public static final String BASE_URL_pushing = host("https://sap-gateway.example:44300") + "/";

	/** The server named by the system property "gateway.host" (e.g. a stand-in on this machine), else the given one. */
	public static String host(String given) {
		// System.getProperty returns the second argument only when the property is unset, so with
		// no property the given host is used unchanged. A property that is set but empty is
		// returned as it is.
		return System.getProperty("gateway.host", given);
	}

	/***
	 * API : Login the user into the app with given credentials
	 * 
	 * @return
	 */
	public static String getLoginUrl(String usrid, String vrs) {
		// Both values go unencoded into quoted entity key fields, so a usrid of u1 and a vrs of 2
		// give logon_newSet(IUsrid='u1',IVrs='2').
		return BASE_URL + "ZMOB_LOGON_SRV/logon_newSet(IUsrid='" + usrid
				+ "',IVrs='" + vrs + "')";
	}

	public static String getLoginUrlQA(String userid) {
		// The user id is the whole entity key, inside quotes and unencoded.
		return BASE_URL + "ZQA_LOGIN_SRV/Quality_App_LoginSet('" + userid
				+ "')";
	}

	/***
	 * API : Login check bound to a device id
	 */
	@SuppressWarnings("deprecation")
	public static String getDeviceIdLogin(String userId, String deviceId) {
		// Only the text after IUserid is encoded, giving
		// IUserid+eq+%27...%27+and+IDeviceId+eq+%27...%27. The one-argument URLEncoder.encode uses
		// the platform default charset.
		return BASE_URL + "ZMOB_LOGIN_SRV/LOGINSet?$filter=IUserid"
				+ URLEncoder.encode(" eq '" + userId + "' and IDeviceId eq '" + deviceId + "'");
	}

	/***
	 * API : Fetches Reasons of Sale Reason from server
	 * 
	 * @return
	 */
	public static String SO_REASON_SET = BASE_URL + "ZSALES_WSERVICE_SRV/SoReasonSet?$format=json";

	public static String getCommunicationUrl(String customerCode) {
		// The filter is written already encoded, with + for spaces and %27 for quotes, so
		// customerCode goes in raw and must already be URL-safe.
		return BASE_URL + "ZMOB_COM_SRV/custcomSet?$filter=IKunnr+eq+%27"
				+ customerCode + "%27";
	}

	/***
	 * API : Today's offtake of a sold to party
	 */
	public static String getTransactionUrl(String userId, String level, String soldToParty) {
		// The date is today in the device's default time zone, formatted yyyy-MM-dd and set to
		// midnight. A new SimpleDateFormat is made on each call, so no formatter is shared between
		// threads. level is sent as passed, without the label mapping used elsewhere, and
		// SoldToParty is fixed to 'X'.
		return BASE_URL + "ZMOB_CUST_OFFTAKE_1_NEW_SRV/offtake_1_newSet?$filter=Date+eq+datetime%27"
				+ new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "T00:00:00%27+and+IUsrid+eq+%27" + userId
				+ "%27+and+Level+eq+%27" + level + "%27+and+ISoldToParty+eq+%27" + soldToParty + "%27and+SoldToParty+eq+%27X%27";
	}

	public static String getComplaintUrl(String custCode, String fromDate,
			String toDate) {

		// T00:00:00 is appended to each date, so fromDate and toDate must be plain dates. All
		// three values go in raw between pre-encoded quotes.
		return BASE_URL + "ZMOB_COMPLAINT_LIST_SRV/complaint_listSet?$filter=IKunnr+eq+%27"
				+ custCode + "%27+and+IDateLow+eq+datetime%27" + fromDate
				+ "T00:00:00%27+and+IDateHigh+eq+datetime%27" + toDate
				+ "T00:00:00%27";
	}

	public static String getSummaryUrl(String customerCode) {
		// The customer code is sent as the INotifNo value, raw.
		return BASE_URL + "ZMOB_COMPLAINT_SUMMARY_SRV_01/complaint_summarySet?$filter=INotifNo+eq+%27"
				+ customerCode + "%27";
	}

	public static String getKPIUrl(String division, String fsYear,
			String location, String matgrp, String monthFrom, String monthTo,
			String product, String salesOffice, String state, String usrid,
			String zone, String flag) {
		// Twelve clauses are joined with +and+ in the server's order, not in parameter order:
		// FsYear, MonthFrom, MonthTo, Usrid, Division, Loc, Prd, MatGrp, Zone, State, Soffc, Flag.
		// Every value is inserted unencoded.
		return BASE_URL + "ZMOB_KPI_SRV/KPISet?$filter=FsYear+eq+%27" + fsYear+ "%27+and+MonthFrom+eq+%27" + monthFrom + "%27+and+MonthTo+eq+%27"
				+ monthTo + "%27+and+Usrid+eq+%27" + usrid + "%27+and+Division+eq+%27" + division + "%27+and+Loc+eq+%27" + location + "%27+and+Prd+eq+%27"
				+ product + "%27+and+MatGrp+eq+%27" + matgrp + "%27+and+Zone+eq+%27" + zone + "%27+and+State+eq+%27" + state + "%27+and+Soffc+eq+%27"
				+ salesOffice + "%27+and+Flag+eq+%27" + flag + "%27";  
	} 

	/**
	 * API : Fetch Sales Office from Server
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getSalesOfficeUrl() {
		// The fixed filter VTWEG eq '10' is encoded to VTWEG+eq+%2710%27. Calling toString on the
		// resulting String returns the same text.
		return BASE_URL + "ZMOB_SALESAREA_DATA_SRV/SALESAREASet?$format=json&$filter="
				+ URLEncoder.encode("VTWEG eq '10'").toString();
    }


	/**
	 * API : Fetch Plant List from server
	 * @return
	 */
    public static String getPlant_url(){
    	// A fixed two-clause filter is encoded. URLEncoder keeps letters, digits and the
    	// characters . - * _ as they are, so the asterisk passes through unchanged.
    	return BASE_URL + "ZMOB_PLANT_MASTER_SRV/ZMOB_plant_MASTERSet?$filter="
				+ URLEncoder.encode("IAll eq '*'" +
						" and IEkorg eq '1000'").toString();
    }
	/****** API : Fetch Customer List from Server **/

	public static String getCustomerListUrl(String userId) {
		// The result stays empty if encoding throws. With utf-8 that cannot happen, because every
		// Java platform must support that charset.
		String url = "";

		try {
			// Unlike the one-argument calls elsewhere, the whole filter is encoded here, property
			// name included, with an explicit charset. The set URL therefore ends at a bare
			// $filter=.
			url = URLEncoder.encode("IUsrid eq '" + userId + "'", "utf-8");
			url = BASE_URL + "ZSRLOGON_NEW_SRV/CustomersSet/?$filter=" + url;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return url;
	}

	/******** API : Fetch Adhoc Customer List from Server **/

	public static String getAdhocCustomerListUrl(String userId) {
		String url = "";

		try {
			url = URLEncoder.encode("IUsrid eq '" + userId + "'", "utf-8");
			// Same construction as getCustomerListUrl, but against AdhocSet.
			url = BASE_URL + "ZSRLOGON_NEW_SRV/AdhocSet/?$filter=" + url;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return url;
	}

	/**** API : Customer Stmt Email URL *********/

	public static String getCustomerStmtEmail(String customerCode,
			String fromDate, String toDate) {
		// The customer and dates go unencoded into the entity key. toDate fills IBudatHigh and
		// fromDate fills IBudatLow, inside datetime'...' literals, so both must already be in the
		// server's datetime form.
		return BASE_URL + "ZMOB_CUST_STATEMENT_SRV/CustomerStmtSet(IKunnr='"
				+ customerCode + "',IBudatHigh=datetime'" + toDate
				+ "',IBudatLow=datetime'" + fromDate + "')?$format=json";
	}

	/**** API : RPSD Report URL *********/

	public static String GET_RPSD_REPORT_URL = BASE_URL
			+ "ZMOB_RPSD_SRV/ZMOB_RPSDSet?$filter=I_USRID";

	public static String getRPSDReportURL(String usrid) {
		// Only the tail after I_USRID is built here. Encoding turns " eq 'u1'" into +eq+%27u1%27,
		// which completes the property name that GET_RPSD_REPORT_URL ends with.
		String url = " eq " + "'" + usrid + "'";
		url = GET_RPSD_REPORT_URL + URLEncoder.encode(url).toString();
		return url;
	}

	/**** API : RPSD Material Detail Report URL *********/

	public static String GET_RPSD_URL = BASE_URL
			+ "ZGET_RPSD_SRV/RpsdSet(ImpMatnr=";

	public static String getRPSDurl(String impVkbur, String impVkorg,
			String impVtweg, String impMatnr, String impBzirk, String impAugru) {
		// GET_RPSD_URL already opens the key with ImpMatnr=, so impMatnr goes first although it is
		// the fourth parameter. The other key fields follow in a fixed order, all unencoded.
		return GET_RPSD_URL + "'" + impMatnr + "',ImpVkbur='" + impVkbur
				+ "',ImpVkorg='" + impVkorg + "',ImpVtweg='" + impVtweg
				+ "',ImpBzirk='" + impBzirk + "',ImpAugru='" + impAugru
				+ "')?$format=json";
	}

	
	public static String getBoardSaleKPIUrl(String division,
			String materatial_division, String fsYear, String location,
			String matgrp, String monthFrom, String monthTo, String product,
			String salesOffice, String state, String usrid, String zone) {
		// Same clauses as getKPIUrl, plus MaterialDivision after Division, with Flag fixed to T
		// instead of being passed in.
		return BASE_URL + "ZMOB_KPI_SRV/KPISet?$filter=FsYear+eq+%27" + fsYear
				+ "%27+and+MonthFrom+eq+%27" + monthFrom + "%27+and+MonthTo+eq+%27"
				+ monthTo + "%27+and+Usrid+eq+%27" + usrid + "%27+and+Division+eq+%27"
				+ division + "%27+and+MaterialDivision+eq+%27" + materatial_division
				+ "%27+and+Loc+eq+%27" + location + "%27+and+Prd+eq+%27" + product
				+ "%27+and+MatGrp+eq+%27" + matgrp + "%27+and+Zone+eq+%27" + zone
				+ "%27+and+State+eq+%27" + state + "%27+and+Soffc+eq+%27" + salesOffice
				+ "%27+and+Flag+eq+%27T%27";
	}


	/**** API : RPSD Account Statement Report URL *********/

	public static String ACCOUNT_STATEMENT_REPORT_URL = BASE_URL
			+ "ZMOB_ZCUST_STMNT_SRV/ZMOB_ZCUST_STMNTSet?$format=json&$filter=IKunnr";

	public static String getAccountStatementReportURL(String kunnr,
			String ibudatlow, String ibudatHigh) {

		// Builds the tail after IKunnr: the customer clause, then the low and high posting-date
		// bounds. All three are encoded together below.
		String url = " eq " + "'" + kunnr
				+ "'";

		url += " and IBudatLow eq datetime'" + ibudatlow
				+ "' and IBudatHigh eq datetime'" + ibudatHigh + "'";
		url = ACCOUNT_STATEMENT_REPORT_URL + URLEncoder.encode(url).toString();
		return url;
	}

	/**** API : RPSD Account Balance Report URL *********/

	public static String CUSTOMER_BALANCE_REPORT_URL = BASE_URL
			+ "ZMOB_CUST_BAL_SRV/ZMOB_CUST_BALSet?$format=json&$filter=IKunnr";

	public static String getCustomerBalanceReportURL(String kunnr,
			String ibudatlow, String ibudatHigh) {

		String url = " eq " + "'" + kunnr + "'";

		// Same three clauses as the account statement, plus IKkber fixed to '1000'.
		url += " and IBudatLow eq datetime'" + ibudatlow
				+ "' and IBudatHigh eq datetime'" + ibudatHigh
				+ "' and IKkber eq '1000'";

		url = CUSTOMER_BALANCE_REPORT_URL + URLEncoder.encode(url).toString();

		return url;
	}

	/**** API : Customer Invoice Report URL *********/

	public static String CUSTOMER_INVOICE_REPORT_URL = BASE_URL
			+ "ZMOB_INVOICE_SRV/zmob_invoiceSet?$format=json&$filter=IKunnr";

	public static String getCustomerInvoiceReportURL(String kunnr,
			String ibudatlow, String ibudatHigh) {

		String url = " eq " + "'" + kunnr + "'";

		// Same three-clause tail as the account statement, against the invoice set.
		url += " and IBudatLow eq datetime'" + ibudatlow
				+ "' and IBudatHigh eq datetime'" + ibudatHigh + "'";

		url = CUSTOMER_INVOICE_REPORT_URL + URLEncoder.encode(url).toString();

		return url;
	}

	/**** API : Invoice Detail Report URL *********/

	public static String INVOICE_DETAILS_REPORT_URL = BASE_URL
			+ "ZMOB_INV_DETAILS_SRV/ZMOB_INV_DETAILSSet?$filter=IVbeln";

	public static String getInvoiceDetailReportURL(String invoiceNo) {
		// One clause completes IVbeln, encoded.
		String url = " eq " + "'" + invoiceNo + "'";
		return INVOICE_DETAILS_REPORT_URL + URLEncoder.encode(url).toString();
	}

	public static String getInvoiceEmailURL(String invoiceNo) {
		// Entity addressed by the invoice number alone, unencoded.
		return BASE_URL + "ZMOB_CUST_INVOICE_NEW_SRV/CustInvoiceSet(IInvno='"
				+ invoiceNo + "')?$format=json";
	}

	/**** API : Security Account Balance URL, dated today *********/

	public static String SECURITY_ACC_BALANCE_URL = BASE_URL
			+ "ZMOB_CUST_LIMIT_SRV/ZMOB_CUST_LIMITSet";

	public static String getSecurityAccBalanceURL(String kunnr, String ikkber) {
		// IBudatHigh and IBudatLow both come from the current time through DateTimeUtil, so the
		// range is the moment of the call. ikkber is passed in here, whereas
		// getCustomerBalanceReportURL fixes it.
		return SECURITY_ACC_BALANCE_URL + "(IKunnr='" + kunnr + "',IKkber='" + ikkber + "',IBudatHigh=datetime'"
				+ DateTimeUtil.convertIntoDateForServer_By_TIMESTAMP(System.currentTimeMillis())
				+ "',IBudatLow=datetime'"
				+ DateTimeUtil.convertIntoDateForServer_By_TIMESTAMP(System.currentTimeMillis()) + "')?$format=json";
	}

	/**** API : Customer Report Report URL *********/

	public static String CUSTOMER_TAKE_OFF_REPORT_URL = BASE_URL
			+ "ZMOB_OFFTAKE_NEW_SRV/OffTake_SummarySet?$format=json&$filter=IUsrid";

	public static String getCustomerReportURL(String ivkbur, String ibudatlow,
			String ibudatHigh, String soldToPatry, String fyear, String shiptoparty) {

		// Logs the raw inputs under the tag URL before the address is built.
		Log.d("URL", "Customer " + ivkbur);
		Log.d("URL", "from Date " + ibudatlow);
		Log.d("URL", "to Date " + ibudatHigh);

		// Monthfrom and MonthTo are always sent empty, so the period comes only from FROMDATE,
		// TODATE and Fyear. ivkbur fills the clause on IUsrid, the property that
		// CUSTOMER_TAKE_OFF_REPORT_URL ends with.
		String url = " eq " + "'" + ivkbur + "' and Monthfrom eq '' and MonthTo eq ''" +" and Fyear eq '"+fyear+"'"+" and FROMDATE eq datetime'" + ibudatlow+ "'"+" and SOLD_PARTY eq '"+ soldToPatry+"'"+" and SHIP_PARTY eq '"+shiptoparty+"'";

		// CUSTOFFTAKE1 is fixed to 'Z'.
		url += " and TODATE eq datetime'" + ibudatHigh+ "' and CUSTOFFTAKE1 eq 'Z'";
		// Logged before encoding, so the log shows the readable filter.
		Log.d("ReportUrl", "append url " + CUSTOMER_TAKE_OFF_REPORT_URL + url);
		url = URLEncoder.encode(url).toString();
		return CUSTOMER_TAKE_OFF_REPORT_URL +url;
	}

	public static String GET_EDS_TDS_REPORT_URL = BASE_URL+"ZMOB_OFFTAKE_NEW_SRV/OffTake_SummarySet?$filter=IUsrid";

    public static String GET_EDS_TDS_REPORT_NEW_URL = BASE_URL+"ZGET_TDS_EDS_SRV/GET_TDS_EDSSet?$filter=I_USRID";

    public static String getEDSVsTDSReportNewURL(String iusrid, String fromdate, String todate,
                                              String division, String zone, String state,
                                              String soffc, String matgrp, String individual,
												 String flag, String tdsEds) {

		// A value equal to its own field label (Product, Zone, Sales Office, State) is sent as an
		// empty string. The match ignores case but not surrounding spaces, and a null argument
		// throws NullPointerException.
		if(matgrp.equalsIgnoreCase("Product"))
			matgrp="";
		if(zone.equalsIgnoreCase("Zone"))
			zone="";
		if(soffc.equalsIgnoreCase("Sales Office"))
			soffc="";
		if(state.equalsIgnoreCase("State"))
			state="";

		// Individual, Cumulative and Quarter become I, C and Q. Any other value, such as a code
		// already given, goes through unchanged.
		if(individual.equalsIgnoreCase("Individual"))
			individual="I";
		else if(individual.equalsIgnoreCase("Cumulative"))
			individual="C";
		else if(individual.equalsIgnoreCase("Quarter"))
			individual="Q";

		// Both Boards & Panels divisions share the name; for 30 callers hand in the code, which passes unchanged.
		if (division.equalsIgnoreCase("Roofing"))
				division="10";
		else if (division.equalsIgnoreCase("Boards & Panels"))
				division="20";
		else if (division.equalsIgnoreCase("Boards & Panels"))
				division="30";


		// The tail holds eleven conditions, the first completing I_USRID. flag goes to
		// DETAIL_SUMMARY and tdsEds to TDS_EDS as passed. The whole tail is encoded once below.
		String url = " eq " + "'" + iusrid + "' and SPART eq '"+division+"' and ZONE1 eq '"+zone+"' and VKBUR eq '"+soffc+"' and STATE eq '"+state+"' and MT_GRP eq '"+matgrp+"' and FROMDATE eq datetime'" + fromdate + "'";
		url += " and TODATE eq datetime'" + todate + "'" + " and INDIVIDUAL_CONSOLIDATE  eq '" + individual+"'" + " and DETAIL_SUMMARY eq '"+flag+"'" + " and TDS_EDS eq '"+ tdsEds +"'";
		Log.d("ReportUrl", "append url " + GET_EDS_TDS_REPORT_NEW_URL + url);
		url = URLEncoder.encode(url).toString();
		return GET_EDS_TDS_REPORT_NEW_URL + url;
	}

	/**** API : Sales Trends Report URL *********/

	public static String GET_SALES_TRENDS_REPORT_URL = BASE_URL+"ZCUSTOFFTAKE2_NEW_SRV/zcustofftake2SET?$filter=I_USRID";

	public static String getSalesTrendsReportNewURL(String iusrid, String month, String year,
			String division, String zone, String state, String areaLevel, String area,
			String depot, String salesOffice, String matgrp, String dailyCom,
			String unused1, String unused2) {

		// The area sent is the most specific one chosen; its type is P, D, Z, R or S
		String areaType;
		// areaLevel is compared after trimming and ignoring case. Plant keeps the area the caller
		// passed. A level other than Plant, Depot or Zone sends both AREA and AREA_TYPE empty.
		if (areaLevel.trim().equalsIgnoreCase("Plant")) {
			areaType = "P";
		} else if (areaLevel.trim().equalsIgnoreCase("Depot")) {
			// Depot replaces the area with the depot argument.
			area = depot;
			areaType = "D";
		} else if (areaLevel.trim().equalsIgnoreCase("Zone")) {
			// Under Zone the three checks run in turn, and each later real value overrides the
			// type: zone gives Z, state R, sales office S. With zone North, state State and sales
			// office Sales Office, the type is Z, state becomes North and the area is North. With
			// state KA instead, the type is R and the area is KA.
			if (!zone.trim().equalsIgnoreCase("Zone") && !zone.trim().equalsIgnoreCase("")) {
				areaType = "Z";
			} else {
				// A placeholder or empty zone clears both the zone and the type. With no zone,
				// state or office chosen, area and type are therefore both empty.
				zone = "";
				areaType = "";
			}
			if (!state.trim().equalsIgnoreCase("State") && !state.trim().equalsIgnoreCase("")) {
				areaType = "R";
			} else {
				// With no state chosen, state takes the zone value, so the area falls back to the
				// zone.
				state = zone;
			}
			if (!salesOffice.trim().equalsIgnoreCase("Sales Office") && !salesOffice.trim().equalsIgnoreCase("")) {
				areaType = "S";
				area = salesOffice;
			} else {
				area = state;
			}
		} else {
			areaType = "";
			area = "";
		}

		// Product as the material group means none is chosen, and it is sent empty.
		if (matgrp.equalsIgnoreCase("Product"))
			matgrp = "";

		// Cumulative and Daily become C and D. Any other value passes unchanged.
		if (dailyCom.equalsIgnoreCase("Cumulative"))
			dailyCom = "C";
		else if (dailyCom.equalsIgnoreCase("Daily"))
			dailyCom = "D";

		// Both Boards & Panels divisions share the name; for 30 callers hand in the code, which passes unchanged.
		if (division.equalsIgnoreCase("Roofing"))
			division = "10";
		else if (division.equalsIgnoreCase("Boards & Panels"))
			division = "20";
		else if (division.equalsIgnoreCase("Boards & Panels"))
			division = "30";

		// zone, state, depot and salesOffice only steer the area choice above and are not sent as
		// clauses of their own. month and year go in as passed.
		String url = " eq '" + iusrid + "' and SPART eq '" + division + "' and MT_GRP eq '" + matgrp + "' and MONTH eq '" + month
				+ "' and YEAR eq'" + year + "' and AREA eq'" + area + "' and AREA_TYPE eq '" + areaType + "' and DAILY_COM eq '"
				+ dailyCom + "'";
		// Logs the readable filter before it is encoded.
		Log.d("ReportUrl", "append url " + GET_SALES_TRENDS_REPORT_URL + url);
		return GET_SALES_TRENDS_REPORT_URL + URLEncoder.encode(url).toString();
	}

	/**** API : Price Trends Report URL *********/

	public static String GET_PRICE_TRENDS_REPORT_URL = BASE_URL+"ZPRICE_TREND_CHART_SRV/PRICE_TRENDSet?$filter=DATE";

	public static String getPriceTrendsReportURL(String date, String zone, String state,
			String soffc, String division, String frequency, String matgrp) {
		// Placeholder labels for zone, state and sales office are sent empty, matched ignoring
		// case.
		if (zone.equalsIgnoreCase("Zone"))
			zone = "";
		if (state.equalsIgnoreCase("State"))
			state = "";
		if (soffc.equalsIgnoreCase("Sales Office"))
			soffc = "";

		// Any frequency other than Monthly, ignoring case, selects WEEKLY. The chosen word becomes
		// a property name whose value must be 'X'.
		String frequencyFlag = frequency.equalsIgnoreCase("Monthly") ? "MONTHLY" : "WEEKLY";

		// Both Boards & Panels divisions share the name; for 30 callers hand in the code, which passes unchanged.
		if (division.equalsIgnoreCase("Roofing"))
			division = "10";
		else if (division.equalsIgnoreCase("Boards & Panels"))
			division = "20";
		else if (division.equalsIgnoreCase("Boards & Panels"))
			division = "30";

		// This text is the only part passed through URLEncoder. The DATE clause before it and the
		// frequency clause after it are written already encoded.
		String url = "' and MAT_GRP eq '" + matgrp + "' and ZONE eq '" + zone + "' and STATE eq '" + state + "' and SOFFC eq '"
				+ soffc + "' and DIVISION eq '" + division + "'";
		// The log shows the set URL and the readable tail only, without the date or frequency
		// parts.
		Log.d("PRICE_TREND", "append url " + GET_PRICE_TRENDS_REPORT_URL + url);
		// The pieces are joined in this order: the set URL ending in DATE, then +eq+, the raw date
		// with T00:00, the encoded tail, +and+, the frequency word, and +eq+%27X%27. The date is
		// inserted unencoded.
		return GET_PRICE_TRENDS_REPORT_URL + "+eq+" + date + "T00:00" + URLEncoder.encode(url) + "+and+" + frequencyFlag
				+ "+eq+%27X%27";
	}

	/**** API : Daily Collection Report URL *********/

	public static String GET_COLLECTION_REPORT_URL = BASE_URL+"ZPP_COLLECTION_SRV/COLLECTIONSet?$filter=I_DATE";

	public static String getDailyCollectionReportURL(String date, String zone, String state,
			String soffc, String division, String unused1, String unused2) {
		// Logs the division label as received, before it is mapped.
		Log.d("DIVISION=", division);
		if (zone.equalsIgnoreCase("Zone"))
			zone = "";
		if (state.equalsIgnoreCase("State"))
			state = "";
		if (soffc.equalsIgnoreCase("Sales Office"))
			soffc = "";

		// Roofing maps to 10 in the else branch. Among other values, Boards & Panels gives 20,
		// ESBS gives 30, and unmatched values go through unchanged.
		if (!division.equalsIgnoreCase("Roofing")) {
			if (division.equalsIgnoreCase("Boards & Panels"))
				division = "20";
			else if (division.equalsIgnoreCase("Boards & Panels"))
				division = "30";
			else if (division.equalsIgnoreCase("ESBS"))
				division = "30";
		} else {
			division = "10";
		}

		// Only this tail is encoded. The I_DATE clause before it is written raw, in the same way
		// as in getPriceTrendsReportURL.
		String url = "' and I_ZONE eq '" + zone + "' and I_STATE eq '" + state + "' and I_SALE_OFF eq '" + soffc
				+ "' and I_BU eq '" + division + "'";
		Log.d("Daily Collection", "append url " + GET_COLLECTION_REPORT_URL + url);
		return GET_COLLECTION_REPORT_URL + "+eq+" + date + "T00:00" + URLEncoder.encode(url);
	}

	/**** API : Pending SO Detail URL *********/

	public static String GET_PENDING_SO_DETAIL_URL = BASE_URL+"ZMOB_PENDING_SO_DETAIL_SRV/PENDING_SOSet?$format=json&$filter=DIVISION";

	public static String getPendingSOOrderDetailURL(String todate, String fromdate, String division,
			String zone, String plantDepot, String userId, String level) {
		// LEVEL uses the mapping found throughout the class: Sales Representative to EMPL, Zonal
		// Head to ZONE, Sales Head to SALE, and any other value to BUSS, matched ignoring case. A
		// null level throws NullPointerException. todate is the first parameter and fromdate the
		// second.
		String url = " eq '" + division + "' and ZONE eq '" + zone + "' and USERID eq '" + userId + "' and LEVEL eq '"
				+ (level.equalsIgnoreCase("Sales Representative") ? "EMPL" :
				(level.equalsIgnoreCase("Zonal Head") ? "ZONE" :
						(level.equalsIgnoreCase("Sales Head") ? "SALE" : "BUSS")))
				+ "'  and PLANT_DEPOT eq '" + plantDepot + "' and FROMDATE eq datetime'" + fromdate + "' and TODATE eq datetime'" + todate
				+ "'";
		return GET_PENDING_SO_DETAIL_URL + URLEncoder.encode(url).toString();
	}

	/**
	 * Ends with &, so callers append their own query options.
	 */
	public static String GET_DEVIATION_REPORT_URL = BASE_URL+"ZMOB_DEVIATION_SRV/DeviationSet?$format=json&";

	/**** API : Activity Report URL *********/

	public static String ACTIVITY_REPORT_URL = BASE_URL
			+ "ZMOB_CUST_ACTIVITY_SRV/ZMOB_CUST_ACTIVITYSet?$format=json&$filter=IMonth";

	public static String getActivityReportURL(String month, String year) {
		// The tail completes IMonth, then adds IYear.
		String url = " eq '" + month + "' and IYear eq '" + year + "'";
		return ACTIVITY_REPORT_URL + URLEncoder.encode(url).toString();
	}

	/**** API : Customer Visit Report URL, per sales representative or higher level *********/

	public static String CUSTOMER_VISIT_REPORT_HIGHER_LEVEL_URL = BASE_URL
			+ "ZMOB_CUST_VISIT_SRV/ZMOB_CUST_TFINALSet?$format=json&$filter=";

	public static String CUSTOMER_VISIT_REPORT_SALES_REPRESENTETIVE_URL = BASE_URL
			+ "ZMOB_CUST_VISIT_SRV/ZMOB_cust_visitSet?$format=json&$filter=";

	public static String getCustomerVisitReportURL(String quarter, String year,
			boolean isSalesRepresentative, String userId) {
		// Both set URLs end at $filter=, so this text starts with a space and a property name, and
		// encoding turns that leading space into +.
		String url = " IQuat eq '" + quarter + "' and IUsrid eq '" + userId + "' and IYear eq '" + year + "'";
		// Only the entity set differs between the two levels; the filter is identical.
		if (isSalesRepresentative) {
			return CUSTOMER_VISIT_REPORT_SALES_REPRESENTETIVE_URL + URLEncoder.encode(url).toString();
		}
		return CUSTOMER_VISIT_REPORT_HIGHER_LEVEL_URL + URLEncoder.encode(url).toString();
	}

	/**** API : RPSD Take Off Summary Report URL *********/

	public static String TAKE_OFF_SUMMARY_REPORT_URL = BASE_URL
			+ "ZMOB_OFFTAKE_NEW_SRV/OffTake_SummarySet?$format=json&$format=json&$filter=IUsrid";

	public static String getTakeOffSummaryReportURL(String date, String userId,
			String level) {

		// The tail after IUsrid, with the level label mapped to EMPL, ZONE, SALE or BUSS.
		String url = " eq " + "'" + userId + "'"
				+ " and Level eq '"
				+ (level.equalsIgnoreCase("Sales Representative") ? "EMPL" :(level
						.equalsIgnoreCase("Zonal Head") ? "ZONE" : (level
						.equalsIgnoreCase("Sales Head") ? "SALE" : "BUSS")))
				+ "'";

		// date is placed inside datetime'...' unchanged, so it must already be in the server's
		// datetime form.
		url += " and Date eq datetime'" + date + "'";

		url = TAKE_OFF_SUMMARY_REPORT_URL + URLEncoder.encode(url).toString();

		return url;
	}

	/**** API : Single Customer Info URL *********/

	public static String SINGLE_CUSTOMER_INFO_URL = BASE_URL
			+ "ZMOB_CUST_MASTER_SRV/ZMOB_CUST_MASTERSet?$format=json&$filter=IKunnr";

	public static String getSingleCustomerInfoReportURL(String ikunnr) {

		String url = " eq " + "'" + ikunnr + "'";

		url = SINGLE_CUSTOMER_INFO_URL + URLEncoder.encode(url).toString();

		return url;
	}

	/**** API : Take Off Report URL *********/

	public static String TAKE_OFF_REPORT_URL = BASE_URL
			+ "ZMOB_OFFTAKE_NEW_SRV/OfftakeSet?$filter=Date";

	public static String getTakeOffReportURL(String date, String soffc,
			String userId, String level) {

		// The tail after Date holds the Soffc, IUsrid and Level clauses, with the level mapped as
		// in getTakeOffSummaryReportURL.
		String url = " eq datetime'" + date
				+ "' and Soffc eq '" + soffc + "'" + "and IUsrid eq '"+ userId + " '" + "and Level eq '"
				+ (level.equalsIgnoreCase("Sales Representative") ? "EMPL"
				:  (level.equalsIgnoreCase("Zonal Head") ? "ZONE"
				: (level.equalsIgnoreCase("Sales Head") ? "SALE" : "BUSS")))
				+ "'";

		url = TAKE_OFF_REPORT_URL + URLEncoder.encode(url).toString();

		return url;
	}

	/******** API : Approval Of ManageExpense Code **********/

	public static String getApprovalOfManageExpenseToken() {
		// Service root of the expense update service, with no entity set.
		return BASE_URL + "ZGET_EXPENSEUPDATE_SRV";
	}

	public static String getApprovalOfManageExpense(String ISDate, String IEDate,
			String IUName) {

		// Each value is trimmed, and the user name is also upper-cased, before going into the key.
		// A null argument throws NullPointerException.
		return BASE_URL + "ZGET_EXPENSEUPDATE_SRV/UpdateExpenseSet"
				+ "(Fromdate=datetime'" + ISDate.trim() + "',Todate=datetime'"
				+ IEDate.trim() + "',IUname='" + IUName.trim().toUpperCase()
				+ "')";
	}

	/** API : Expense creation */

	public static String Expense_Create_TOKEN = BASE_URL + "ZEXPENSE_SRV";

	/**
	 * The set address extends Expense_Create_TOKEN, which names only the service root. The same
	 * pairing of token and set recurs for the sync, approval and sales order addresses below.
	 */
	public static String Expense_Create = Expense_Create_TOKEN + "/ExpenseCreationSet";

	/** API : Manage Expense Report Filter Url */

	public static String MANAGE_EXPENCE_FILTER = BASE_URL
			+ "ZGET_MANAGEEXPENSE_SRV/ManageExpenseSet?$format=json&$filter=Vdate";

	/**
	 * Beat plan counterpart of MANAGE_EXPENCE_FILTER; its filter starts at VisitDate.
	 */
	public static String MANAGE_EXPENCE_FILTER1 = BASE_URL
			+ "ZGET_BEATPLANEXP_SRV/BeatPlanSet?$format=json&$filter=VisitDate";

	public static String getManageExpenceFilterBeatUrl(
			String fromdate, String todate, String username) {
		// VisitDate is bounded with ge and le, so both end dates are included, and CreatedBy
		// limits the result to one user.
		String urlPara = " ge datetime'" + fromdate + "'" + " and VisitDate le datetime'"
				+ todate + "'" + " and CreatedBy eq '" + username+"'";
		urlPara = MANAGE_EXPENCE_FILTER1 + URLEncoder.encode(urlPara).toString();
		return urlPara;
	}

	public static String getManageExpenceFilterUrl(String fromdate,
			String todate, String scope, String user) {

		String urlPara;
		// Self, ignoring case, asks for the user's own records with Team empty; any other value
		// asks for the team with Team 'X'. In both branches scope is inserted as a property name
		// whose value must be 'X'.
		if (user.equalsIgnoreCase("Self"))
			urlPara = " ge datetime'" + fromdate + "'"
					+ " and Vdate le datetime'" + todate + "'" + " and "
					+ scope + " eq 'X'" + " and Team eq ''";
		else
			urlPara = " ge datetime'" + fromdate + "'"
					+ " and Vdate le datetime'" + todate + "'" + " and "
					+ scope + " eq 'X'" + " and Team eq 'X'";

		urlPara = MANAGE_EXPENCE_FILTER + URLEncoder.encode(urlPara).toString();

		return urlPara;
	}

	/** API : Beat plans with their expenses between two dates; the last two parameters are unused */
	public static String getManageExpenseUrl(String fromDate, String toDate, String scope, String user) {
		String url = "";
		try {
			// $expand=BeatExpenses asks the server to return each beat plan with its expenses
			// inline. getExpenseCreateUrl builds the same request.
			url = URLEncoder.encode("VisitDate ge datetime'" + fromDate
					+ "'  and VisitDate le datetime'" + toDate + "'", "utf-8");
			url = BASE_URL + "ZGET_BEATPLAN_SRV/BeatPlanSet?$format=json&$expand=BeatExpenses&$filter=" + url;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}

	/***** API : Manage Sales Order url */

	public static String MANAGE_SALES_ORDER_FILTER = BASE_URL + "ZSALESORDER_GET_NEW_SRV/" + "SalesOrdersSet?$format=json&$filter=Fromdate";

	public static String getManageOrderFilterURL( String fromdate, String todate, String customer, String iuname, String level, String status) {
		// The level label is mapped to EMPL, ZONE, SALE or BUSS before use.
		level = (level.equalsIgnoreCase("Sales Representative") ? "EMPL" :
				(level.equalsIgnoreCase("Zonal Head") ? "ZONE" : (level
						.equalsIgnoreCase("Sales Head") ? "SALE" : "BUSS")));

		// Fromdate, the property that the set URL ends with, takes ge and Todate takes le. SOBAL
		// 'X' separates this list from getPendingManageOrderFilterURL, which sends SOBAL empty.
		String urlPara = " ge datetime'" + fromdate + "'" + " and Todate le datetime'" + todate
				+ "'" + " and Customer eq '" + customer + "'"+ " and IUname eq '" + iuname + "' and ILevel eq '"+ level + "'"
				+ " and IStatus eq '" + status+"'" + " and SOBAL eq 'X'";
		urlPara = MANAGE_SALES_ORDER_FILTER + URLEncoder.encode(urlPara).toString();

		return urlPara;
	}

	public static String getPendingManageOrderFilterURL(String fromdate, String todate, String customer, String iuname, String level, String status) {
		level = (level.equalsIgnoreCase("Sales Representative") ? "EMPL" :
				(level.equalsIgnoreCase("Zonal Head") ? "ZONE" :
						(level.equalsIgnoreCase("Sales Head") ? "SALE" : "BUSS")));

		// Same filter as getManageOrderFilterURL, except that SOBAL is empty.
		String urlPara = " ge datetime'" + fromdate + "'" + " and Todate le datetime'" + todate + "'"
				+ " and Customer eq '" + customer + "'"+ " and IUname eq '" + iuname + "' and ILevel eq '" +level + "'"
				+ " and IStatus eq '" + status +"'"+ " and SOBAL eq ''";

		urlPara = MANAGE_SALES_ORDER_FILTER + URLEncoder.encode(urlPara).toString();

		return urlPara;
	}

	public static String MANAGE_SALES_APPPROVAL_TOKEN_URL = BASE_URL + "ZMOB_SO_STATUS_SRV";

	public static String MANAGE_SALES_APPPROVAL_URL = MANAGE_SALES_APPPROVAL_TOKEN_URL + "/SOStatusSet";

	public static String getSalesOrderApprovalURL(String iVbeln) {
		// Order status entity keyed by the sales order number alone, unencoded.
		return MANAGE_SALES_APPPROVAL_URL + "(IVbeln='" + iVbeln + "')";
	}

	/* API : Fetches Customer List from Server */
	public static String I_CUSTOMER_LISTING_URL = BASE_URL + "ZMOB_SHIPTOPARTY_SRV/CustomerSet?$format=json&$filter=ICustomerName";

	/**
	 * Same CustomerSet as I_CUSTOMER_LISTING_URL, but its filter starts at IAccGroup, which the
	 * getICustomerURL methods below fill with an account group.
	 */
	public static String I_CUSTOMER_LISTING_URLSOLD = BASE_URL + "ZMOB_SHIPTOPARTY_SRV/CustomerSet?$format=json&$filter=IAccGroup";

	public static final String getICustomerURL(String iCustomerName, String iCustomerCode, String iSalesOffice, String iSpart, String iVtweg) {

		// Single quotes in the customer name are doubled, the OData way to write a quote inside a
		// string literal, so O'Neil is sent as O''Neil. IAccGroup is always empty here.
		String url = " eq " + "'" + iCustomerName.replace("'", "''")+"'" + " and ISalesOffice eq '" + iSalesOffice+"' and ICustomerCode eq '"+iCustomerCode + "'and IAccGroup eq '' and ISpart eq '"+iSpart+"' and IVtweg eq '"+iVtweg+"'";

		url = I_CUSTOMER_LISTING_URL + URLEncoder.encode(url).toString();
		return url;
	}

	public static String LOCATION_SYNC_TOKEN = BASE_URL
			+ "ZMOB_LOCATION_SRV_01";

	public static String LOCATION_SYNC_URL = LOCATION_SYNC_TOKEN
			+ "/geoSet";

	/**
	 * Image service under the bare root; BEAT_IMAGE_URL adds its entity set.
	 */
	public static final String BEAT_IMAGE_TOKEN_URL = BASE_URL_pushing
			+ "com.example.image";

	public static final String BEAT_IMAGE_URL = BEAT_IMAGE_TOKEN_URL
			+ "/SaveImagestringSet";

	/**
	 * The QA service root lives under BASE_URL, while UPLOAD_IMAGE reaches a service of the same
	 * name under the bare root.
	 */
	public static String IMAGE_UPLOAD_SYNC_TOKEN = BASE_URL + "ZQA_LOGIN_SRV";

	public static String UPLOAD_IMAGE = BASE_URL_pushing + "ZQA_LOGIN_SRV/SaveImagestringSet";

	public static String UPLOAD_IMAGE_URL = BASE_URL + "ZMOB_PHOTO_UPLOAD_SRV/SaveImagestringSet";

	// Nearby Customer URL
	public static String NEARBY_CUST_URL = BASE_URL + "ZMOB_NEARBYCUST_SRV/nearbycustSet?$filter=ILatitude";

	public static final String getNearByCustURL(String latitude,
			String longitude) {
		// The coordinates are sent as the strings given, so their format, including the decimal
		// separator, is up to the caller.
		String nearByCustURL = " eq " + "'" + latitude + "'"
				+ " and ILongitude eq '" + longitude + "'";
		nearByCustURL = NEARBY_CUST_URL + URLEncoder.encode(nearByCustURL).toString();
		return nearByCustURL;

	}

	public static String ACTIVITY_URL = BASE_URL + "ZACTVT_MASTER_SRV/"
			+ "ZKT_ACTIVITY_MASTSet";

	public static String BEAT_URL = BASE_URL+ "ZBEATN_SHELP_SRV/beatn_sSet";

	public static String COUNTRY_URL = BASE_URL + "ZBEATREGION_MASTER_SRV/CountrySet";

	public static String STATE_URL = BASE_URL + "ZBEATREGION_MASTER_SRV/StateSet";

	public static String CITY_URL = BASE_URL + "ZBEATREGION_MASTER_SRV/CitySet?";

	public static String BRAND_URL = BASE_URL + "ZBEATSTOCK_MASTER_SRV/BrandsSet";

	public static String PROFESSION_SET = BASE_URL + "ZPROFESSION_SRV/ProfessionSet";

	public static String SKU_URL = BASE_URL + "ZBEATSTOCK_MASTER_SRV/SKUSet";

	public static String PRODUCT_URL = BASE_URL+ "ZBEATSTOCK_MASTER_SRV/ProductsSet";

	/**
	 * The beat data, checklist and competitor sync tokens all name the same service root, and each
	 * one feeds a different entity set.
	 */
	public static String BEAT_DATA_SET_SYNC_token = BASE_URL+ "ZBEATTASK_CREATE_SRV";

	public static String BEAT_DATA_SET_SYNC = BEAT_DATA_SET_SYNC_token+ "/BeatDataSet";

	public static String BEAT_CHECKLIST_SYNC_TOKEN = BASE_URL+ "ZBEATTASK_CREATE_SRV";

	public static String BEAT_CHECKLIST_SYNC = BEAT_CHECKLIST_SYNC_TOKEN+ "/CheckListSet";

	public static String BEAT_COMPETITOR_SYNC_TOKEN = BASE_URL+ "ZBEATTASK_CREATE_SRV";

	public static String BEAT_COMPETITOR_SYNC = BEAT_COMPETITOR_SYNC_TOKEN+ "/CompStockUpdSet";

	public static String BEAT_APPROVAL_TOKEN = BASE_URL+ "ZBEAT_APPROVE_SRV";

	public static String BEAT_PLAN_TABLE_SYNC_TOKEN = BASE_URL+ "ZBEATPLAN_SRV";

	public static String BEAT_PLAN_TABLE_SYNC = BEAT_PLAN_TABLE_SYNC_TOKEN+ "/BeatPlanSet";

	/**
	 * Calendar set under the beat plan service; CALENDER_SET_URL is the same set with
	 * $format=json.
	 */
	public static String CALENDER_MAIN_TABLE_SYNC = BEAT_PLAN_TABLE_SYNC_TOKEN+ "/CalenderSet";

	public static final String CALENDER_SET_URL = BASE_URL+ "ZBEATPLAN_SRV/CalenderSet?$format=json";


	public static String getBeatGeneralUrl(String beatid, String kunnr,
			String iuname, String ivisitdate) {
		// Reads BeatDataSet, the same set the sync writes to, adding IRead 'X' to the filter.
		String beaturl = BEAT_DATA_SET_SYNC + "?$format=json&$filter=BeatId";
		String query = "";
		try {
			query = " eq '" + beatid + "' and IRead eq 'X' and IUname eq '"
					+ iuname + "' and Kunnr eq '" + kunnr
					+ "' and IVisitDate eq datetime'" + ivisitdate + "'";
			// If encoding throws, the URL is returned with its filter ending at BeatId and no
			// condition.
			query = URLEncoder.encode(query, "UTF-8");

			beaturl += query;

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return beaturl;
	}

	public static String getBeatCheckList(String beatid, String kunnr,
			String iuname, String ivisitdate) {

		String CheckListquery = "";
		try {

			// IRead 'X' joins the key fields, as in getBeatGeneralUrl.
			CheckListquery = URLEncoder.encode(" eq '" + beatid + "' and IRead eq 'X' and IUname eq '" + iuname + "' and Kunnr eq '" + kunnr
					+ "' and IVisitDate eq datetime'" + ivisitdate + "'", "UTF-8");

			Log.d("UrlDebug", "RFCBeatCHeckList =" + CheckListquery);

		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		// Uses CheckListReadSet on the token, not BEAT_CHECKLIST_SYNC. It is appended after the
		// try block, so an encoding failure leaves the filter at a bare BeatId.
		String beat = BEAT_CHECKLIST_SYNC_TOKEN + "/CheckListReadSet?$format=json&$filter=BeatId"
				+ CheckListquery;
		return beat;

	}

	public static String getBeatCompetitors(String beatId, String kunnr,
			String iuname, String ivisitDate) {
		// Reads CompStockSet, while BEAT_COMPETITOR_SYNC writes to CompStockUpdSet.
		String compStock = BEAT_COMPETITOR_SYNC_TOKEN + "/CompStockSet?$format=json&$filter=BeatId";
		String query = "";
		try {
			query = " eq '" + beatId + "' and IRead eq 'X' and IUname eq '" + iuname + "' and Kunnr eq '" + kunnr
					+ "' and IVisitDate eq datetime'" + ivisitDate + "'";
			query = URLEncoder.encode(query, "UTF-8");

			compStock += query;

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return compStock;
	}

	// -----------------------------------ACTIVITY
	// SYNC--------------------------------
	// -----------------------------------------------------------------------------------

	public static String ACTIVITY_GENERAL_SYNC_TOKEN = BASE_URL+ "ZBEATACT_CREATE_SRV";

	/**
	 * The three activity tokens below all name the same service root, each with its own entity
	 * set.
	 */
	public static String ACTIVITY_GENERAL_SYNC = ACTIVITY_GENERAL_SYNC_TOKEN+ "/ActivityDataSet";

	public static String ACTIVITY_ATTENDEES_SYNC_TOKEN = BASE_URL+ "ZBEATACT_CREATE_SRV";

	public static String ACTIVITY_ATTENDEES_SYNC = ACTIVITY_ATTENDEES_SYNC_TOKEN+ "/AttendiesDataUpdSet";

	public static String BEAT_COMPETITOR_SYNC_ACTIVITY_TOKEN = BASE_URL+ "ZBEATACT_CREATE_SRV";

	public static String BEAT_COMPETITOR_SYNC_ACTIVITY = BEAT_COMPETITOR_SYNC_ACTIVITY_TOKEN+ "/CompStkupdateSet";

	public static String getActivityGeneralUrl(String Acttype,String icalId, String activityid) {
		String actId = "";
		try {
			// Encoded from the first property name onward, so $filter= stands bare in front. The
			// result is empty if encoding throws.
			actId = URLEncoder.encode("ICalId eq '" + icalId + "' and IActType eq '" + Acttype + "' and ActId eq '" + activityid + "'", "UTF-8");
			actId = ACTIVITY_GENERAL_SYNC + "?$format=json&$filter=" + actId;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return actId;
	}

	public static String getActivityAttendeesUrl(String Actype,String bpid, String activityid) {
		String actId = "";
		try {
			// bpid fills ICalId. The three clauses match getActivityGeneralUrl in a different
			// order.
			actId = URLEncoder.encode("IActType eq '" + Actype + "' and ICalId eq '" + bpid + "' and ActId eq '" + activityid +"'", "UTF-8");
			Log.d("UrlDebug", "Url aTTENDED==="+actId);
			actId = ACTIVITY_ATTENDEES_SYNC + "?$format=json&$filter=" + actId;

			Log.d("UrlDebugH", "Url END FULL URL ==="+actId);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return actId;
	}

	public static String getActivityCompetitor(String Actype,String bpid) {
		String compStock = "";
		try {
			// Filters by activity type and calendar id only, with no activity id clause.
			compStock = URLEncoder.encode("IActType eq '" + Actype + "' and ICalId eq '" + bpid + "'", "UTF-8");
			compStock = BEAT_COMPETITOR_SYNC_ACTIVITY + "?$format=json&$filter=" + compStock;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return compStock;
	}

	public static String BEAT_REPORT_FILTER_URL = BASE_URL + "ZBEAT_REPORT_SRV/BeatReportSet?$format=json&$filter=VisitDate";

	public static String getBeatReportFilterURL(String fromDate, String toDate, String flag) {
		// flag is used as a property name whose value must be 'X'.
		String urlPara = " ge datetime'"	+ fromDate + "'"	+ " and VisitDate le datetime'"	+ toDate	+ "'"	+ " and "	+ flag	+ " eq 'X'";
		urlPara = BEAT_REPORT_FILTER_URL + URLEncoder.encode(urlPara).toString();

		return urlPara;
	}

	/***** Manage Beat : own beats (Team eq '') or the team's beats (Team eq 'X') for a scope flag */
	public static String getManageBeatUrl(boolean isSelf, String scope, String userName) {
		// When StringUtils.isNullOrEmpty reports true, the scope becomes All, so the filter always
		// names a property.
		if (StringUtils.isNullOrEmpty(scope)) {
			scope = "All";
		}
		String query = "";
		String url;
		if (isSelf) {
			try {
				// The two branches differ only in the Team value. If encoding throws, query stays
				// empty and the URL ends at $filter=.
				query = URLEncoder.encode("IUname eq '" + userName + "' and Team eq '' and " + scope + " eq 'X'", "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			url = BASE_URL + "ZGET_MANAGEBEAT_SRV/ManageBeatSet?$format=json&$filter=" + query;
		} else {
			try {
				query = URLEncoder.encode("IUname eq '" + userName + "' and Team eq 'X' and " + scope + " eq 'X'", "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			url = BASE_URL + "ZGET_MANAGEBEAT_SRV/ManageBeatSet?$format=json&$filter=" + query;
		}
		return url;
	}

	public static String getManageBeatStatusUrl(String visitDate, String beatName, String customer,
			String adhocCustomer, String activity) {
		// activity goes into the key unquoted, unlike the text keys, so it is sent as a literal
		// rather than a string. The visit date passes through DateTimeUtil first.
		return BASE_URL + "ZBEAT_APPROVE_SRV/BeatApproveSet(VisitDate=datetime'"
				+ DateTimeUtil.getDateForSendToServer(visitDate) + "',BeatName='" + beatName + "',Customer='" + customer + "',AdhCust='"
				+ adhocCustomer + "',Acitivity=" + activity + ")";
	}

	public static String getManageBeatPlanActivityUrl(String fromDate, String toDate) {
		String url = "";
		try {
			// Same range filter as getManageBeatPlanActivityUrl1, but without the creator clause
			// and without $expand.
			url = URLEncoder.encode("VisitDate ge datetime'" + fromDate + "' and VisitDate le datetime'" + toDate + "'", "utf-8");
			url = BASE_URL + "ZGET_BEATPLAN_SRV/BeatPlanSet?$format=json&$filter=" + url;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}

	public static String getManageBeatPlanActivityUrl1(String fromDate, String toDate, String createdBy) {
		String url = "";
		try {
			// createdBy is trimmed, and a null value throws NullPointerException.
			url = URLEncoder.encode("VisitDate ge datetime'" + fromDate + "' and VisitDate le datetime'" + toDate
					+ "' and CreatedBy eq '" + createdBy.trim() + "'", "utf-8");
			url = BASE_URL + "ZGET_BEATPLAN_SRV/BeatPlanSet?$format=json&$filter=" + url;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}

	public static String CHANGE_SALES_ORDER_TOKEN = BASE_URL + "ZSALESORDER_MANAGE_SRV";

	public static String CHANGE_SALES_ORDER = CHANGE_SALES_ORDER_TOKEN+ "/SOHeaderSet";


	/**
	 * The change and delete addresses share one service root and one set; the create addresses use
	 * a different service.
	 */
	public static String DELETE_SALES_ORDER_ITEM_TOKEN = BASE_URL + "ZSALESORDER_MANAGE_SRV";

	public static String DELETE_SALES_ORDER_ITEM = DELETE_SALES_ORDER_ITEM_TOKEN+ "/SOHeaderSet";

	public static String CREATE_SALES_ORDER_TOKEN = BASE_URL + "ZSALESORDER_CREATE_SRV";

	public static String CREATE_SALES_ORDER = CREATE_SALES_ORDER_TOKEN+ "/SOHeaderSet";

	public static String SALES_ORDER_ROW_ITEM = BASE_URL+ "ZSALESORDER_DISPLAY_SRV/SOHeaderSet('";

	public static String getGetSalesOrderURLnyID(String id) {
		// SALES_ORDER_ROW_ITEM leaves the key quote open, so id fills the key and this closes it.
		// $expand=SOHeaderItem returns the items with the header.
		return SALES_ORDER_ROW_ITEM + id + "')?$format=json&$expand=SOHeaderItem";
	}

	/**
	 * API : Item search; with all of material, group, description, division and old material
	 * number given they are all sent, otherwise only the given ones
	 */
	public static String getSearchItemURL(String plant, String impSpart, String matnr, String extwg,
			String maktx, String orderType, String bismt) {
		// The set URL ends at $filter=, and the encoded clauses follow it.
		StringBuilder builder = new StringBuilder(BASE_URL + "ZBEAT_ITEMSEARCH1_SRV/ItemSearchSet?$format=json&$filter=");
		StringBuilder query = new StringBuilder();
		try {
			// When material, group, description, division and old number are all present, seven
			// clauses are sent in one fixed order with utf-8 encoding. plant and orderType are
			// never checked and are sent in both branches, even when empty.
			if (!StringUtils.isNullOrEmpty(matnr) && !StringUtils.isNullOrEmpty(extwg) && !StringUtils.isNullOrEmpty(maktx)
					&& !StringUtils.isNullOrEmpty(impSpart) && !StringUtils.isNullOrEmpty(bismt)) {
				builder.append(URLEncoder.encode("Werks eq '" + plant + "' and Matnr eq '" + matnr + "' and Maktx eq '" + maktx.replace("'", "''")
						+ "' and Impspart eq '" + impSpart + "' and Extwg eq '" + extwg + "' and Bismt eq '" + bismt
						+ "' and ImpAuart eq '" + orderType + "'", "utf-8"));
			} else {
				// Otherwise clauses are appended one by one and empty fields are skipped. With
				// only matnr M1 given, the text before encoding is Werks eq 'P' and ImpAuart eq
				// 'T' and Matnr eq 'M1'.
				query.append("Werks eq '" + plant + "'");
				query.append(" and ImpAuart eq '" + orderType + "'");
				if (!StringUtils.isNullOrEmpty(matnr)) {
					query.append(" and Matnr eq '" + matnr + "'");
				}
				if (!StringUtils.isNullOrEmpty(impSpart)) {
					query.append(" and Impspart eq '" + impSpart + "' ");
				}
				if (!StringUtils.isNullOrEmpty(extwg)) {
					query.append(" and Extwg eq '" + extwg + "'");
				}
				if (!StringUtils.isNullOrEmpty(maktx)) {
					// Quotes in the description are doubled, as in getICustomerURL.
					query.append(" and Maktx eq '" + maktx.replace("'", "''") + "' ");
				}
				if (!StringUtils.isNullOrEmpty(bismt)) {
					query.append(" and Bismt eq '" + bismt + "' ");
				}
				// This branch uses the one-argument encode, so it depends on the platform default
				// charset.
				builder.append(URLEncoder.encode(query.toString()));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return builder.toString();
	}

	/**
	 * The five sets ending in ? expect the caller to append query options; LORRY_TYPE_SET does not
	 * end in ?.
	 */
	public static String SALES_ORDER_SET = BASE_URL+ "ZSALES_WSERVICE_SRV/SoTypeSet?";

	public static String DIVISION_SET = BASE_URL+ "ZSALES_WSERVICE_SRV/DivisionSet?";

	public static String DISTRIBUTION_CHANNEL = BASE_URL+ "ZSALES_WSERVICE_SRV/DistributionChannelSet?";

	public static String INCOTERM_SET = BASE_URL+ "ZSALES_WSERVICE_SRV/IncotermSet?";

	public static String PRICE_LIST_SET = BASE_URL+ "ZSALES_WSERVICE_SRV/PriceListSet?";

	public static String LORRY_TYPE_SET = BASE_URL+ "ZSALES_WSERVICE_SRV/LorryTypeSet";
	/* DELETE : BEAT PLAN */

	 public static final String BEAT_PLAN_DELETE_TOKEN = BASE_URL + "ZBEATPLAN_SRV";

	public static final String BEAT_PLAN_DELETE(String Id) {

		// Beat plan entity keyed by Bpid, unencoded.
		return BEAT_PLAN_DELETE_TOKEN + "/BPMaintainSet(Bpid='"+Id+"')";
	}

	/**
	 * Push registration addresses under the bare root; each _2_ address adds the Connections
	 * collection to its _1_ application address.
	 */
	public static final String REGISTER_APPCID_1_URL = BASE_URL_pushing+ "odata/applications/latest/com.example.create";

	public static final String REGISTER_APPCID_2_URL = REGISTER_APPCID_1_URL	+ "/Connections";

	public static final String REGISTER_APPCID_3_URL = BASE_URL_pushing+ "odata/applications/latest/com.example.beatplan.create";

	public static final String REGISTER_APPCID_1_URLQA = BASE_URL_pushing+ "odata/applications/latest/com.example.qa";

	public static final String REGISTER_APPCID_2_URLQA = REGISTER_APPCID_1_URLQA	+ "/Connections";



	public static final String REGISTER_APPCID_4_URL(String appcid) {
		// A single connection under the beat plan application, addressed by appcid after
		// /Connections/.
		return REGISTER_APPCID_3_URL + "/Connections" + "/('"+ appcid + "')";
	}

	/**
	 * Onboarding service root; POST_APPCID_URL is its AppcidSet.
	 */
	public static final String PUSH_APPCID_TOKEN = BASE_URL_pushing	+ "com.example.onboard";
	/* GET and POST : Register URL */

	public static final String POST_APPCID_URL = BASE_URL_pushing+ "com.example.onboard/AppcidSet";

	public static final String GET_APPCID_URL(String userName) {
		// Application is fixed in the key, so only the user name varies.
		return BASE_URL + "ZMOB_APPCID_SRV/AppcidSet(Username='"+ userName + "',Application='COM.EXAMPLE.CREATE')?$format=json";

	}

	/***** BEAT PLANNING */
	/**
	 * API : Fetch Beat Plan Data Customer wise
	 * @return
	 */

	public static final String GET_BEAT_PLAN_SET_USER_URL(String Fromdate ,String todate ,String username){
		// Filters by a VisitDate range and the creator, on BplanSet rather than the BeatPlanSet
		// used by getManageBeatPlanActivityUrl1.
		String urlPara = " ge datetime'"	+ Fromdate	+ "'" +
				" and VisitDate le datetime'"	+ todate	+ "'" +
				" and CreatedBy eq '"+username+"'";
		// Prints the same URL it returns to standard output.
		System.out.println("URLDEBUG URL TESTING :-----    " + BASE_URL + "ZGET_BEATPLAN_SRV/BplanSet?$format=json&$filter=VisitDate"
				+ URLEncoder.encode(urlPara).toString());
		urlPara = BASE_URL + "ZGET_BEATPLAN_SRV/BplanSet?$format=json&$filter=VisitDate" + URLEncoder.encode(urlPara).toString();
		return  urlPara;
	}
	/***** Get : Beat Plan & Expences */
	public static String getExpenseCreateUrl(String fromDate, String toData) {

		String url = "";
		try {
			// Builds the same request as getManageExpenseUrl.
			url = URLEncoder.encode("VisitDate ge datetime'" + fromDate
					+ "'  and VisitDate le datetime'" + toData + "'", "utf-8");
			url = BASE_URL + "ZGET_BEATPLAN_SRV/BeatPlanSet?$format=json&$expand=BeatExpenses&$filter=" + url;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return url;
	}

	/**
	 * API : Sales team of a user
	 * @return
	 */
	public static String MYTEAM_URL = BASE_URL + "ZMOB_SALESTEAM_SRV/salesteamSet?$filter=IUsrid";

	public static final String getMyteamURL(String iUsrid) {
		String url = MYTEAM_URL;
		// The tail completes IUsrid.
		String query = " eq " + "'" + iUsrid + "'";

		url = url + URLEncoder.encode(query).toString();
		return url;
	}

	/**
	 * API : Route of a team member on a given date
	 */
	public static final String getRouteURL(String iUsrid, String date) {
		// Shares MYTEAM_URL but writes its tail already encoded: the user id, the date with a
		// fixed time of day in which %3A is an encoded colon, and ROUTE 'X'. iUsrid and date go in
		// raw.
		return MYTEAM_URL + "+eq+%27" + iUsrid + "%27+and+DATE+eq+datetime%27" + date + "T10%3A48%3A34%27+and+ROUTE+eq+%27X%27";
	}

	/***
	 * API : Gets sold to party customers (CDOM) of a sales office
	 * @return
	 */
	public static final String getICustomerURLSOLD(String salesoffice, String iVtweg, String spart){
		String url = "";
		String query = "";
		// This three-argument overload sends account group CDOM with no USERID clause; the
		// four-argument overload below adds USERID.
		url = I_CUSTOMER_LISTING_URLSOLD;
		query = " eq 'CDOM' and ISpart eq '"+spart+"' and IVtweg eq '"+iVtweg+"' and ISalesOffice eq '"+salesoffice+"'";
		query = URLEncoder.encode(query).toString();
		return url+query;
	}
	/*****
	 * API : Gets Ship to Party List
	 * @param salesoffice Sales office
	 * @param iVtweg Distribution Channel
	 * @param spart Division
	 * @param iusrid User id
	 * @return
	 */
	public static final String getICustomerURLSHIP(String salesoffice, String iVtweg,
												   String spart,String iusrid){
		String url = "";
		String query = "";
		url = I_CUSTOMER_LISTING_URLSOLD;
		// Sends account group ZDSH and adds USERID, with ISalesOffice as the last clause.
		query = " eq 'ZDSH' and ISpart eq '"+spart+"' and IVtweg eq '"+iVtweg+"' and USERID eq '"+iusrid+"' and ISalesOffice eq '"+salesoffice+"'";
		query = URLEncoder.encode(query).toString();
		return url+query;
	}
	/**
	 * API : fetch Customer List for sold to party
	 * @return
	 */

	public static final String getICustomerURLSOLD(String salesoffice, String iVtweg,
												   String spart,String iusrid){
		String url = "";
		String query = "";
		url = I_CUSTOMER_LISTING_URLSOLD;
		// Same as the three-argument overload, plus the USERID clause.
		query = " eq 'CDOM' and ISpart eq '"+spart+"' and IVtweg eq '"+iVtweg+"' and USERID eq '"+iusrid+"' and ISalesOffice eq '"+salesoffice+"'";
		query = URLEncoder.encode(query).toString();
		return url+query;
	}

	/**
	 * API : Fetch customer for beat list
	 * @return
	 */
	public static final String getICustomerURLBEAT(String salesoffice,
												   String iVtweg,String spart,String iusrid){
		String url = "";
		String query = "";
		url = I_CUSTOMER_LISTING_URLSOLD;
		// The account group is sent empty for the beat customer list.
		query = " eq '' and ISpart eq '"+spart+"' and IVtweg eq '"+iVtweg+"' and USERID eq '"+iusrid+"' and ISalesOffice eq '"+salesoffice+"'";
		query = URLEncoder.encode(query).toString();
		return url+query;
	}

	/**
	 * API : Change Password URL
	 * @param Userid User id or Employee Code
	 * @param Password New Password
	 * @return
	 */
	public static String getResetPassword(String Userid,String Password){
		// Only the password is escaped and encoded: quotes are doubled and the result encoded, so
		// a'b becomes a%27%27b. The user id is inserted raw, and UNLOCK is empty.
		return BASE_URL+"ZMOB_PASSWORD_RESET_SRV/PASSWORD_RESETSet?$filter=I_USRID+eq+%27"+Userid+"%27+and+I_PASSWORD+eq+%27"+URLEncoder.encode(Password.replace("'", "''"))+"%27+and+UNLOCK+eq+%27%27";
	}

	/*****
	 * API : Unlock function for employee
	 * @param Userid User id or Employee Code
	 * @param UNLOCK not used, the unlock flag is always set
	 * @return
	 */
	public static String getLockUnlock(String Userid,String UNLOCK){
		// Sends an empty password with UNLOCK 'X', and also prints the URL to standard output.
		String query=BASE_URL+"ZMOB_PASSWORD_RESET_SRV/PASSWORD_RESETSet?$filter=I_USRID+eq+%27"+Userid+"%27+and+I_PASSWORD+eq+%27%27+and+UNLOCK+eq+%27X%27";
		System.out.println("GetLock UnLock===="+query);
		return query;
	}


	/*****
	 * API : Sales Offices tagged with the SR
	 * @param Usrid Userid or employee code
	 * @param Level Level of Employee
	 * @return
	 */
	public static String SALES_OFFICE_LIST_URL = BASE_URL + "ZMOB_SALESOFF_SRV/SalesOffSet?$format=json&$filter=UserName";

	public static String getSalesOfficeLiistURL(String usrid, String level) {
		String salesOfficeURL = "";
		// The level label is mapped to EMPL, ZONE, SALE or BUSS, matched ignoring case.
		level = (level.equalsIgnoreCase("Sales Representative") ? "EMPL" :
				(level.equalsIgnoreCase("Zonal Head") ? "ZONE" :
						(level.equalsIgnoreCase("Sales Head") ? "SALE" : "BUSS")));
		// The tail completes UserName and adds Level.
		salesOfficeURL = " eq " + "'" + usrid
				+ "' and Level eq '" + level + "'";
		salesOfficeURL = SALES_OFFICE_LIST_URL + URLEncoder.encode(salesOfficeURL).toString();
		return salesOfficeURL;

	}

	/**
	 * API : Close RO Reason List
	 * @param Setnr not used, the close order set is always requested
	 * @return
	 */
	public static String getCloseOrderReasons(String Setnr) {

		return BASE_URL+"ZSO_REJECTION_LIST_SRV/RO_LISTSet?$filter=I_SETNR+eq+%270000ZSO_CLOSE%27";
	}

	/*****
	 * API : Close RO Agaist the SO NO
	 * @param vbeln Sales Order No
	 * @param itNo Sales Order Item No
	 * @param rejCode Rejection reason
	 * @param cmt Comment text
	 */
	public static String CLOSE_SALES_ORDER = BASE_URL + "ZSO_REJECTION_UNAPPR_STAT_SRV/RO_UNAPPR_STATUSSet?$filter=SAL_ORD";

	public static String CloseRO(String vbeln, String itNo,
								 String rejCode, String cmt) {
		String closerURL = "";
		String query="";
		// Only the comment text has its quotes doubled. Order number, item and reason code are
		// inserted as given, then the whole tail is encoded.
		query=" eq '"+vbeln+"' and SAL_ITM eq '"+itNo+"' and REASON eq '"+rejCode+"' and TEXT eq '"+cmt.replace("'", "''")+"'";
		closerURL = CLOSE_SALES_ORDER+URLEncoder.encode(query).toString();
		return closerURL;

	}

	/*****
	 * API :  Get unapproved Sales Order List for Close Order
	 * @param etaDate From date
	 * @param eta To date
	 * The remaining parameters are not used.
	 */
	public static String CLOSE_SALES_ORDER_FILTER = BASE_URL + "ZSO_UNAPP_RO_SRV/RO_CLOSERSet?$filter=FROM_DATE";

	public static String getCloseOrderFilterURL(String etaDate ,String eta, String mode,
												String filter, String soblock, String userId) {

		String closeorderfilterURL = "";
		String query="";
		// etaDate fills FROM_DATE and eta fills TO_DATE; UNAPPR is fixed to 'X'.
		query = " eq datetime'" + etaDate	+ "' and TO_DATE eq datetime'"	+ eta + "' and UNAPPR" + " eq 'X'";

		query= URLEncoder.encode(query).toString();

		closeorderfilterURL = CLOSE_SALES_ORDER_FILTER+query;

		return closeorderfilterURL;
	}

	public static String sendResetPasswordURL(){
		// host() is read on each call, so, unlike the static fields, this address and getLogin
		// follow a gateway.host property set after class initialization. The property replaces the
		// whole scheme, host and port part.
		return host("http://203.0.113.10:8081") + "/api/User/resetemployeepassword";
	}

	//New Apis
	public static String getLogin(){
		return host("http://203.0.113.10:8081") + "/api/User/login";
	}

	/*****
	 * API : Customer Category List
	 **/
	public static String getCustomerCategoryUrl() {
		// Plain set address with no query options.
		return BASE_URL+"ZCUST_CATEGORY_SRV/ZCUST_CATEGORY";
	}

	/*****
	 * API : 'Beat Plan Visit Monitoring Filter
	 * @param todate To date
	 * @param fromdate From date
	 * @param createdBy User id
	 * @param kunnr Customer, empty for all customers
	 */
	public static String GET_BEAT_REPORT_URL = BASE_URL + "ZMOB_CUST_VISIT_SRV/ZMOB_cust_visitSet?$filter=IUsrid";

	// Add Filter for specific to user

	public static String getBeatVisitMonitorURL( String todate,String fromdate,String createdBy, String kunnr){
		String condition="";
		// An empty kunnr leaves out the IKunnr clause, covering all customers; a null one throws
		// NullPointerException. todate is the first parameter and fromdate the second.
		if(kunnr.equals(""))
			condition = " eq '"+createdBy+"' and FROMDATE eq datetime'"+fromdate+"' and TODATE eq datetime'"+todate+"'";
		else
			condition = " eq '"+createdBy+"' and IKunnr eq '"+kunnr+"' and FROMDATE eq datetime'"+fromdate+"' and TODATE eq datetime'"+todate+"'";

		return GET_BEAT_REPORT_URL
				+URLEncoder.encode(condition).toString();
	}

}
