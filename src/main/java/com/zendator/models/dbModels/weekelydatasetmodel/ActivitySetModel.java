package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

/**
 * One activity type of the activity master (ActivitySetParser: d:Mandt, d:ActNum, d:ActName),
 * stored in activityset_table. Shown in spinners, so toString gives the activity name.
 */
public class ActivitySetModel extends BaseModel {

    private String mandt;
    private String act_num;
    private String act_name;

    public String getMandt() {
        return mandt;
    }

    public void setMandt(String mandt) {
        this.mandt = mandt;
    }

    public String getAct_num() {
        return act_num;
    }

    public void setAct_num(String act_num) {
        this.act_num = act_num;
    }

    public String getAct_name() {
        return act_name;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    /**
     * The activity name; null while unset.
     */
    @Override
    public String toString() {
        return act_name;
    }
}
