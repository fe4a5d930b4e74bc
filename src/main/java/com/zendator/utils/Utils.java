/*
 * Helpers for identifiers, clearing local data when a different user logs in, and formatting
 * signed amounts as credit or debit text. isDifferentLogin ties the clearing steps together: when
 * the stored login belongs to another user it wipes the tables listed in clearCompleteDB and then
 * the stored preferences. The three amount methods convert between a leading minus sign and a
 * trailing CR or DR label.
 */
package com.zendator.utils;

import android.content.Context;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.LoginModel;

import java.net.CookieHandler;
import java.net.CookieManager;

public class Utils {


    /**
     * Index 0 is January, matching Calendar's zero-based months.
     */
    public static String[] months = new String[] {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};


    /**
     * Joins user id, current timestamp and suffix with underscores; uniqueness rests on the
     * timestamp differing between calls for the same user and suffix.
     */
    public final static String getUniqueId(String UserId, String s) {
        return UserId + "_" + DateTimeUtil.getCurrentTimeStamp() + "_" + s;
    }


    public static boolean clearCompleteDB(EverestAppApplication mApplication) {
        // An exception stops the sequence at that table, so tables after it keep their rows and
        // false is returned.
        try {
            mApplication.mExpenseCreateTable.deleteAll();
            mApplication.mActivitySetTable.deleteAll();
            mApplication.mBeatSetTable.deleteAll();
            mApplication.mBrandSetTable.deleteAll();
            mApplication.mCitySetTable.deleteAll();
            mApplication.mCountrySetTable.deleteAll();
            mApplication.mCustomerSetTable.deleteAll();
            mApplication.mCustomerSetAdhocTable.deleteAll();
            mApplication.mProductSetTable.deleteAll();
            mApplication.mSkuSetTable.deleteAll();
            mApplication.mStateSetTable.deleteAll();
            mApplication.mProfessionSetTable.deleteAll();

            mApplication.mDivisionSetTable.deleteAll();

            mApplication.mDistributionChannelSetTable.deleteAll();
            mApplication.mIncoTermSetTable.deleteAll();
            mApplication.mLorryTypeSetTable.deleteAll();

            mApplication.mPriceListSetTable.deleteAll();
            mApplication.mSoTypeSetTable.deleteAll();


            mApplication.mCalenderMainTable.deleteAll();
            mApplication.mBeatActivtyOneDayPlanTable.deleteAll();
            mApplication.mBeatTable.deleteAll();
            mApplication.mEILStockUpdateTable.deleteAll();
            mApplication.mCheckListTable.deleteAll();
            mApplication.mActivityTable.deleteAll();
            mApplication.mEventMeetTable.deleteAll();
            mApplication.mDeletedBeatActivityTable.deleteAll();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean clearPrefrence(Context mApplication) {
        try {
            ComplexPreferences.getComplexPreferences(mApplication, mApplication.getString(R.string.app_name),
                    Context.MODE_PRIVATE).clearAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void isDifferentLogin(EverestAppApplication mApplication, LoginModel loginModel, String currentUserName){
        // A null loginModel means no earlier login, so nothing is cleared.
        if(loginModel !=null && !loginModel.getAuthName().equals(currentUserName)){
            Utils.clearCompleteDB(mApplication);
            Utils.clearPrefrence(mApplication);
        }
    }

    public static void clearCookies() {
        CookieHandler coreCookieHandler = CookieHandler.getDefault();
        // Only a CookieManager exposes a cookie store here; any other default handler, or none,
        // leaves cookies alone.
        if (coreCookieHandler instanceof CookieManager) {
            ((CookieManager) coreCookieHandler).getCookieStore().removeAll();
        }
    }


    public static String getCRAndDR(String amount) {
        String value = amount;
        // Example: "-250.5" becomes " 250.5 CR" with a leading space where the minus was, "100"
        // becomes "100 DR", and exactly "0.0" is returned unchanged, while "0" still gets DR.
        if (value.contains("-")) {
            value = value.replace("-", " ").concat(" CR");
        } else {
            if (value.equals("0.0")) {

            } else {
                value = value.concat(" DR");
            }

        }

        return value;
    }
    public static String RemoveCRAndDR(String amount) {
        String value = amount;
        // Reverses the labels: "100 DR" gives "100" and "250.5 CR" gives "-250.5"; any space left
        // before the number stays after the minus.
        if (value.contains("CR")) {
            value = "-".concat(value.replace(" CR", ""));
        } else {
            if (value.equals("0.0")) {

            } else {
                value = value.replace(" DR", "");
            }

        }

        return value;
    }

    public static String getDRAndCR(String amount) {
        String value = amount;
        // Same as getCRAndDR with the labels swapped: "-40" gives " 40 DR" and "40" gives "40 CR".
        if (value.contains("-")) {
            value = value.replace("-", " ").concat(" DR");
        } else {
            if (value.equals("0.0")) {

            } else {
                value = value.concat(" CR");
            }

        }

        return value;
    }

}
