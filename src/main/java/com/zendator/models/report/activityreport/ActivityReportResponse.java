/*
 * Nests a list of ActivityMainModel rows two levels deep: the outer object holds d, and d holds
 * the results list, which stays null until setResults is called.
 */
package com.zendator.models.report.activityreport;

import java.util.ArrayList;

public class ActivityReportResponse {

    ActivityReport d;

    public ActivityReport getD() {
        return d;
    }

    public void setD(ActivityReport d) {
        this.d = d;
    }

    public class ActivityReport {

        ArrayList<ActivityMainModel> results;

        public ArrayList<ActivityMainModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<ActivityMainModel> results) {
            this.results = results;
        }

    }
}
