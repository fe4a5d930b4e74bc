/*
 * Holds one pending sales order line as String fields covering customer, material, plant, ship-to
 * and several quantity values, some with a _TON counterpart, all exposed through getters and
 * setters. It is Serializable, and compareTo orders records by CUST_NAME so a sorted list follows
 * String.compareTo order of customer names. Numbers and dates stay as raw strings, so nothing here
 * checks or converts them. The PLANT accessors and the P_NAME accessors both work on the P_NAME
 * field, so the two pairs always see the same value.
 */
package com.zendator.models.salesorder;

import java.io.Serializable;

public class PendingSoModel implements Serializable, Comparable<PendingSoModel> {
    private String noOfSalesOrder;
    private String BILL_QTY;
    private String BILL_QTY_TON;
    /**
     * Counts and weights are kept as Strings, so summing PND_ORD_QTY values, for example, needs
     * each one parsed first; nothing here validates their format.
     */
    private String PND_ORD_QTY;
    private String PND_ORD_QTY_TON;
    private String CUSTOMER;
    private String CUST_NAME;
    private String CUST_CITY;
    private String SALES_ORD_NO;
    private String SALES_ORD_DT;
    private String APPROVAL_DT;
    private String SALES_DOC_TYP;
    private String SALES_OFFC;
    private String MATERIAL_NO;
    private String MATERIAL_DESC;
    private String SALES_ORD_QTY;
    private String SALES_ORD_QTY_TON;
    private String PLANT;
    private String P_NAME;
    private String ZONE1;
    private String SHIP_TO_PARTY;
    private String SHIP_PARTY_NAME;
    private String SHP_PARTY_CITY;
    private String DELIVERY_BLOCK;


    /**
     * P_NAME also backs getPLANT and setPLANT further down, so a value stored here is what
     * getPLANT returns.
     */
    public String getP_NAME() {
        return P_NAME;
    }

    public void setP_NAME(String p_NAME) {
        this.P_NAME = p_NAME;
    }

    public String getNoOfSalesOrder() {
        return noOfSalesOrder;
    }

    public void setNoOfSalesOrder(String noOfSalesOrder) {
        this.noOfSalesOrder = noOfSalesOrder;
    }

    public String getBILL_QTY() {
        return BILL_QTY;
    }

    public void setBILL_QTY(String BILL_QTY) {
        this.BILL_QTY = BILL_QTY;
    }

    public String getBILL_QTY_TON() {
        return BILL_QTY_TON;
    }

    public void setBILL_QTY_TON(String BILL_QTY_TON) {
        this.BILL_QTY_TON = BILL_QTY_TON;
    }

    public String getPND_ORD_QTY() {
        return PND_ORD_QTY;
    }

    public void setPND_ORD_QTY(String PND_ORD_QTY) {
        this.PND_ORD_QTY = PND_ORD_QTY;
    }

    public String getPND_ORD_QTY_TON() {
        return PND_ORD_QTY_TON;
    }

    public void setPND_ORD_QTY_TON(String PND_ORD_QTY_TON) {
        this.PND_ORD_QTY_TON = PND_ORD_QTY_TON;
    }

    public String getCUSTOMER() {
        return CUSTOMER;
    }

    public void setCUSTOMER(String CUSTOMER) {
        this.CUSTOMER = CUSTOMER;
    }

    public String getCUST_NAME() {
        return CUST_NAME;
    }

    public void setCUST_NAME(String CUST_NAME) {
        this.CUST_NAME = CUST_NAME;
    }

    public String getCUST_CITY() {
        return CUST_CITY;
    }

    public void setCUST_CITY(String CUST_CITY) {
        this.CUST_CITY = CUST_CITY;
    }

    public String getSALES_ORD_NO() {
        return SALES_ORD_NO;
    }

    public void setSALES_ORD_NO(String SALES_ORD_NO) {
        this.SALES_ORD_NO = SALES_ORD_NO;
    }

    public String getSALES_ORD_DT() {
        return SALES_ORD_DT;
    }

