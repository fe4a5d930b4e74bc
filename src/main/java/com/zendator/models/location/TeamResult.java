/*
 * Holds the TeamMemberModel list; results is public, so direct access and the accessors share one
 * reference.
 */
package com.zendator.models.location;

import java.util.ArrayList;

public class TeamResult {
    public ArrayList<TeamMemberModel> results;

    public ArrayList<TeamMemberModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<TeamMemberModel> results) {
        this.results = results;
    }
}
