/*
 * Wraps a KPIResult in package-private field d, null until set.
 */
package com.zendator.models.response.kpiresponse;

public class KPIResponse {
    KPIResult d;

    public KPIResult getD() {
        return d;
    }

    public void setD(KPIResult d) {
        this.d = d;
    }

}
