/*
 * Holds the two strings ewb_ez and ext_wg for one entry, with plain getters and setters.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

public class ProductSetModel extends BaseModel {
    private String ewb_ez;
    private String ext_wg;

    public ProductSetModel() {
    }

    public ProductSetModel(String ewb_ez, String ext_wg) {
        this.ewb_ez = ewb_ez;
        this.ext_wg = ext_wg;
    }

    public String getEwb_ez() {
        return ewb_ez;
    }

    public void setEwb_ez(String ewb_ez) {
        this.ewb_ez = ewb_ez;
    }

    public String getExt_wg() {
        return ext_wg;
    }

    public void setExt_wg(String ext_wg) {
        this.ext_wg = ext_wg;
    }
    @Override
    public String toString() {
        // Only ewb_ez makes up the text form, and ext_wg is left out of it.
        return ewb_ez;
    }
}
