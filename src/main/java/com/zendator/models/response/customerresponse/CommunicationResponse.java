/*
 * Wraps a CommunicationResult in a package-private field d, null until set.
 */
package com.zendator.models.response.customerresponse;

public class CommunicationResponse {


    CommunicationResult d;

    public CommunicationResult getD() {
        return d;
    }

    public void setD(CommunicationResult d) {
        this.d = d;
    }
}
