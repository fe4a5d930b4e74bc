/*
 * Pairs an Inco1 code with its Bezei text, set either through the two-argument constructor or
 * through setters; unlike the Parcelable models nearby it only offers accessors and a display
 * string.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;
import com.pelvarel.utils.StringUtils;

public class IncoTermModel extends BaseModel {

    private String Inco1;
    private String Bezei;

    public IncoTermModel() {

    }

    public IncoTermModel(String Inco1, String Bezei) {
        this.Inco1 = Inco1;
        this.Bezei = Bezei;

    }

    public String getInco1() {
        return Inco1;
    }

    public void setInco1(String inco1) {
        this.Inco1 = inco1;
    }

    public String getBezei() {
        return Bezei;
    }

    public void setBezei(String bezei) {
        this.Bezei = bezei;
    }

    /**
     * Inco1 "X" with Bezei "Y" gives "X /Y"; a null or empty Bezei gives just "X".
     */
    @Override
    public String toString() {
        if (!StringUtils.isNullOrEmpty(this.Bezei)) {
            return this.Inco1 + " /" + this.Bezei;
        }
        return this.Inco1;
    }
}
