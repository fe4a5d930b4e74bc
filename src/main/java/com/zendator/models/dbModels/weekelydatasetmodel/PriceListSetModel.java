/*
 * Holds a Pltyp and Ptext pair, formats it for display, and implements Parcelable so it can travel
 * in a Parcel between Android components.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;
import com.pelvarel.utils.StringUtils;

public class PriceListSetModel extends BaseModel implements Parcelable {
    private String Pltyp;
    private String Ptext;
    public PriceListSetModel() {
    }

    public PriceListSetModel(String pltyp, String ptext) {
        Pltyp = pltyp;
        Ptext = ptext;
    }

    protected PriceListSetModel(Parcel in) {
        // BaseModel's data is read before Pltyp and Ptext, which is the order writeToParcel writes
        // them. Changing one order without the other shifts values between fields.
        super(in);
        Pltyp = in.readString();
        Ptext = in.readString();
    }

    /**
     * Android needs this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<PriceListSetModel> CREATOR = new Creator<PriceListSetModel>() {
        @Override
        public PriceListSetModel createFromParcel(Parcel in) {
            return new PriceListSetModel(in);
        }

        @Override
        public PriceListSetModel[] newArray(int size) {
            return new PriceListSetModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(Pltyp);
        dest.writeString(Ptext);
    }

    @Override
    public String toString() {
        // For Pltyp "A1" and Ptext "Retail" this gives "A1 /Retail". A null or empty Ptext leaves
        // just Pltyp.
        if (!StringUtils.isNullOrEmpty(Ptext)) {
            return Pltyp + " /" + Ptext;
        } else {
            return Pltyp;

        }
    }

    public String getPltyp() {
        return Pltyp;
    }

    public void setPltyp(String pltyp) {
        Pltyp = pltyp;
    }

    public String getPtext() {
        return Ptext;
    }

    public void setPtext(String ptext) {
        Ptext = ptext;
    }
}
