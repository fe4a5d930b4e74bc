/*
 * Holds one record of private string fields such as I_USRID, SPART, CUSTNAME, Quantity and
 * BillDate, with a getter and setter for each. It is Serializable, so a whole record can be passed
 * between components. No method converts, validates or links any field to another, so each value
 * reads back exactly as it was set.
 */
package com.zendator.models.report;

import java.io.Serializable;

public class EdsTdsModel implements Serializable {

    private String I_USRID;
    private String TDS_EDS;
    private String SPART;
    /**
     * MT_GRP and MAT_GRP are separate fields with separate accessors; setting one never fills the
     * other.
     */
    private String MT_GRP;
    private String DETAIL_SUMMARY;
    private String INDIVIDUAL_CONSOLIDATE;
    private String Shpsoffc;
    private String SHPPARTY;
    private String CUSTNAME;
    private String MAT_GRP;
    /**
     * Quantity and BillDate are kept as text; callers must parse them, and null means the setter
     * never ran.
     */
    private String Quantity;
    private String Zone;
    private String Area;
    private String BillDate;

    public String getI_USRID() {
        return I_USRID;
    }

    public void setI_USRID(String I_USRID) {
        this.I_USRID = I_USRID;
    }

    public String getSPART() {
        return SPART;
    }

    public void setSPART(String SPART) {
        this.SPART = SPART;
    }

    public String getMT_GRP() {
        return MT_GRP;
    }

    public void setMT_GRP(String MT_GRP) {
        this.MT_GRP = MT_GRP;
    }

    /**
     * Accepts any text; no allowed values are checked for this field or for
     * INDIVIDUAL_CONSOLIDATE.
     */
    public String getDETAIL_SUMMARY() {
        return DETAIL_SUMMARY;
    }

    public void setDETAIL_SUMMARY(String DETAIL_SUMMARY) {
        this.DETAIL_SUMMARY = DETAIL_SUMMARY;
    }

    public String getINDIVIDUAL_CONSOLIDATE() {
        return INDIVIDUAL_CONSOLIDATE;
    }

    public void setINDIVIDUAL_CONSOLIDATE(String INDIVIDUAL_CONSOLIDATE) {
        this.INDIVIDUAL_CONSOLIDATE = INDIVIDUAL_CONSOLIDATE;
    }
    public String getTDS_EDS() {
        return TDS_EDS;
    }

    public void setTDS_EDS(String TDS_EDS) {
        this.TDS_EDS = TDS_EDS;
    }

    public String getSHPPARTY() {
        return SHPPARTY;
    }

    public void setSHPPARTY(String SHPPARTY) {
        this.SHPPARTY = SHPPARTY;
    }

    public String getShpsoffc() {
        return Shpsoffc;
    }

    public void setShpsoffc(String shpsoffc) {
        Shpsoffc = shpsoffc;
    }

    public String getCUSTNAME() {
        return CUSTNAME;
    }

    public void setCUSTNAME(String CUSTNAME) {
        this.CUSTNAME = CUSTNAME;
    }

    public String getMAT_GRP() {
        return MAT_GRP;
    }

    public void setMAT_GRP(String MAT_GRP) {
        this.MAT_GRP = MAT_GRP;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        this.Quantity = quantity;
    }

    public String getZone() {
        return Zone;
    }

    /**
     * Zone and Area are stored independently; nothing checks that the area belongs to the given
     * zone.
     */
    public void setZone(String zone) {
        this.Zone = zone;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        this.Area = area;
    }

    public String getBillDate() {
        return BillDate;
    }

    public void setBillDate(String billDate) {
        BillDate = billDate;
    }
}
