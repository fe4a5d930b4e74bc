/*
 * Wraps the attendee list in field d, so attendee rows are reached as getD().getResults(); d
 * starts null.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

public class ActivityAttendeesMainModel extends BaseModel {
    private ActivityAttendeesListModel d;

    public ActivityAttendeesListModel getD() {
        return d;
    }

    public void setD(ActivityAttendeesListModel d) {
        this.d = d;
    }
}
