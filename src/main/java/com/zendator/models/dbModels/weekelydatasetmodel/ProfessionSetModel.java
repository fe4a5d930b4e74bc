package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

/**
 * One profession of the attendee master (ProfessionSetParser: d:Pid, d:Pdesc), stored in
 * profession_set_table. Shown in spinners, so toString gives the description.
 */
public class ProfessionSetModel extends BaseModel {

    private String pId;
    private String pDesc;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getpDesc() {
        return pDesc;
    }

    public void setpDesc(String pDesc) {
        this.pDesc = pDesc;
    }

    /**
     * The description; null while unset.
     */
    @Override
    public String toString() {
        return pDesc;
    }
}
