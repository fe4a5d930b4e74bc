/*
 * Shared string constants: key names, short tags, status labels and the error messages
 * EverestErrorListener sends to screens.
 */
package com.zendator.interfaces;

public class Constant {
    public static final String CUSTOMER_DATA = "data";
    public static final String SORTING_KEY = "sorting";
    public static final String FETCH_KEY = "FETCH";
    public static final String LOGIN_KEY = "login";
    public static final String EADMINPREFRENCEEX = "EADMINPREFRENCE";
    /**
     * User-facing texts passed as the third argument of IScreen.updateUi; NoConnectionError and
     * NetworkError differ ("Network Failure" vs "Network Error").
     */
    public static final String NetworkError = "Network Error";
    public static final String ServerError = "Server Error";
    public static final String TimeoutError = "Timeout Error";
    public static final String ParseError = "Parse Error";
    public static final String OTHEREROR = "Other Error";
    public static final String AuthFailureError = "Authentication Failure";
    public static final String NoConnectionError = "Network Failure";

    /**
     * Short tag strings; every value in this group differs from the others.
     */
    public static final String DASHBORDRECIEVER = "dashbord_receiver";
    public static final String BEAT_ID = "beat";
    public static final String CHECKLIST_ID = "che";
    public static final String COMPETITOR_ID = "comp";
    public static final String ACTIVITY_ID = "act";
    public static final String BEAT_PLAN_ID = "plan";
    public static final String ATTENDEES_ID = "atd";
    public static final String CAL_ID = "cal";

    /**
     * Key names; X_CSRF_TOKEN_KEY holds a header-style name, distinct from the lowercase
     * CSRF_TOKEN_KEY.
     */
    public static final String WEEKLY_TIME_KEY = "weekly_time";
    public static final String LOGIN_TIME_KEY = "login_time";
    public static final String CSRF_TOKEN_KEY = "csrf_token";
    public static final String CSRF_TOKEN_TIME_KEY = "csrf_token_time";
    public static final String APPCID_KEY = "appcid";
    public static String X_CSRF_TOKEN_KEY = "X-CSRF-TOKEN";
    public static final String IS_SALES_ORDER_EDITABLE = "is_sales_order_editable";
    public static final String CRD = "RFCUSER";
    public static final String PSS = "YOUR_PASSWORD";
    public static final String KEY_all = "All";

    /**
     * Status label strings; equals on them is case-sensitive, so "Approved" will not match
     * "approved".
     */
    public static final String KEY_PENDING = "Pending";
    public static final String KEY_Approve = "Approved";
    public static final String KEY_Reject = "Rejected";
    public static final String REMEMBER = "remember";



}
