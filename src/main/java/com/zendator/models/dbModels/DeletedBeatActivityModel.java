/*
 * Records one deleted item as four strings, beat_plan_id, cal_id, b_a_c_id and b_a_c_type, each
 * with a plain getter and setter. All four start null because no constructor sets them, and the
 * setters accept any value, null included.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

public class DeletedBeatActivityModel extends BaseModel {
    private String beat_plan_id;
    private String cal_id;
    private String b_a_c_id;
    private String b_a_c_type;


    public String getBeat_plan_id() {
        return beat_plan_id;
    }

    public void setBeat_plan_id(String beat_plan_id) {

        this.beat_plan_id = beat_plan_id;
    }

    public String getCal_id() {
        return cal_id;
    }

    public void setCal_id(String cal_id) {
        this.cal_id = cal_id;
    }

    public String getB_a_c_id() {
        return b_a_c_id;
    }

    public void setB_a_c_id(String b_a_c_id) {
        this.b_a_c_id = b_a_c_id;
    }

    public String getB_a_c_type() {
        return b_a_c_type;
    }

    public void setB_a_c_type(String b_a_c_type) {
        this.b_a_c_type = b_a_c_type;
    }

}
