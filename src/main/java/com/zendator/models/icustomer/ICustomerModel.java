/*
 * Holds one customer record as strings and lets it travel between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor move ten fields in one fixed
 * order, and CREATOR calls that constructor so the framework can rebuild single instances and
 * arrays. CusType and rowColor are set only through their setters and are not written to the
 * parcel, so a rebuilt copy has them null.
 */
package com.zendator.models.icustomer;

import android.os.Parcel;
import android.os.Parcelable;

public class ICustomerModel implements Parcelable {

    /**
     * Required by the Parcelable contract, which looks it up by this exact public static name;
     * newArray only allocates, so every slot of the returned array starts null.
     */
    public static final Creator<ICustomerModel> CREATOR = new Creator<ICustomerModel>() {
        @Override
        public ICustomerModel createFromParcel(Parcel in) {
            return new ICustomerModel(in);
        }

        @Override
        public ICustomerModel[] newArray(int size) {
            return new ICustomerModel[size];
        }
    };

    private String IAccGroup;
    private String ICustomerCode;
    private String ICustomerName;
    private String ISalesOffice;
    private String Kunnr;
    private String Name1;
    private String City;
    private String Vkbur;
    private String Stcd3;
    private String KONZS;
    private String CusType;
    private String rowColor;

    public String getCusType() {
        return CusType;
    }

    public void setCusType(String cusType) {
        CusType = cusType;
    }

    public String getStcd3() {
        return Stcd3;
    }

    public void setStcd3(String stcd3) {
        Stcd3 = stcd3;
    }

    public String getKONZS() {
        return KONZS;
    }

    public void setKONZS(String KONZS) {
        this.KONZS = KONZS;
    }

    public String getRowColor() {
        return rowColor;
    }

    public void setRowColor(String rowColor) {
        this.rowColor = rowColor;
    }

    public ICustomerModel() {
    }
    /**
     * Reads must run in exactly the order writeToParcel writes; moving or adding a field on one
     * side only shifts every later value into the wrong field.
     */
    protected ICustomerModel(Parcel in) {
        IAccGroup = in.readString();
        ICustomerCode = in.readString();
        ICustomerName = in.readString();
        ISalesOffice = in.readString();
        Kunnr = in.readString();
        Name1 = in.readString();
        City = in.readString();
        Vkbur = in.readString();
        Stcd3 = in.readString();
        KONZS = in.readString();
    }

    public String getIAccGroup() {
        return IAccGroup;
    }

    public void setIAccGroup(String IAccGroup) {
        this.IAccGroup = IAccGroup;
    }

    public String getICustomerCode() {
        return ICustomerCode;
    }

    public void setICustomerCode(String ICustomerCode) {
        this.ICustomerCode = ICustomerCode;
    }

    public String getICustomerName() {
        return ICustomerName;
    }

    public void setICustomerName(String ICustomerName) {
        this.ICustomerName = ICustomerName;
    }

    public String getISalesOffice() {
        return ISalesOffice;
    }

    public void setISalesOffice(String ISalesOffice) {
        this.ISalesOffice = ISalesOffice;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public void setKunnr(String Kunnr) {
        this.Kunnr = Kunnr;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String Name1) {
        this.Name1 = Name1;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getVkbur() {
        return Vkbur;
    }

    public void setVkbur(String Vkbur) {
        this.Vkbur = Vkbur;
    }

    /**
     * Zero says the parcel holds no file descriptors, which fits since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten fields in the order the Parcel constructor reads them; writeString accepts
     * null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(IAccGroup);
        dest.writeString(ICustomerCode);
        dest.writeString(ICustomerName);
        dest.writeString(ISalesOffice);
        dest.writeString(Kunnr);
        dest.writeString(Name1);
        dest.writeString(City);
        dest.writeString(Vkbur);
        dest.writeString(Stcd3);
        dest.writeString(KONZS);
    }
}
