/*
 * Holds one list of competitor records; unlike the attendee and general lists it extends
 * BaseModel, and results stays null until set.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ActivityCompetitorListModel extends BaseModel {
    private ArrayList<ActivityCompetitorModel> results;

    public ArrayList<ActivityCompetitorModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<ActivityCompetitorModel> results) {
        this.results = results;
    }
}
