/*
 * A BaseModel carrying one message String, with a package-private field and plain get and set.
 */
package com.zendator.models;

import com.pelvarel.model.BaseModel;

public class ErrorXmlResponseModel extends BaseModel {
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
