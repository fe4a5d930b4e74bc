/*
 * Holds app-wide keys, message texts, numeric codes and lookup tables as static members, plus
 * methods that build small fixed option lists. Several arrays line up by index in pairs: plant
 * with plant_code, depot with depot_code, and division with divisionName. The lists from
 * getMatGroup and getMatGroupCode pair up the same way, so a label picked at position i maps to
 * the code at position i. Index 0 of the plant, depot and matGroup arrays holds a heading word
 * rather than a real choice, and the matching code arrays hold an empty string there.
 */
package com.zendator.constants;

import java.util.ArrayList;
import java.util.List;

public class AppConstants {
    public static final String KEY_TO_DATE_1 = "to_date_1";
    public static final String KEY_FROM_DATE_1 = "from_date_1";
    /**
     * SUCCESS and FAILURE are the strings "0" and "1", not ints, so compare them with equals
     * rather than with numbers.
     */
    public static String SUCCESS = "0";
    public static String FAILURE = "1";
    public static String DONT_PROCEED = "Don't Proceed" ;
    public static String DONT_PROCEED_INVALID_DATE = "can be done only for current date" ;
    public static String NOT_IMPLEMENTED = "This Feature Not Implemented Yet";
    public static String CUSTOMER_ID = "customer_id";
    public static String KEY_MANAGE_BEAT_STATUS = "manage_beat_status";
    public static String KEY_MANAGE_BEAT_CREATED_BY = "manage_beat_created_by" ;
    public static final String ALL_MY_PENDING_STATUS = "all_my_pending_status" ;
    public static final int REPEAT_SO_CODE = 999 ;
    public static final String REPEAT_SO_MODEL = "repeat_so_model" ;
    public static final String BACK_TO_HOME = "back_to_home";
    public static final int KEY_COMPITITOR_COUNTER = 3 ;
    public static String COMPETITOR_INFO = "COMPETITOR COUNTER";
    /**
     * KEY_START through KEY_PROJECT_PARTY are plain int keys. KEY_INVOICE and KEY_END both hold 4,
     * so a switch statement cannot list them as two separate case labels.
     */
    public static final int KEY_START = 0 ;
    public static final int KEY_MBO = 1 ;
    public static final int KEY_SBO = 2 ;
    public static final int KEY_INVOICE = 4 ;
    public static final int KEY_END = 4 ;
    public static final int KEY_PROJECT_PARTY = 5 ;
    public static final String FILL_FROM_DATE_FIRST = "plz enter from date";
    public static final String DATE_VALIDATION = "From date should be less than to date";
    public static final String KEY_FROM_DATE = "from_date";
    public static final String KEY_TO_DATE = "to_date";
    public static final String DEFAULT_BRAND = "EIL";
    /**
     * The two request codes differ (1 and 2), so a result compared against them can be told apart.
     */
    public static final int REQUEST_CODE_BEAT_FILTER = 1;
    public static final int REQUEST_CODE_REPORT_FILTER = 2;
    public static String DEFAULT_USER_ROLE = "Sales Representative";
    public static String BU_HEAD = "BU Head";
    public static String SALES_HEAD = "Sales Head";
    public static String ZONAL_HEAD = "Zonal Head";
    public static String DEFAULT_SPINNER_ITEM = "Select";
    public static String SELF = "Self";
    public static String TEAM = "Team";
    public static final String GPS_APPEND = "GPS";
    public static final String SEC_BAL = "sec_bal";
    public static String COUNTRY_CODE = "+91";



