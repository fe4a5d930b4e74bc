/*
 * Holds one named group for an expandable list: a name, a BACtype tag and two lists of plan
 * models, with plain accessors. Only the name, mBeatActivityPlanList and baCtype cross a Parcel.
 * writeToParcel and the Parcel constructor must handle them in the same order.
 * mManageBeatActivityPlanList is not written, so an instance rebuilt from a parcel always has it
 * null.
 */
package com.zendator.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.response.ManageBeatModel;

import java.util.ArrayList;

public class BeatActivityExpendListGroupLevel implements Parcelable {


    /**
     * Tag telling which kind of entry the group holds; the constants are used by name as spelled
     * here.
     */
    public enum BACtype {Beat, Actvity,Customer}

    private String mGroupName;
    private BACtype baCtype;
    private ArrayList<BeatActivityPlanModel> mBeatActivityPlanList;
    private ArrayList<ManageBeatModel> mManageBeatActivityPlanList;

    public String getmGroupName() {
        return mGroupName;
    }

    public void setmGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public ArrayList<BeatActivityPlanModel> getmBeatActivityPlanList() {
        return mBeatActivityPlanList;
    }

    public void setmBeatActivityPlanList(ArrayList<BeatActivityPlanModel> mBeatActivityPlanList) {
        this.mBeatActivityPlanList = mBeatActivityPlanList;
    }

    public BACtype getBaCtype() {
        return baCtype;
    }

    public void setBaCtype(BACtype baCtype) {
        this.baCtype = baCtype;
    }

    public BeatActivityExpendListGroupLevel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: name, presence byte, list, tag. A presence
     * byte of 0x01 means a list follows; any other byte leaves the list null.
     */
    protected BeatActivityExpendListGroupLevel(Parcel in) {
        mGroupName = in.readString();
        if (in.readByte() == 0x01) {
            mBeatActivityPlanList = new ArrayList<BeatActivityPlanModel>();
            in.readList(mBeatActivityPlanList, BeatActivityPlanModel.class.getClassLoader());
        } else {
            mBeatActivityPlanList = null;
        }
        // readValue returns the tag stored by writeValue, or null if baCtype was null when
        // written.
        baCtype = (BACtype) in.readValue(BACtype.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGroupName);
        // The flag byte keeps null and empty apart: an empty list writes 0x01 and an empty list,
        // so it comes back empty, not null.
        if (mBeatActivityPlanList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mBeatActivityPlanList);
        }
        dest.writeValue(baCtype);
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<BeatActivityExpendListGroupLevel> CREATOR = new Parcelable.Creator<BeatActivityExpendListGroupLevel>() {
        @Override
        public BeatActivityExpendListGroupLevel createFromParcel(Parcel in) {
            return new BeatActivityExpendListGroupLevel(in);
        }

        @Override
        public BeatActivityExpendListGroupLevel[] newArray(int size) {
            return new BeatActivityExpendListGroupLevel[size];
        }
    };

    public ArrayList<ManageBeatModel> getmManageBeatActivityPlanList() {
        return mManageBeatActivityPlanList;
    }

    public void setmManageBeatActivityPlanList(ArrayList<ManageBeatModel> mManageBeatActivityPlanList) {
        this.mManageBeatActivityPlanList = mManageBeatActivityPlanList;
    }
}
