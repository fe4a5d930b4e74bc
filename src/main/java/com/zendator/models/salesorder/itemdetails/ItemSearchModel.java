/*
 * Describes one item-search record, made of five code and text strings plus a rowColor value, and
 * lets it pass between Android components as a Parcelable.
 */
package com.zendator.models.salesorder.itemdetails;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemSearchModel implements Parcelable {

    String Werks;

    String Matnr;

    String Maktx;

    String Extwg;

    String Bismt;

    String rowColor;

    public String getBismt() {
        return Bismt;
    }

    public void setBismt(String bismt) {
        Bismt = bismt;
    }

    public String getRowColor() {
        return rowColor;
    }

    public void setRowColor(String rowColor) {
        this.rowColor = rowColor;
    }

    /**
     * Reads the five strings in the order writeToParcel writes them: Werks, Matnr, Maktx, Extwg,
     * Bismt. Keep the two lists of fields in step.
     */
    protected ItemSearchModel(Parcel in) {
        Werks = in.readString();
        Matnr = in.readString();
        Maktx = in.readString();
        Extwg = in.readString();
        Bismt = in.readString();
    }

    public String getWerks() {
        return Werks;
    }

    public void setWerks(String werks) {
        Werks = werks;
    }

    public String getMatnr() {
        return Matnr;
    }

    public void setMatnr(String matnr) {
        Matnr = matnr;
    }

    public String getMaktx() {
        return Maktx;
    }

    public void setMaktx(String maktx) {
        Maktx = maktx;
    }

    public String getExtwg() {
        return Extwg;
    }

    public void setExtwg(String extwg) {
        Extwg = extwg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Werks);
        dest.writeString(Matnr);
        dest.writeString(Maktx);
        dest.writeString(Extwg);
        dest.writeString(Bismt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild ItemSearchModel objects and
     * arrays from a parcel.
     */
    public static final Creator<ItemSearchModel> CREATOR = new Creator<ItemSearchModel>() {
        @Override
        public ItemSearchModel createFromParcel(Parcel in) {
            return new ItemSearchModel(in);
        }

        @Override
        public ItemSearchModel[] newArray(int size) {
            return new ItemSearchModel[size];
        }
    };
}