    public void setSALES_ORD_DT(String SALES_ORD_DT) {
        this.SALES_ORD_DT = SALES_ORD_DT;
    }

    public String getAPPROVAL_DT() {
        return APPROVAL_DT;
    }

    public void setAPPROVAL_DT(String APPROVAL_DT) {
        this.APPROVAL_DT = APPROVAL_DT;
    }

    public String getSALES_DOC_TYP() {
        return SALES_DOC_TYP;
    }

    public void setSALES_DOC_TYP(String SALES_DOC_TYP) {
        this.SALES_DOC_TYP = SALES_DOC_TYP;
    }

    public String getSALES_OFFC() {
        return SALES_OFFC;
    }

    public void setSALES_OFFC(String SALES_OFFC) {
        this.SALES_OFFC = SALES_OFFC;
    }

    public String getMATERIAL_NO() {
        return MATERIAL_NO;
    }

    public void setMATERIAL_NO(String MATERIAL_NO) {
        this.MATERIAL_NO = MATERIAL_NO;
    }

    public String getMATERIAL_DESC() {
        return MATERIAL_DESC;
    }

    public void setMATERIAL_DESC(String MATERIAL_DESC) {
        this.MATERIAL_DESC = MATERIAL_DESC;
    }

    public String getSALES_ORD_QTY() {
        return SALES_ORD_QTY;
    }

    public void setSALES_ORD_QTY(String SALES_ORD_QTY) {
        this.SALES_ORD_QTY = SALES_ORD_QTY;
    }

    public String getSALES_ORD_QTY_TON() {
        return SALES_ORD_QTY_TON;
    }

    public void setSALES_ORD_QTY_TON(String SALES_ORD_QTY_TON) {
        this.SALES_ORD_QTY_TON = SALES_ORD_QTY_TON;
    }

    /**
     * Returns the P_NAME field, so it always equals getP_NAME().
     */
    public String getPLANT() {
        return P_NAME;
    }

    /**
     * Stores into P_NAME, so setPLANT("X") followed by getP_NAME() yields "X", and a later
     * setP_NAME overwrites it.
     */
    public void setPLANT(String PLANT) {
        this.P_NAME = PLANT;
    }

    public String getZONE1() {
        return ZONE1;
    }

    public void setZONE1(String ZONE1) {
        this.ZONE1 = ZONE1;
    }

    public String getSHIP_TO_PARTY() {
        return SHIP_TO_PARTY;
    }

    public void setSHIP_TO_PARTY(String SHIP_TO_PARTY) {
        this.SHIP_TO_PARTY = SHIP_TO_PARTY;
    }

    public String getSHIP_PARTY_NAME() {
        return SHIP_PARTY_NAME;
    }

    public void setSHIP_PARTY_NAME(String SHIP_PARTY_NAME) {
        this.SHIP_PARTY_NAME = SHIP_PARTY_NAME;
    }

    public String getSHP_PARTY_CITY() {
        return SHP_PARTY_CITY;
    }

    public void setSHP_PARTY_CITY(String SHP_PARTY_CITY) {
        this.SHP_PARTY_CITY = SHP_PARTY_CITY;
    }

    public String getDELIVERY_BLOCK() {
        return DELIVERY_BLOCK;
    }

    public void setDELIVERY_BLOCK(String DELIVERY_BLOCK) {
        this.DELIVERY_BLOCK = DELIVERY_BLOCK;
    }

    /**
     * Orders by CUST_NAME with String.compareTo, which compares UTF-16 code units and is
     * case-sensitive: "Zeta" sorts before "alpha" because 'Z' is 90 and 'a' is 97. Against a
     * record whose name is null, a non-empty name returns a positive value, so that record sorts
     * first.
     */
    @Override
    public int compareTo(PendingSoModel compare) {
        String compareTo = compare.getCUST_NAME();
        // This record's own CUST_NAME must be non-null, since compareTo is called on it and a null
        // would throw NullPointerException; only the other side is defaulted.
        String custName = this.CUST_NAME;

        // a missing name on the other side sorts like an empty one
        return custName.compareTo(compareTo == null ? "" : compareTo);
    }
}
