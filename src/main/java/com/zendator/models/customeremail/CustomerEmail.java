package com.zendator.models.customeremail;

/**
 * The reply to the account-statement e-mail request, {"d":{...}}; D carries the echoed customer
 * (EKunnr).
 */
public class CustomerEmail {

    private D d;

    public D getD() {
        return d;
    }
}
