/*
 * Holds the two values of a sales order reply, an error message and a document number; getPayload
 * serializes this object with Gson, using the field names o_error_msg and salesdocument as JSON
 * keys.
 */
package com.zendator.models.salesorder;

import com.google.gson.Gson;
import com.pelvarel.model.BaseModel;

public class SalesOrderXmlResponse extends BaseModel {
    String o_error_msg, salesdocument;

    public String getO_error_msg() {
        return o_error_msg;
    }

    public void setO_error_msg(String o_error_msg) {
        this.o_error_msg = o_error_msg;
    }

    public String getSalesdocument() {
        return salesdocument;
    }

    public void setSalesdocument(String salesdocument) {
        this.salesdocument = salesdocument;
    }

    public String getPayload() {
        Gson gson = new Gson();
        return gson.toJson(SalesOrderXmlResponse.this);
    }
}
