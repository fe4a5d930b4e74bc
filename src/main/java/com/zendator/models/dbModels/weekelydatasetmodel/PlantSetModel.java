/*
 * Holds one record of five string fields, turns it into a display string, and implements
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the BaseModel part first and then the fields in the same order. If
 * either order changes on its own, values land in the wrong fields.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;
import com.pelvarel.utils.StringUtils;

public class PlantSetModel extends BaseModel implements Parcelable {
    private String Name1;
    private String Werks;
    private String IWerks;
    private String IEkorg;
    private String IAll;

    public PlantSetModel() {
    }

    @Override
    public String toString() {

        // With Werks "1000" and Name1 "North" the result is "1000 /North". When
        // StringUtils.isNullOrEmpty flags Name1, only Werks is returned.
        if (!StringUtils.isNullOrEmpty(Name1)) {
            return Werks + " /" + Name1;
        } else {
            return Werks;

        }
    }

    /**
     * Sets only Name1 and Werks, so IWerks, IEkorg and IAll stay null until their setters run.
     */
    public PlantSetModel(String name1, String werks) {
        Name1 = name1;
        Werks = werks;
    }

    protected PlantSetModel(Parcel in) {
        // Reads the BaseModel data first, as writeToParcel writes it, so the five strings below
        // are taken in the order they were written.
        super(in);
        Name1 = in.readString();
        Werks = in.readString();
        IWerks = in.readString();
        IEkorg = in.readString();
        IAll = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(Name1);
        dest.writeString(Werks);
        dest.writeString(IWerks);
        dest.writeString(IEkorg);
        dest.writeString(IAll);

    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public String getWerks() {
        return Werks;
    }

    public void setWerks(String werks) {
        Werks = werks;
    }

    public String getIWerks() {
        return IWerks;
    }

    public void setIWerks(String IWerks) {
        this.IWerks = IWerks;
    }

    public String getIEkorg() {
        return IEkorg;
    }

    public void setIEkorg(String IEkorg) {
        this.IEkorg = IEkorg;
    }

    public String getIAll() {
        return IAll;
    }

    public void setIAll(String IAll) {
        this.IAll = IAll;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances from a Parcel and to
     * size arrays of them.
     */
    public static final Creator<PlantSetModel> CREATOR = new Creator<PlantSetModel>() {
        @Override
        public PlantSetModel createFromParcel(Parcel in) {
            return new PlantSetModel(in);
        }

        @Override
        public PlantSetModel[] newArray(int size) {
            return new PlantSetModel[size];
        }
    };
}
