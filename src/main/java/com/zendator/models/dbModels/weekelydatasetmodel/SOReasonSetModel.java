/*
 * Holds an Augru and BEZEI pair and implements Parcelable so it can be passed between Android
 * components. The pair is read and written through getReason and getReasonDesc.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;
import com.pelvarel.utils.StringUtils;

public class SOReasonSetModel extends BaseModel implements Parcelable {
    private String Augru;
    private String BEZEI;

    public SOReasonSetModel() {
    }

    public SOReasonSetModel(String augru, String bezei) {
        Augru = augru;
        BEZEI = bezei;
    }

    protected SOReasonSetModel(Parcel in) {
        // Reads the BaseModel part before Augru and BEZEI, matching the order writeToParcel uses,
        // so the two must change together.
        super(in);
        Augru = in.readString();
        BEZEI = in.readString();
    }

    /**
     * Android uses this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<SOReasonSetModel> CREATOR = new Creator<SOReasonSetModel>() {
        @Override
        public SOReasonSetModel createFromParcel(Parcel in) {
            return new SOReasonSetModel(in);
        }

        @Override
        public SOReasonSetModel[] newArray(int size) {
            return new SOReasonSetModel[size];
        }
    };

    /**
     * getReason and setReason work on the Augru field, while the ReasonDesc pair below works on
     * BEZEI.
     */
    public String getReason() {
        return Augru;
    }

    public void setReason(String reason) {
        Augru = reason;
    }

    public String getReasonDesc() {
        return BEZEI;
    }

    public void setReasonDesc(String reasonDesc) {
        BEZEI = reasonDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(Augru);
        dest.writeString(BEZEI);
    }


    @Override
    public String toString() {
        // For Augru "Z1" and BEZEI "Late" this gives "Z1 /Late". With BEZEI null or empty, only
        // Augru is returned.
        if (StringUtils.isNullOrEmpty(BEZEI))
            return Augru;
        else
            return Augru + " /" + BEZEI;
    }

}
