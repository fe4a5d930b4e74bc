/*
 * Holds a sales order header as strings plus a list of SalesItemFinalModel rows, which
 * SalesOrderFinalModel wraps and sends as JSON. Accessors pass values in and out unchanged, except
 * the two ORC percentage getters, which pass the stored text through Helper.roundOffValue. Gson
 * serializes fields, so the JSON keys are the field names as written here, such as SO_Remark,
 * ORC1_PERC and Validity_To. For the same reason, the percentages go out unrounded.
 */
package com.zendator.models.salesorder.finalmodel;

import com.zendator.utils.Helper;

import java.util.ArrayList;

public class SalesOrderFinal {
    public String getSO_Remark() {
        return SO_Remark;
    }

    public void setSO_Remark(String SO_Remark) {
        this.SO_Remark = SO_Remark;
    }

    public String getProjectLoc() {
        return ProjectLoc;
    }

    public void setProjectLoc(String projectLoc) {
        ProjectLoc = projectLoc;
    }

    /**
     * Every header string starts as "" except Validity_To, which starts null. A default Gson
     * instance omits an unset Validity_To but sends the others as "". Renaming any field changes
     * its JSON key.
     */
    String ShipTo = "", SO_Remark = "", Cform = "", ProjectLoc = "", ComptBrand = "", ComptPrice = "", LorryType = "", Salesdocument = "", SoldTo = "", SplRemarks = "",
            DocType = "", SalesOrg = "", DistrChan = "", Division = "", SalesOff = "", PurchDate = "", SalesDist = "", PriceList = "", Validity_To, Incoterms1 = "", PurchNoC = "", ProjectName = "", ORC1_PERC = "", ORC2_PERC = "", Orc1Party = "", Orc2Party = "";
    /**
     * Null until setSalesOrderItems, and then omitted by a default Gson instance. The list passed
     * in is stored by reference, so later changes to it show up here.
     */
    ArrayList<SalesItemFinalModel> SalesOrderItems;

    public String getCform() {
        return Cform;
    }

    public void setCform(String cform) {
        Cform = cform;
    }

    public String getComptBrand() {
        return ComptBrand;
    }

    public void setComptBrand(String comptBrand) {
        ComptBrand = comptBrand;
    }

    public String getComptPrice() {
        return ComptPrice;
    }

    public void setComptPrice(String comptPrice) {
        ComptPrice = comptPrice;
    }

    public String getLorryType() {
        return LorryType;
    }

    public void setLorryType(String lorryType) {
        LorryType = lorryType;
    }



    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getSalesOrg() {
        return SalesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        SalesOrg = salesOrg;
    }

    public String getDistrChan() {
        return DistrChan;
    }

    public void setDistrChan(String distrChan) {
        DistrChan = distrChan;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getSalesOff() {
        return SalesOff;
    }

    public void setSalesOff(String salesOff) {
        SalesOff = salesOff;
    }

    public String getPurchDate() {
        return PurchDate;
    }

    public void setPurchDate(String purchDate) {
        PurchDate = purchDate;
    }

    public String getSalesDist() {
        return SalesDist;
    }

    public void setSalesDist(String salesDist) {
        SalesDist = salesDist;
    }

    public String getPriceList() {
        return PriceList;
    }

    public void setPriceList(String priceList) {
        PriceList = priceList;
    }

    public String getIncoterms1() {
        return Incoterms1;
    }

    public void setIncoterms1(String incoterms1) {
        Incoterms1 = incoterms1;
    }

    public String getPurchNoC() {
        return PurchNoC;
    }

    public void setPurchNoC(String purchNoC) {
        PurchNoC = purchNoC;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getSalesdocument() {
        return Salesdocument;
    }

    public void setSalesdocument(String salesdocument) {
        Salesdocument = salesdocument;
    }

    public String getShipTo() {
        return ShipTo;
    }

    public void setShipTo(String shipTo) {
        ShipTo = shipTo;
    }

    public String getSoldTo() {
        return SoldTo;
    }

    public void setSoldTo(String soldTo) {
        SoldTo = soldTo;
    }

    /**
     * Rounds on read only; setORC1_PERC stores the raw text, and the JSON payload carries that raw
     * field.
     */
    public String getORC1_PERC() {
        return Helper.roundOffValue(ORC1_PERC);
    }

    public void setORC1_PERC(String ORC1_PERC) {
        this.ORC1_PERC = ORC1_PERC;
    }

    public String getORC2_PERC() {
        return Helper.roundOffValue(ORC2_PERC);
    }

    public void setORC2_PERC(String ORC2_PERC) {
        this.ORC2_PERC = ORC2_PERC;
    }

    public ArrayList<SalesItemFinalModel> getSalesOrderItems() {
        return SalesOrderItems;
    }

    public void setSalesOrderItems(ArrayList<SalesItemFinalModel> salesOrderItems) {
        SalesOrderItems = salesOrderItems;
    }

    public String getOrc1Party() {
        return Orc1Party;
    }

    public void setOrc1Party(String orc1Party) {
        Orc1Party = orc1Party;
    }

    public String getOrc2Party() {
        return Orc2Party;
    }

    public void setOrc2Party(String orc2Party) {
        Orc2Party = orc2Party;
    }

    /**
     * Returns null when never set, unlike the plain header getters, which return "".
     */
    public String getValidity_To() {
        return Validity_To;
    }

    public void setValidity_To(String validity_To) {
        Validity_To = validity_To;
    }

    /**
     * SplRemarks and SO_Remark are independent fields sent under separate JSON keys.
     */
    public String getSplRemarks() {
        return SplRemarks;
    }

    public void setSplRemarks(String splRemarks) {
        this.SplRemarks = splRemarks;
    }

}
