/*
 * Holds ten String fields describing a sales project entry and lets Android pass it between
 * components as a Parcelable. The no-argument constructor plus setters build an instance.
 * writeToParcel flattens the fields, and CREATOR rebuilds them through the Parcel constructor,
 * which reads them back in the same order. Getters and setters are plain field access with no
 * checks.
 */
package com.zendator.models.salesorder.projectdetails;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesProjectDetailModel implements Parcelable {

    /**
     * These fields are package-private, so classes in this package can read or set them without
     * the accessors; each starts as null until set.
     */
    String projectName,location,POnumber,POdate,emoloyeeId,income,customerSegement;
    String competitorName,competitorPrice,SplRemarks;

    public SalesProjectDetailModel() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values are
     * positional, so adding, removing or reordering a field must be mirrored in both places, or
     * every later field shifts into the wrong slot.
     */
    protected SalesProjectDetailModel(Parcel in) {
        projectName = in.readString();
        location = in.readString();
        POnumber = in.readString();
        POdate = in.readString();
        emoloyeeId = in.readString();
        income = in.readString();
        customerSegement = in.readString();
        competitorName = in.readString();
        competitorPrice = in.readString();
        SplRemarks = in.readString();
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPOnumber() {
        return POnumber;
    }

    public void setPOnumber(String POnumber) {
        this.POnumber = POnumber;
    }

    public String getPOdate() {
        return POdate;
    }

    public void setPOdate(String POdate) {
        this.POdate = POdate;
    }

    public String getEmoloyeeId() {
        return emoloyeeId;
    }

    public void setEmoloyeeId(String emoloyeeId) {
        this.emoloyeeId = emoloyeeId;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCustomerSegement() {
        return customerSegement;
    }

    public void setCustomerSegement(String customerSegement) {
        this.customerSegement = customerSegement;
    }

    public String getCompetitorName() {
        return competitorName;
    }

    public void setCompetitorName(String competitorName) {
        this.competitorName = competitorName;
    }

    public String getCompetitorPrice() {
        return competitorPrice;
    }

    public void setCompetitorPrice(String competitorPrice) {
        this.competitorPrice = competitorPrice;
    }

    /**
     * Android requires this public static CREATOR field to unmarshal the class. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<SalesProjectDetailModel> CREATOR = new Creator<SalesProjectDetailModel>() {
        @Override
        public SalesProjectDetailModel createFromParcel(Parcel in) {
            return new SalesProjectDetailModel(in);
        }

        @Override
        public SalesProjectDetailModel[] newArray(int size) {
            return new SalesProjectDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed here, because writeString records a null that readString later
        // turns back into null.
        dest.writeString(projectName);
        dest.writeString(location);
        dest.writeString(POnumber);
        dest.writeString(POdate);
        dest.writeString(emoloyeeId);
        dest.writeString(income);
        dest.writeString(customerSegement);
        dest.writeString(competitorName);
        dest.writeString(competitorPrice);
        dest.writeString(SplRemarks);
    }

    public String getSplRemarks() {
        return SplRemarks;
    }

    public void setSplRemarks(String splRemarks) {
        SplRemarks = splRemarks;
    }
}
