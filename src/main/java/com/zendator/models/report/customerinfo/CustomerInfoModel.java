/*
 * Holds one customer record as String fields and implements Parcelable, so an instance can be
 * written to an Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR is the hook the platform uses to call that
 * constructor. Apart from that, the accessors just store and return values, and
 * CustomerInfoReportResponse collects instances in a list.
 */
package com.zendator.models.report.customerinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerInfoModel implements Parcelable {
    /**
     * Reads the sixteen strings in exactly the order writeToParcel writes them. Parcel values are
     * positional, so swapping or inserting one line here without the matching change there shifts
     * every later value into the wrong field.
     */
    protected CustomerInfoModel(Parcel in) {
        IKunnr = in.readString();
        IHead = in.readString();
        IUsrid = in.readString();
        Kunnr = in.readString();
        Name1 = in.readString();
        Stras = in.readString();
        Ort01 = in.readString();
        Pstlz = in.readString();
        SmtpAddr = in.readString();
        Telf1 = in.readString();
        J1ipanno = in.readString();
        J1ilstno = in.readString();
        J1icstno = in.readString();
        Buzei20 = in.readString();
        KVGR3_T = in.readString();
        KDGRP_T = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of the given size whose slots are all null.
     */
    public static final Creator<CustomerInfoModel> CREATOR = new Creator<CustomerInfoModel>() {
        @Override
        public CustomerInfoModel createFromParcel(Parcel in) {
            return new CustomerInfoModel(in);
        }

        @Override
        public CustomerInfoModel[] newArray(int size) {
            return new CustomerInfoModel[size];
        }
    };

    public String getTelNumber() {
        return TelNumber;
    }

    public void setTelNumber(String TelNumber) {
        this.TelNumber = TelNumber;
    }

    /**
     * Lat, Long, Vtext, Vtext1, Vtext2, Stcd3 and TelNumber are never written by writeToParcel or
     * read by the Parcel constructor. An instance rebuilt from a parcel therefore has all of them
     * null, even if they were set before.
     */
    private String Lat;
    /**
     * Inside this class, the field name Long obscures java.lang.Long in expression contexts. A
     * call such as Long.parseLong here would resolve against this String field and fail to
     * compile, so use the fully qualified name.
     */
    private String Long;
    private String Vtext;
    private String Vtext1;
    private String Vtext2;
    private String IKunnr;
    private String IHead;
    private String IUsrid;

    /**
     * The accessors named Kdgrp and Kvgr3 read and write the fields KDGRP_T and KVGR3_T, so the
     * accessor names do not match the field names.
     */
    public String getKdgrp() {
        return KDGRP_T;
    }

    public void setKdgrp(String kdgrp) {
        this.KDGRP_T = kdgrp;
    }

    public String getKvgr3() {
        return KVGR3_T;
    }

    public void setKvgr3(String kvgr3_T) {
        this.KVGR3_T = kvgr3_T;
    }

    private String KVGR3_T;
    private String KDGRP_T;
    private String Kunnr;
    private String Name1;
    private String Stras;
    private String Ort01;
    private String Pstlz;
    private String SmtpAddr;
    private String Telf1;
    private String J1ipanno;
    private String J1ilstno;
    private String J1icstno;
    private String Buzei20;
    private String Stcd3;
    private String TelNumber;

    public String getStcd3() {
        return Stcd3;
    }

    public void setStcd3(String value) {
        this.Stcd3 = value;
    }

    /**
     * The no-argument constructor leaves every field null, for code that fills the object through
     * setters.
     */
    public CustomerInfoModel() {

    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String aLong) {
        Long = aLong;
    }

    public String getVtext() {
        return Vtext;
    }

    public void setVtext(String Vtext) {
        this.Vtext = Vtext;
    }

    public String getVtext1() {
        return Vtext1;
    }

    public void setVtext1(String Vtext1) {
        this.Vtext1 = Vtext1;
    }

    public String getVtext2() {
        return Vtext2;
    }

    public void setVtext2(String Vtext2) {
        this.Vtext2 = Vtext2;
    }

    public String getIKunnr() {
        return IKunnr;
    }

    public void setIKunnr(String value) {
        this.IKunnr = value;
    }

    public String getIHead() {
        return IHead;
    }

    public void setIHead(String value) {
        this.IHead = value;
    }

    public String getIUsrid() {
        return IUsrid;
    }

    public void setIUsrid(String value) {
        this.IUsrid = value;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public void setKunnr(String value) {
        this.Kunnr = value;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String value) {
        this.Name1 = value;
    }

    public String getStras() {
        return Stras;
    }

    public void setStras(String value) {
        this.Stras = value;
    }

    public String getOrt01() {
        return Ort01;
    }

    public void setOrt01(String value) {
        this.Ort01 = value;
    }

    public String getPstlz() {
        return Pstlz;
    }

    public void setPstlz(String value) {
        this.Pstlz = value;
    }

    public String getSmtpAddr() {
        return SmtpAddr;
    }

    public void setSmtpAddr(String value) {
        this.SmtpAddr = value;
    }

    public String getTelf1() {
        return Telf1;
    }

    public void setTelf1(String value) {
        this.Telf1 = value;
    }

    public String getJ1ipanno() {
        return J1ipanno;
    }

    public void setJ1ipanno(String value) {
        this.J1ipanno = value;
    }

    public String getJ1ilstno() {
        return J1ilstno;
    }

    public void setJ1ilstno(String value) {
        this.J1ilstno = value;
    }

    public String getJ1icstno() {
        return J1icstno;
    }

    public void setJ1icstno(String value) {
        this.J1icstno = value;
    }

    public String getBuzei20() {
        return Buzei20;
    }

    public void setBuzei20(String value) {
        this.Buzei20 = value;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same sixteen fields in the same order the Parcel constructor reads them. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(IKunnr);
        dest.writeString(IHead);
        dest.writeString(IUsrid);
        dest.writeString(Kunnr);
        dest.writeString(Name1);
        dest.writeString(Stras);
        dest.writeString(Ort01);
        dest.writeString(Pstlz);
        dest.writeString(SmtpAddr);
        dest.writeString(Telf1);
        dest.writeString(J1ipanno);
        dest.writeString(J1ilstno);
        dest.writeString(J1icstno);
        dest.writeString(Buzei20);
        dest.writeString(KVGR3_T);
        dest.writeString(KDGRP_T);
    }
}
