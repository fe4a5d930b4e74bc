/*
 * Outer wrapper whose d field carries a CustomerResult; null until setD runs.
 */
package com.zendator.models.location;

public class CustomerResponse {
    CustomerResult d;

    public CustomerResult getD() {
        return d;
    }

    public void setD(CustomerResult d) {
        this.d = d;
    }
}
