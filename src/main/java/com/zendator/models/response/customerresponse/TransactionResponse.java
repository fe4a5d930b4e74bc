/*
 * Wraps a TransactionResult in package-private field d, null until setD runs.
 */
package com.zendator.models.response.customerresponse;

public class TransactionResponse {

    TransactionResult d;

    public TransactionResult getD() {
        return d;
    }

    public void setD(TransactionResult d) {
        this.d = d;
    }
}
