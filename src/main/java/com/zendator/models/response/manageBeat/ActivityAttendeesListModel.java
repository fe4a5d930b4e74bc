/*
 * Holds one list of attendee records; results has no initializer, so it stays null until
 * setResults assigns it.
 */
package com.zendator.models.response.manageBeat;

import java.util.ArrayList;

public class ActivityAttendeesListModel {
    private ArrayList<ActivityAttendeesModel> results;

    public ArrayList<ActivityAttendeesModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<ActivityAttendeesModel> results) {
        this.results = results;
    }
}
