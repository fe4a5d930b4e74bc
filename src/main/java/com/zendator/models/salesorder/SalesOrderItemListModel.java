/*
 * Carries a list of SalesItemFinalModel items through an Android Parcel: writeToParcel writes the
 * list with writeTypedList, and the protected constructor, reached through CREATOR, reads it back
 * with createTypedArrayList.
 */
package com.zendator.models.salesorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendator.models.salesorder.finalmodel.SalesItemFinalModel;

import java.util.ArrayList;

public class SalesOrderItemListModel implements Parcelable {

    /**
     * This protected constructor is the only one, so code outside the package and its subclasses
     * gets instances from CREATOR; a null list written by writeTypedList is read back as null.
     */
    protected SalesOrderItemListModel(Parcel in) {
        results = in.createTypedArrayList(SalesItemFinalModel.CREATOR);
    }

    public static final Creator<SalesOrderItemListModel> CREATOR = new Creator<SalesOrderItemListModel>() {
        @Override
        public SalesOrderItemListModel createFromParcel(Parcel in) {
            return new SalesOrderItemListModel(in);
        }

        @Override
        public SalesOrderItemListModel[] newArray(int size) {
            return new SalesOrderItemListModel[size];
        }
    };

    ArrayList<SalesItemFinalModel> results;

    public ArrayList<SalesItemFinalModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<SalesItemFinalModel> results) {
        this.results = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(results);
    }
}
