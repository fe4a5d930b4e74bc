/*
 * Holds the two discount values OCR1 and OCR2 and the two customer records tied to them, and
 * parcels all four between Android components. The OCR getters return the stored text passed
 * through Helper.roundOffValue, while the setters store input unchanged. The parceled values are
 * therefore the raw ones, not the rounded ones.
 */
package com.zendator.models.salesorder.discount;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.utils.Helper;

public class SalesDiscountModel implements Parcelable {
    public static final Creator<SalesDiscountModel> CREATOR = new Creator<SalesDiscountModel>() {
        @Override
        public SalesDiscountModel createFromParcel(Parcel in) {
            return new SalesDiscountModel(in);
        }

        @Override
        public SalesDiscountModel[] newArray(int size) {
            return new SalesDiscountModel[size];
        }
    };
    String OCR1, OCR2;

    /**
     * Rounding happens on each read, not on write, so the field keeps whatever string was set.
     */
    public String getOCR1() {
        return Helper.roundOffValue(OCR1);
    }

    public void setOCR1(String OCR1) {
        this.OCR1 = OCR1;
    }

    public String getOCR2() {
        return Helper.roundOffValue(OCR2);
    }

    public void setOCR2(String OCR2) {
        this.OCR2 = OCR2;
    }

    public CustomerSetModel getOrc2Party() {
        return orc2Party;
    }

    public void setOrc2Party(CustomerSetModel orc2Party) {
        this.orc2Party = orc2Party;
    }

    public CustomerSetModel getOrc1Party() {
        return orc1Party;
    }

    public void setOrc1Party(CustomerSetModel orc1Party) {
        this.orc1Party = orc1Party;
    }

    CustomerSetModel orc1Party;
    CustomerSetModel orc2Party;

    public SalesDiscountModel() {
    }

    /**
     * Reads OCR1, OCR2, orc1Party and orc2Party in that order, matching writeToParcel; both party
     * reads need CustomerSetModel's class loader to rebuild that type.
     */
    protected SalesDiscountModel(Parcel in) {
        OCR1 = in.readString();
        OCR2 = in.readString();
        orc1Party = (CustomerSetModel) in.readParcelable(CustomerSetModel.class.getClassLoader());
        orc2Party = (CustomerSetModel) in.readParcelable(CustomerSetModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OCR1);
        dest.writeString(OCR2);
        dest.writeParcelable(orc1Party, flags);
        dest.writeParcelable(orc2Party, flags);
    }


}
