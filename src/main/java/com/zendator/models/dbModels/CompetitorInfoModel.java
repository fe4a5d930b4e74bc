/*
 * Holds one competitor stock line of a visit as eight String fields, each null until set and
 * stored by its setter as given.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

/**
 * A row of the eil_competitor table (removedb.CompetitorInfoTable): a competitor stock line of a
 * beat visit.
 */
public class CompetitorInfoModel extends BaseModel {

    private String id;
    /**
     * The only link to the visit. It is text, and nothing here checks that it names an existing
     * visit.
     */
    private String beat_id;
    private String product;
    private String sku;
    /**
     * Stored as given, with no lookup or check against any list.
     */
    private String brand;
    /**
     * Stock and both prices are text, so they are kept exactly as typed. They must be parsed
     * before any sum or comparison by value.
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

    public String getBeat_id() {
        return beat_id;
    }

    public void setBeat_id(String beat_id) {
        this.beat_id = beat_id;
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
