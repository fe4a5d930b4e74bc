package com.zendator.models.salesorder.header;

/**
 * The C-form choice of the sales-order header, "Yes" or "No".
 */
public class CFormModel {

    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
