/*
 * Wraps the general activity list in field d, reached as getD().getResults(); d starts null.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

public class ActivityGeneralMainModel extends BaseModel {
    private ActivityGeneralListModel d;

    public ActivityGeneralListModel getD() {
        return d;
    }

    public void setD(ActivityGeneralListModel d) {
        this.d = d;
    }
}
