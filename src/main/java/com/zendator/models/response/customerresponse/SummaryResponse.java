/*
 * Wraps a SummaryResult in package-private field d, null until setD runs.
 */
package com.zendator.models.response.customerresponse;

public class SummaryResponse {
    SummaryResult d;

    public SummaryResult getD() {
        return d;
    }

    public void setD(SummaryResult d) {
        this.d = d;
    }
}
