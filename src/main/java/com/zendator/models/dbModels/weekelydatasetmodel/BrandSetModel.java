package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

/**
 * One brand of the stock master (BrandSetParser: d:Brand, d:Name), stored in brandset_table.
 * Shown in spinners, so toString gives "brand /name", or the brand alone while the name is blank.
 */
public class BrandSetModel extends BaseModel {

    private String brand;
    private String name;

    public BrandSetModel() {
    }

    public BrandSetModel(String brand, String name) {
        this.brand = brand;
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        if (name != null && !name.trim().isEmpty()) {
            return brand + " /" + name;
        }
        return brand;
    }
}
