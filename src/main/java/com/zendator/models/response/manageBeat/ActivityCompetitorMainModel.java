/*
 * Wraps the competitor list in field d, reached as getD().getResults(); either level may be null.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

public class ActivityCompetitorMainModel extends BaseModel {
    private ActivityCompetitorListModel d;

    public ActivityCompetitorListModel getD() {
        return d;
    }

    public void setD(ActivityCompetitorListModel d) {
        this.d = d;
    }
}
