package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

/**
 * One SKU of the stock master (SkuSetParser: d:Sku, d:SkuDesc), stored in skuset_table. Shown in
 * spinners, so toString gives "sku /description", or the SKU alone while the description is blank.
 */
public class SkuSetModel extends BaseModel {

    private String sku;
    private String sku_desc;

    public SkuSetModel() {
    }

    public SkuSetModel(String sku, String skuDesc) {
        this.sku = sku;
        this.sku_desc = skuDesc;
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

    @Override
    public String toString() {
        if (sku_desc != null && !sku_desc.trim().isEmpty()) {
            return sku + " /" + sku_desc;
        }
        return sku;
    }
}
