/*
 * Carries a list of CustomerSelectModel entries through an Android Parcel: writeToParcel writes
 * the list, and the Parcel constructor reads it back with CustomerSelectModel.CREATOR.
 */
package com.zendator.models.report.takeoffreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MultipleCustomerModel implements Parcelable {
    ArrayList<CustomerSelectModel> customerList;

    /**
     * Leaves customerList null until setCustomerList is called.
     */
    public MultipleCustomerModel(){

    }

    /**
     * This must read exactly what writeToParcel writes, in the same order; a list written as null
     * comes back null.
     */
    protected MultipleCustomerModel(Parcel in) {
        customerList = in.createTypedArrayList(CustomerSelectModel.CREATOR);
    }

    public static final Creator<MultipleCustomerModel> CREATOR = new Creator<MultipleCustomerModel>() {
        @Override
        public MultipleCustomerModel createFromParcel(Parcel in) {
            return new MultipleCustomerModel(in);
        }

        @Override
        public MultipleCustomerModel[] newArray(int size) {
            return new MultipleCustomerModel[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public ArrayList<CustomerSelectModel> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(ArrayList<CustomerSelectModel> customerList) {
        this.customerList = customerList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(customerList);
    }
}
