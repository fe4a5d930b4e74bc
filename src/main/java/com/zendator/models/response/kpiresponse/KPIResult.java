/*
 * Holds the KPIModel list under KPIResponse.d; getResults returns that same list, or null before
 * setResults.
 */
package com.zendator.models.response.kpiresponse;

import com.zendator.models.kpi.KPIModel;

import java.util.ArrayList;

public class KPIResult {

    private ArrayList<KPIModel> results;

    public ArrayList<KPIModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<KPIModel> value) {
        this.results = value;
    }

}
