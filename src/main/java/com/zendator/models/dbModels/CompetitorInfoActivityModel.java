/*
 * Holds one competitor stock line as nine String fields, each null until set and stored by its
 * setter without checks or conversion.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

/**
 * A row of the eil_competitor_activity table (removedb.CompetitorInfoActivityTable): a competitor
 * stock line of an attendee (event_meet_id) met at an activity.
 */
public class CompetitorInfoActivityModel extends BaseModel {

    /**
     * A text id, compared as a string like every other field here.
     */
    private String id;
    /**
     * Links the line to its activity and to one attendee of that activity. The two are set
     * separately, and nothing here checks that the attendee belongs to the activity.
     */
    private String activity_id;
    private String event_meet_id;
    private String product;
    private String sku;
    private String brand;
    /**
     * Stock and both prices are text, not numbers, so "12.50" and "12,50" are both kept as typed.
     * Any arithmetic needs parsing by the caller.
     */
    private String stock;
    private String purchase_price;
    private String selling_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getEvent_meet_id() {
        return event_meet_id;
    }

    public void setEvent_meet_id(String event_meet_id) {
        this.event_meet_id = event_meet_id;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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
}
