/*
 * Integer action codes; EverestErrorListener receives one at construction and hands it back
 * unchanged in IScreen.updateUi so the screen can tell which request failed.
 */
package com.zendator.interfaces;

public interface Event {
	/**
	 * Interface fields are implicitly public static final, so these are compile-time constants
	 * usable in switch cases.
	 */
	public int LOGIN_EVENT = 1;
	public int COUNTRY_SET = 2;
	public int STATE_SET = 3;
	public int CITY_SET = 4;
	public int ACTIVITY_SET = 5;
	public int BEAT_SET = 6;
	public int CUSTOMER_SET = 7;
	public int BRAND_SET = 8;
	public int SKU_SET = 9;
	public int PRODUCT_SET = 10;
	public int ADHOC_CUSTOMER = 11;
	public int CALENDER_MAIN_DB_SYNC = 12;
	public int BEAT_ACTIVITY_PLAN_DB_SYNC = 13;
	public int PROFESSION_SET = 14;
	public int EXPENSE_CREATE = 15;
	public int CSRF_TOKEN = 16;
	public int DIVISION_SET = 17;
	public int DISTRIBUTION_SET = 18;
	public int INCO_SET = 19;
	public int LORRY_SET = 20;
	public int PRICE_LIST = 21;
	public int SO_TYPE = 22;
	public int MANAGE_BEAT= 23;
	public int BEAT_DATA_SET_SYNC = 24;
	public int BEAT_CHECKLIST_SYNC = 25;
	public int COMPETIOR_SYNC = 26;
	public int ACTIVITY_SYNC = 27;
	public int ACTIVITY_ATTENDEES = 28;
	public int BEAT_APPROVE_REJECT = 29;
	public int MANAGE_BEAT_PLAN_ACTIVITY = 30;
	public int BEAT_GENERAL = 31;
	public int BEAT_CHECKLIST = 32;
	public int BEAT_COMPETITOR = 33;
	public int Expense_create_submit = 34;
	public int ACTIVITY_GENERAL = 35;
	public int ACTIVITY_ATTENDEES_RESP = 36;
	public int ACTIVITY_COMPETITOR = 37;
	public int ManageExpense = 40;
	public int ManageExpenseApprove= 41;
	/**
	 * Codes 42 to 50 pair with earlier codes of the same base name, such as BEAT_DATA_SET_SYNC
	 * (24) and BEAT_DATA_SET_SYNC_TOKEN (43).
	 */
	public int BEAT_ACTIVITY_PLAN_DB_SYNC_token = 42;
	public int BEAT_DATA_SET_SYNC_TOKEN = 43;
	public int BEAT_APPROVE_REJECT_TOKEN = 44;
	public int BEAT_CHECKLIST_SYNC_TOEKN = 45;
	public int COMPETIOR_SYNC_TOKEN = 46;
	public int ACTIVITY_SYNC_TOKEN = 47;
	public int ACTIVITY_ATTENDEES_TOKEN = 48;
	public int Expense_create_submit_TOKEN = 49;
	public int ManageExpenseApproveToken = 50;
	public int plant_set = 51;

	/**
	 * Later pairs keep the token code next to its base code, for example 52 and 53, 55 and 56, or
	 * 67 and 68.
	 */
	public int MANAGE_SALES_APPROVAL_TOKEN = 52;
	public int MANAGE_SALES_APPROVAL_EVENT = 53;

	public int COMPETOTOR_SYNC_ACTIVITY = 55;
	public int COMPETOTOR_SYNC_ACTIVITY_TOKEN = 56;

	public int GET_APPCID = 60;
	public int REGISTER_APPCID_1 = 61;
	public int REGISTER_APPCID_2 = 62;
	public int PUSH_APPCID = 63;
	public int PUSH_APPCID_TOKEN = 64;
	public int CALENDER_SET = 65;
	public int BEAT_PLAN_USER = 66;

	public int BEAT_PLAN_DELETE_TOKEN = 67;
	public int BEAT_PLAN_DELETE = 68;
	public int EXPENSE_APPROVAL = 69;

	/**
	 * Every value in this interface is distinct; 38, 39, 54, 57 to 59 and 72 are unused, so a new
	 * code needs a number not already listed.
	 */
	public int REGISTER_APPCID_3 = 70;
	public int REGISTER_APPCID_4 = 71;
	public int DEVICE_ID = 73;
	public int IMAGE_UPLOAD = 74;
	public int SALES_OFFICE_SET = 75;
	public int SO_REASON_SET = 76;
}
