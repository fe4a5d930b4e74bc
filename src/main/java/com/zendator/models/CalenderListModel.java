/*
 * A BaseModel that also carries a list of CalenderMainModel items through a Parcel. Writing puts
 * one flag byte, then the list only if it is non-null. The Parcel constructor reads the same flag
 * and then the list, so both sides must change together.
 */
package com.zendator.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendator.models.dbModels.CalenderMainModel;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class CalenderListModel extends BaseModel implements Parcelable {

    private ArrayList<CalenderMainModel> arrCalenderMainModels;

    public CalenderListModel() {
    }

    public ArrayList<CalenderMainModel> getArrCalenderMainModels() {
        return arrCalenderMainModels;
    }

    public void setArrCalenderMainModels(ArrayList<CalenderMainModel> arrCalenderMainModels) {
        this.arrCalenderMainModels = arrCalenderMainModels;
    }

    /**
     * A flag of 0x01 means a list follows and is read into a new ArrayList; any other value gives
     * null. So a null list stays null and an empty list comes back empty.
     */
    protected CalenderListModel(Parcel in) {
        if (in.readByte() == 0x01) {
            arrCalenderMainModels = new ArrayList<CalenderMainModel>();
            in.readList(arrCalenderMainModels, CalenderMainModel.class.getClassLoader());
        } else {
            arrCalenderMainModels = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The byte goes first so the reader knows whether to expect a list at all. Removing it
        // would misalign every read after it.
        if (arrCalenderMainModels == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(arrCalenderMainModels);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CalenderListModel> CREATOR = new Parcelable.Creator<CalenderListModel>() {
        @Override
        public CalenderListModel createFromParcel(Parcel in) {
            return new CalenderListModel(in);
        }

        @Override
        public CalenderListModel[] newArray(int size) {
            return new CalenderListModel[size];
        }
    };
}
