/*
 * Shared constant values: string keys used to name passed or stored values, integer codes, role
 * titles and date format patterns. Holding them in one class lets the code that writes a value and
 * the code that reads it refer to the same key.
 */
package com.zendator.utils;

public class constants {



    /**
     * The int constants are hand-picked numbers and the String constants are key text; only the
     * value matters to whoever reads it, so changing one alters every use at once.
     */
    public static final int TEAMLOCATION = 22;
    public static final int ROUTE = 23;
    /**
     * Changing a key's text after values were stored or sent under it means they can no longer be
     * found by the new key.
     */
    public static final String CUSTOMER_DETAIL = "customer_detail";
    public static final String PRE_SELECTED_CUSTOMER = "pre_selected_customer";
    public static final String COMMING_FROM_KNOW_CUST = "know_customer";
    public static final String COMMING_FROM_BEAT = "beat";
    public static final String CUSTOMER_NAME = "customer_name";
    public static final String CUSTOMER_CODE = "customer_code";
    public static final String CUSTOMER_LIST = "customer_list";
    public static final int I_CUSTOMER_SEARCH = 85;
    public static final int SHIP_TO_PARTY_EXTRA = 86;
    public static final String MULTIPLE_SELECT = "multiple_select";
    public static final int CUSTOMER_SELCTION_CONSTANT_REPORT = 87;
    public static final int SALE_ORDER_FILTER_CUSTOMER_DATA = 88;
    public static final int MANAGE_EXPENSE_FILTER2 = 89;
    public static final int MANAGE_EXPENSE_FILTER1 = 90;
    /**
     * Not final, unlike its neighbours, so code elsewhere can reassign it and readers see the
     * current value.
     */
    public static int MANAGE_SALES_ORDER_ROW = 91;
    public static final int FROM_MANAGE_SALES_ORDER_LIST = 92;
    public static final String CREATE_SALES_ORDER = "create_sales_order";
    public static final int DELETE_ORDERF_ITEM_API = 93;
    public static final int CREATE_ORDER_API = 94;
    public static final int MANAGE_ORDER_FILTER = 95;
    public static final int ITEM_SEARCH = 96;
    public static final int OCR_2_PARTY = 97;
    public static final int OCR_1_PARTY = 98;
    public static final int SHIP_TO_PARTY = 99;
    public static final int SOLD_TO_PARTY = 100;
    public static final int MANAGE_EXPENSE_FILTER = 101;
    public static final int CUSTOMER_STATEMENT_EMAIL_API = 102;
    public static final int CLOSE_ORDER_FILTER = 65;
    public static final int GET_TDS_REPORT_API = 102;
    public static final String SALES_HEADER_MANAGE = "sales_header_manage";
    public static final String SALES_ITEM_LIST_MANAGE = "sales_item_list_manage";
    public static final String SALES_DISCOUNT_MANAGE = "sales_discount_manage";
    public static final String SALES_PROJECT_DETAILS_MANAGE = "sales_project_details_manage";
    public static final String SO_TYPE = "so_type";
    public static final String PLANT_CODE = "plant_code";
    public static final String SO_ID = "sales_order_ID";
    public static final String SALES_STATUS_CODE = "sales_status_code";
    public static final String ORDER_COMMING_FROM_MANAGE = "order_comming_from_manage";
    public static final String HEADER_SALES_ORDER = "header_sales_order";
    public static final String ITEM_DATA = "item_data";




    /**
     * Pattern for SimpleDateFormat-style formatting: two-digit day, short month name and
     * four-digit year, separated by spaces; the month name depends on the formatter's locale.
     */
    public static String DATE_FORMATTER_STYLE = "dd MMM yyyy";
    /**
     * hh is the 12-hour clock and a adds the AM/PM marker.
     */
    public static String TIME_FORMATTER_STYLE = "hh:mm a";
    /**
     * HH is the 24-hour clock; the quoted T is literal and no time zone is written.
     */
    public static String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Only T is quoted, but the digits and colons after it are not pattern letters, so they print
     * as literal text and every formatted value shows midnight whatever time the date holds.
     */
    public static String SERVER_DATE_TIME_REPORT_FORMAT = "yyyy-MM-dd'T'00:00:00";
    /**
     * Role titles are held as exact display text, so a comparison with equals must match case and
     * spacing.
     */
    public static final String EMPLOYEE_ROLE = "Sales Representative";
    public static final String STATE_HEAD = "State Head";
    public static final String ZONAL_HEAD = "Zonal Head";
    public static final String SALES_HEAD = "Sales Head";
    public static final String BU_HEAD = "BU Head";
    public static String KEY_INTENT_IS_USER_EDIT = "isUserEdit";
    public static String KEY_ExpenseCreateDataModel = "expenseCreateDataModel";
    public static String KEY_Places_VISIT = "placeVisit";
    public static String KEY_MANAGEEXPENSEODEL="expenseMANAGEDataModel";
    public static String KEY_TOTAL="total";
    public static String KEY_date="date";

    public static final String SALES_ORDER_MODEL ="sales_order_model" ;
    public static final String FROM_DATE = "from_date" ;
    public static final String TO_DATE = "to_date" ;
    public static final String BEAT_FILTER_TYPE = "beat_filter_type" ;
    public static final String INVOICE_ID = "invoice_id" ;
}
