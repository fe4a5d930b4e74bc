/*
 * Holds an Sdtype and Sddesc pair, formats it for display, and implements Parcelable so it can be
 * passed between Android components in a Parcel.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;
import com.pelvarel.utils.StringUtils;

public class SalesOrderSetModel extends BaseModel implements Parcelable {
    private String Sdtype;
    private String Sddesc;

    public SalesOrderSetModel() {
    }

    public SalesOrderSetModel(String sdtype, String sddesc) {
        // The constructor assigns Sddesc before Sdtype. That order has no effect here, but the
        // Parcel code depends on Sdtype coming first.
        Sddesc = sddesc;
        Sdtype = sdtype;
    }

    protected SalesOrderSetModel(Parcel in) {
        // BaseModel's data is read first, then Sdtype and Sddesc, which is the order writeToParcel
        // writes them.
        super(in);
        Sdtype = in.readString();
        Sddesc = in.readString();
    }

    public static final Creator<SalesOrderSetModel> CREATOR = new Creator<SalesOrderSetModel>() {
        @Override
        public SalesOrderSetModel createFromParcel(Parcel in) {
            return new SalesOrderSetModel(in);
        }

        @Override
        public SalesOrderSetModel[] newArray(int size) {
            return new SalesOrderSetModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(Sdtype);
        dest.writeString(Sddesc);
    }

    @Override
    public String toString() {
        // For Sdtype "OR" and Sddesc "Standard" this gives "OR /Standard". A null or empty Sddesc
        // returns only Sdtype.
        if (!StringUtils.isNullOrEmpty(Sddesc)) {
            return Sdtype + " /" + Sddesc;
        } else {
            return Sdtype;

        }
    }

    public String getSdtype() {
        return Sdtype;
    }

    public void setSdtype(String sdtype) {
        Sdtype = sdtype;
    }

    public String getSddesc() {
        return Sddesc;
    }

    public void setSddesc(String sddesc) {
        Sddesc = sddesc;
    }

}
