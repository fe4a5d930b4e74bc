/*
 * Holds one sales order for passing between Android components as a Parcelable: eight String
 * fields, a list of SalesItemFinalModel items, and header, project detail and discount objects.
 * writeToParcel and the Parcel constructor must handle values in the same order, since a Parcel is
 * read back by position. The header, project detail and discount objects are not written to the
 * parcel, so a copy rebuilt through CREATOR has them set to null.
 */
package com.zendator.models.salesorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendator.models.salesorder.discount.SalesDiscountModel;
import com.zendator.models.salesorder.finalmodel.SalesItemFinalModel;
import com.zendator.models.salesorder.header.SalesHeaderModel;
import com.zendator.models.salesorder.projectdetails.SalesProjectDetailModel;

import java.util.ArrayList;

public class SalesOrderModel implements Parcelable {
    /**
     * All eight are package-private Strings and travel through the parcel in the order they are
     * declared here.
     */
    String SoNo, customerId, name, office, weight, value, balance, statusCode;
    SalesHeaderModel salesHeaderModel;
    SalesProjectDetailModel projectDetailModel;
    SalesDiscountModel discountModel;

    /**
     * Reads in exactly the order writeToParcel writes; swapping two readString calls would
     * silently swap the values, for example name and office.
     */
    protected SalesOrderModel(Parcel in) {
        SoNo = in.readString();
        customerId = in.readString();
        name = in.readString();
        office = in.readString();
        weight = in.readString();
        value = in.readString();
        balance = in.readString();
        statusCode = in.readString();
        // Relies on SalesItemFinalModel.CREATOR matching how writeTypedList wrote the items; a
        // null list comes back as null.
        itemDetailList = in.createTypedArrayList(SalesItemFinalModel.CREATOR);
    }

    public static final Creator<SalesOrderModel> CREATOR = new Creator<SalesOrderModel>() {
        @Override
        public SalesOrderModel createFromParcel(Parcel in) {
            return new SalesOrderModel(in);
        }

        @Override
        public SalesOrderModel[] newArray(int size) {
            return new SalesOrderModel[size];
        }
    };

    public SalesHeaderModel getSalesHeaderModel() {
        return salesHeaderModel;
    }

    public void setSalesHeaderModel(SalesHeaderModel salesHeaderModel) {
        this.salesHeaderModel = salesHeaderModel;
    }

    public SalesProjectDetailModel getProjectDetailModel() {
        return projectDetailModel;
    }

    public void setProjectDetailModel(SalesProjectDetailModel projectDetailModel) {
        this.projectDetailModel = projectDetailModel;
    }

    public SalesDiscountModel getDiscountModel() {
        return discountModel;
    }

    public void setDiscountModel(SalesDiscountModel discountModel) {
        this.discountModel = discountModel;
    }

    ArrayList<SalesItemFinalModel> itemDetailList;

    public ArrayList<SalesItemFinalModel> getItemDetailList() {
        return itemDetailList;
    }

    public void setItemDetailList(ArrayList<SalesItemFinalModel> itemDetailList) {
        this.itemDetailList = itemDetailList;
    }

    /**
     * Used when building an order in code; every field starts null until its setter runs.
     */
    public SalesOrderModel() {
    }

    public String getSoNo() {
        return SoNo;
    }

    public void setSoNo(String soNo) {
        SoNo = soNo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order of these writes defines the parcel layout the Parcel constructor relies on, so
        // a new field must be added at the same position in both.
        dest.writeString(SoNo);
        dest.writeString(customerId);
        dest.writeString(name);
        dest.writeString(office);
        dest.writeString(weight);
        dest.writeString(value);
        dest.writeString(balance);
        dest.writeString(statusCode);
        // Written last, so the constructor must also read it last.
        dest.writeTypedList(itemDetailList);
    }
}