    /**
     * Three-letter month names in calendar order from index 0. A 1-based month number m maps to
     * months[m - 1], for example 3 gives "Mar".
     */
    public static String[] months = { "Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

    /**
     * division and divisionName have three entries each in matching order, so index 1 pairs "20"
     * with "Boards".
     */
    public static String[] division = {"10", "20", "30" };

    public static String[] selectionOption = {"All India" , "Zone" , "State" , "SalesOffice"};

    public static String[] divisionName = {"Roofing" , "Boards", "Panels"};

    public static String[] matGroupforRoofing = {"Product" , "1.CBS-GREY" , "2.SUPER" ,"3.HT" , "4.DURASTL", "TRADING" };

    public static String[] matGroupforBoards = {"Product" , "TRADING" , "STD" ,"DSG" , "HD", "TRADED" , "RAPICON" };

    public static String[] matGroupforPanel = {"Product" , "RAPICON"};

    /**
     * plant and plant_code both have 7 entries. Index 0 pairs the "Plant" heading with an empty
     * code, and index 2 pairs "PW" with "4200".
     */
    public static String[] plant = {"Plant" , "KW" , "PW" ,"CW" , "LW", "BW" , "SW" };

    public static String[] plant_code = {"" , "4100" , "4200" ,"4300" , "4400", "4500" , "4600" };

    /**
     * depot and depot_code both have 41 entries, read by the same index. For example, index 6
     * pairs "CHENNAI" with depot_code[6], which is "9222".
     */
    public static String[] depot = {"Depot" , "KYMORE" , "ANDAWA" ,"BILASPUR" , "VARANASI", "COIMBATORE" , "CHENNAI" , "TRICHY" , "DHARMAPURI" , "BENGALURU" , "HUBLI" ,
            "MYSORE" ,"ERNAKULAM" , "NELLORE" , "TIRUNELVELI" , "VIJAYWADA" , "GAUHATI" , "JAMSHEDPUR" ,
            "BALASORE" , "CUTTACK" , "KOLKATA", "SAMBALPUR" , "MUZAFFARPUR" , "DHANBAD" , "RANCHI" , "KHARAGPUR" ,
            "BURDWAN" ,"MALDA" ,"DHARBANGA" , "KESINGA" , "BARUIPUR" , "VALSAD" , "LAKHMAPUR" ,
            "HARIALA" , "NEW DELHI" , "MUZAFFARNAGAR" , "YAMUNANAGAR", "HATHRAS", "ROORKEE" ,
            "SAHARANPUR" ,"GHAZIABAD" };

    /**
     * Any entry added to or removed from this array must be mirrored in depot at the same
     * position. Otherwise every later depot maps to the neighbouring code.
     */
    public static String[] depot_code = {"" , "9121" , "9122" ,"9123" , "9127", "9221" , "9222" ,"9224" , "9225" ,
                                            "9226" , "9227" ,
                                          "9228" ,"9231" , "9232" , "9234" , "9236" , "9324" , "9327" ,
                                            "9328" , "9329" , "9331" , "9333" , "9334" ,
                                            "9335" , "9337" , "9338" , "9339", "9340" , "9341" ,
                                            "9342" ,"9343" , "9422" , "9423" , "9424" , "9521" ,
                                            "9524" ,"9525" , "9526" , "9527", "9528" , "9530" };

    /**
     * Each getter builds a new ArrayList on every call, so a caller can change its copy without
     * affecting what other callers receive.
     */
    public static List<String> getType() {
        List<String> list = new ArrayList<>();
        list.add("Individual");
        list.add("Cumulative");
        list.add("Quarter");
        return list;
    }
    public static List<String> getSalesType() {
        List<String> list = new ArrayList<>();
        list.add("Daily");
        list.add("Cumulative");
        return list;
    }
    public static List<String> getPriceType() {
        List<String> list = new ArrayList<>();
        list.add("Monthly");
        list.add("Weekly");
        return list;
    }

    /**
     * Eight names in the same order as the eight codes from getMatGroupCode, so position 1 pairs
     * "Green" with "FG-CBSP".
     */
    public static List<String> getMatGroup() {
        List<String> list = new ArrayList<>();
        list.add("CBS-GREY");
        list.add("Green");
        list.add("Yellow");
        list.add("Red");
        list.add("White");
        list.add("Metalic Gold");
        list.add("Blue");
        list.add("Metalic Copper");
        return list;
    }

    /**
     * Keep this order and length in step with getMatGroup, since the two lists are matched by
     * position.
     */
    public static List<String> getMatGroupCode() {
        List<String> list = new ArrayList<>();
        list.add("FG-CBSG");
        list.add("FG-CBSP");
        list.add("FG-CBSY");
        list.add("FG-CBSR");
        list.add("FG-CBSW");
        list.add("FG-CBSM");
        list.add("FG-CBSB");
        list.add("FG-CBSC");
        return list;
    }

}
