/*
 * Wraps a calendar restore reply: the outer object keeps one CalenderResponse in d, whose results
 * list holds RestorCalender rows, and both levels stay null until their setters run.
 */
package com.zendator.models.response.resoreDB;

import java.util.ArrayList;

public class RestoreCalenderResponse {
    CalenderResponse d;

    public CalenderResponse getD() {
        return d;
    }

    public void setD(CalenderResponse d) {
        this.d = d;
    }

    public class CalenderResponse
    {
        ArrayList<RestorCalender> results;

        public ArrayList<RestorCalender> getResults() {
            return results;
        }

        public void setResults(ArrayList<RestorCalender> results) {
            this.results = results;
        }
    }
}
