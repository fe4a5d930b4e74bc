/*
 * Wraps a ComplaintResult in field d, which stays null until setD runs.
 */
package com.zendator.models.response.customerresponse;

public class ComplaintResponse {
    private ComplaintResult d;

    public ComplaintResult getD() {
        return d;
    }

    public void setD(ComplaintResult value) {
        this.d = value;
    }
}
