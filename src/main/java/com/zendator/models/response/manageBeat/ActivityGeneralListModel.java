/*
 * Holds one list of general activity records; it does not extend BaseModel, and results stays null
 * until set.
 */
package com.zendator.models.response.manageBeat;

import java.util.ArrayList;

public class ActivityGeneralListModel  {
    private ArrayList<ActivityGeneralModel> results;

    public ArrayList<ActivityGeneralModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<ActivityGeneralModel> results) {
        this.results = results;
    }
}
