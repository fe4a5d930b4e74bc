/*
 * Holds the key strings for sales-order fields (order type, parties, pricing, ORC and item values)
 * and two methods that pass null under groups of those keys through Helper.setPreferences.
 * clearSOcache covers the header, ORC and item keys. clearItemDetailCache repeats only the last
 * nine of those calls. VALIDTILLDATE and SO_REASON_LIST are passed by neither method.
 */
package com.zendator.utils;

import android.content.Context;

public class CreateSoConstants {

    /**
     * The stored key is the string value, not the field name. These fields are not final, so
     * reassigning one at runtime changes which entry both clear methods reach.
     */
    public static String SALESORDERTYPE="salesordertype";
    public static String DISTCHANNEL="distchannel";
    public static String DIVISION="division";
    public static String SOURCEOFSUPPLY="sourceofsupply";
    public static String SOLDTOPRTYCODE="soldtopartycode";
    public static String SOLDTOPARTYNAME="soldtopartyname";
    public static String SHIPTOPARTYCODE="shiptopartycode";
    public static String SHIPTOPARTYNAME="shiptopartyname";
    public static String SHIPTOPARTYKNOZ="shiptopartyknoz";
    public static String PRICELIST="pricelist";
    public static String LORRYTYPE="lorrytype";
    public static String CFORM="cform";
    public static String PROJECTNAME="projectname";
    public static String LOCATION="location";
    public static String PONUM="ponum";
    public static String PODATE="podate";
    public static String INCOTERM="incoterm";
    public static String COMPPRICE="compprice";
    public static String COMPBRAND="compbrand";
    public static String REMARKS="remarks";

    public static String ORC1CODE="orc1code";
    public static String ORC2CODE="orc2code";
    public static String ORC1NAME="orc1name";
    public static String ORC2NAME="orc2name";
    public static String ORC1PER="orc1per";
    public static String ORC2PER="orc2per";
    
    /**
     * ITEMCODE maps to "itemdetail" and CUSTEXPCPRICE to a value with a space in it, so code that
     * reads or writes these entries must go through the fields rather than a guessed spelling.
     */
    public static String ITEMCODE="itemdetail";
    public static String ITEMNAME="itemname";
    public static String QUANTITY="quantity";
    public static String CUSTEXPCPRICE="customerexpected price";
    public static String TOD="tod";
    public static String TAX="tax";
    public static String OTHER1="other1";
    public static String OTHER2="other2";
    public static String SALESITEMLIST="salesitemlist";

    /**
     * VALIDTILLDATE and SO_REASON_LIST are not passed to Helper.setPreferences by either clear
     * method below.
     */
    public static String VALIDTILLDATE="validtilldate";

    public static String SO_REASON_LIST = "reasonlist";


    /**
     * Passes null for 35 keys, one call each in declaration order: every field above except
     * VALIDTILLDATE and SO_REASON_LIST. A newly added key field is reached only once a matching
     * call is added here.
     */
    public static void clearSOcache(Context context){
        Helper.setPreferences(context,SALESORDERTYPE,null);
        Helper.setPreferences(context,DISTCHANNEL,null);
        Helper.setPreferences(context,DIVISION,null);
        Helper.setPreferences(context,SOURCEOFSUPPLY,null);
        Helper.setPreferences(context,SOLDTOPRTYCODE,null);
        Helper.setPreferences(context,SOLDTOPARTYNAME,null);
        Helper.setPreferences(context,SHIPTOPARTYCODE,null);
        Helper.setPreferences(context,SHIPTOPARTYNAME,null);
        Helper.setPreferences(context,SHIPTOPARTYKNOZ,null);
        Helper.setPreferences(context,PRICELIST,null);
        Helper.setPreferences(context,LORRYTYPE,null);
        Helper.setPreferences(context,CFORM,null);
        Helper.setPreferences(context,PROJECTNAME,null);
        Helper.setPreferences(context,LOCATION,null);
        Helper.setPreferences(context,PONUM,null);
        Helper.setPreferences(context,PODATE,null);
        Helper.setPreferences(context,INCOTERM,null);
        Helper.setPreferences(context,COMPPRICE,null);
        Helper.setPreferences(context,COMPBRAND,null);
        Helper.setPreferences(context,REMARKS,null);
        // The six ORC keys are nulled together with the header keys, never by
        // clearItemDetailCache.
        Helper.setPreferences(context,ORC1CODE,null);
        Helper.setPreferences(context,ORC2CODE,null);
        Helper.setPreferences(context,ORC1NAME,null);
        Helper.setPreferences(context,ORC2NAME,null);
        Helper.setPreferences(context,ORC1PER,null);
        Helper.setPreferences(context,ORC2PER,null);
        Helper.setPreferences(context,ITEMCODE,null);
        Helper.setPreferences(context,ITEMNAME,null);
        Helper.setPreferences(context,QUANTITY,null);
        Helper.setPreferences(context,CUSTEXPCPRICE,null);
        Helper.setPreferences(context,TOD,null);
        Helper.setPreferences(context,TAX,null);
        Helper.setPreferences(context,OTHER1,null);
        Helper.setPreferences(context,OTHER2,null);
        Helper.setPreferences(context,SALESITEMLIST,null);
    }

    /**
     * Passes null for the nine item keys only, the same calls that end clearSOcache. Header and
     * ORC entries are not touched by this method.
     */
    public static void clearItemDetailCache(Context context){
        Helper.setPreferences(context,ITEMCODE,null);
        Helper.setPreferences(context,ITEMNAME,null);
        Helper.setPreferences(context,QUANTITY,null);
        Helper.setPreferences(context,CUSTEXPCPRICE,null);
        Helper.setPreferences(context,TOD,null);
        Helper.setPreferences(context,TAX,null);
        Helper.setPreferences(context,OTHER1,null);
        Helper.setPreferences(context,OTHER2,null);
        Helper.setPreferences(context,SALESITEMLIST,null);
    }
}
