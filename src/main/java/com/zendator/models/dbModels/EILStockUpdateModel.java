/*
 * Holds one stock line as sixteen String fields plus a sync flag, all written and read through
 * accessors that store values unchanged. Each code travels with its display text: brand with
 * brand_name, product with product_name and sku with sku_desc. The setters keep neither side of a
 * pair in step with the other.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

/**
 * A row of eil_competitor_stock_update: one own (EIL) or competitor stock line seen on a beat
 * visit or an activity. type tells which; beat_id or actvity_id/event_id ties it to the visit.
 * EILStockUpdateTable maps the fields to its columns (customerCode to kNuur).
 */
public class EILStockUpdateModel extends BaseModel {

    private String id;
    /**
     * All three links are separate strings, so a line can carry a beat_id, an actvity_id and an
     * event_id at once. Nothing here makes them exclusive or requires any of them.
     */
    private String beat_id;
    private String actvity_id;
    private String event_id;
    /**
     * Free text. The class accepts any value and makes no choice from it, so the meaning of each
     * value lives with the code that reads it.
     */
    private String type;
    private String brand;
    /**
     * Display text set apart from brand. Changing the code alone leaves the old name behind.
     */
    private String brand_name;
    private String product;
    private String product_name;
    private String sku;
    private String sku_desc;
    /**
     * Quantities and prices are text, stored exactly as typed, so a caller must parse them before
     * any arithmetic.
     */
    private String stock;
    private String purchase_price;
    private String selling_price;
    private String remarks;
    /**
     * Text as set. Nothing here checks it against the customer of the linked visit.
     */
    private String customerCode;
    /**
     * Starts false, so every new line counts as unsynced until setServer_sync(true) is called.
     */
    private boolean server_sync;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBeat_id() {
        return beat_id;
    }

    public void setBeat_id(String beat_id) {
        this.beat_id = beat_id;
    }

    public String getActvity_id() {
        return actvity_id;
    }

    public void setActvity_id(String actvity_id) {
        this.actvity_id = actvity_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku_desc() {
        return sku_desc;
    }

    public void setSku_desc(String sku_desc) {
        this.sku_desc = sku_desc;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public boolean isServer_sync() {
        return server_sync;
    }

    public void setServer_sync(boolean server_sync) {
        this.server_sync = server_sync;
    }
}
