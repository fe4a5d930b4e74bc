/*
 * Holds three strings, bland, bezei and land1, for one entry, with a getter and setter for each.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

public class StateSetModel extends BaseModel {

    private String bland;
    private String bezei;
    private String land1;

    public String getBland() {
        return bland;
    }

    public void setBland(String bland) {
        this.bland = bland;
    }

    public String getBezei() {
        return bezei;
    }

    public void setBezei(String bezei) {
        this.bezei = bezei;
    }

    public String getLand1() {
        return land1;
    }

    public void setLand1(String land1) {
        this.land1 = land1;
    }

    @Override
    public String toString() {
        // Only bezei makes up the text form, and bland and land1 are left out. Two entries with
        // the same bezei therefore print alike.
        return bezei;
    }
}
