package com.zendator.models;

/**
 * One entry of the customer filter spinner: the customer code and the name shown. The code is ""
 * for the "Filter by Customer" placeholder.
 */
public class SpinnerCustomerModel {

    private String mCuustomerCode;
    private String mCustomerName;

    public SpinnerCustomerModel(String customerCode, String customerName) {
        this.mCuustomerCode = customerCode;
        this.mCustomerName = customerName;
    }

    public String getmCuustomerCode() {
        return mCuustomerCode;
    }

    /**
     * ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return mCustomerName;
    }
}
