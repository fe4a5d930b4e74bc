package com.zendator.models.report.takeoffreport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A customer ticked in MultipleCustomerSearchActivity: its code (kunnr) and name. Travels inside
 * MultipleCustomerModel as a typed Parcelable list.
 */
public class CustomerSelectModel implements Parcelable {

    public static final Creator<CustomerSelectModel> CREATOR = new Creator<CustomerSelectModel>() {
        @Override
        public CustomerSelectModel createFromParcel(Parcel in) {
            return new CustomerSelectModel(in);
        }

        @Override
        public CustomerSelectModel[] newArray(int size) {
            return new CustomerSelectModel[size];
        }
    };

    private String kunnr;
    private String name;

    public CustomerSelectModel(String kunnr, String name) {
        this.kunnr = kunnr;
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes: kunnr, then name.
     */
    protected CustomerSelectModel(Parcel in) {
        kunnr = in.readString();
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kunnr);
        dest.writeString(name);
    }
}
