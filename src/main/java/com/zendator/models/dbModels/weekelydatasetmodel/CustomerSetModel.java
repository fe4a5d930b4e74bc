/*
 * Holds one customer row's string fields, a selection flag and a row colour, and lets Android pass
 * the row between components as a Parcelable. writeToParcel and the Parcel constructor move
 * fifteen strings in one fixed order, s_org through KONZS, and the CREATOR field is how the
 * platform calls that constructor back. isSelected and rowColour are not part of that order, so a
 * row that crosses a Parcel comes back with both of them null.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;

public class CustomerSetModel extends BaseModel implements Parcelable {

    private String s_org;
    private String s_zone;
    private String u_name;
    private String iusr_id;
    private String building;
    private String nick_name;
    private String academic_tite;
    private String name2;
    private String name1;
    private String vkbur;

    /**
     * Returns the boxed Boolean as stored, so it is null until setIsSelected runs; unboxing it
     * straight into a condition would then throw a NullPointerException.
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Package-private and boxed, unlike the other fields, and left out of the Parcel, so it resets
     * to null after a round trip.
     */
    Boolean isSelected;

    public String getS_part() {
        return s_part;
    }

    public void setS_part(String s_part) {
        this.s_part = s_part;
    }

    private String s_part;

    private String kunnr;

    public String getBeat_code() {
        return beat_code;
    }

    public void setBeat_code(String beat_code) {
        this.beat_code = beat_code;
    }

    private String beat_code;

    public String getCustCity() {
        return custCity;
    }

    public void setCustCity(String custCity) {
        this.custCity = custCity;
    }

    private String custCity;

    public String getS_org() {
        return s_org;
    }

    public void setS_org(String s_org) {
        this.s_org = s_org;
    }

    public String getS_zone() {
        return s_zone;
    }

    public void setS_zone(String s_zone) {
        this.s_zone = s_zone;
    }

    public String getIusr_id() {
        return iusr_id;
    }

    public void setIusr_id(String iusr_id) {
        this.iusr_id = iusr_id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAcademic_tite() {
        return academic_tite;
    }

    public void setAcademic_tite(String academic_tite) {
        this.academic_tite = academic_tite;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getVkbur() {
        return vkbur;
    }

    public void setVkbur(String vkbur) {
        this.vkbur = vkbur;
    }

    public String getKunnr() {
        return kunnr;
    }

    public void setKunnr(String kunnr) {
        this.kunnr = kunnr;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; createFromParcel
     * defers to the protected constructor, and newArray returns an array of the asked size filled
     * with nulls.
     */
    public static final Parcelable.Creator<CustomerSetModel> CREATOR = new Parcelable.Creator<CustomerSetModel>() {

        @Override
        public CustomerSetModel createFromParcel(Parcel source) {
            return new CustomerSetModel(source);
        }

        @Override
        public CustomerSetModel[] newArray(int size) {

            return new CustomerSetModel[size];
        }

    };

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public CustomerSetModel() {

    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; one read out of place
     * shifts every later field, so a new field must go at the same position in both methods.
     */
    protected CustomerSetModel(Parcel in) {

        this.s_org = in.readString();
        this.s_zone = in.readString();
        this.u_name = in.readString();
        this.iusr_id = in.readString();
        this.building = in.readString();
        this.nick_name = in.readString();
        this.academic_tite = in.readString();
        this.name2 = in.readString();

        this.name1 = in.readString();
        this.s_part = in.readString();
        this.vkbur = in.readString();
        this.kunnr = in.readString();
        this.beat_code = in.readString();
        this.custCity = in.readString();
        // KONZS is read last because writeToParcel writes it last.
        KONZS = in.readString();
    }

    public String getKONZS() {
        return KONZS;
    }

    public void setKONZS(String KONZS) {
        this.KONZS = KONZS;
    }

    private String KONZS;

    public String getRowColour() {
        return rowColour;
    }

    public void setRowColour(String rowColour) {
        this.rowColour = rowColour;
    }

    /**
     * Like isSelected, rowColour is neither written to nor read from the Parcel.
     */
    private String rowColour;

    /**
     * Zero tells the platform the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The flags argument is not used; each field is written with writeString, which accepts null,
     * so null values come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {

        dest.writeString(this.s_org);
        dest.writeString(this.s_zone);
        dest.writeString(this.u_name);
        dest.writeString(this.iusr_id);
        dest.writeString(this.building);
        dest.writeString(this.nick_name);
        dest.writeString(this.academic_tite);
        dest.writeString(this.name2);

        dest.writeString(this.name1);
        dest.writeString(this.s_part);
        dest.writeString(this.vkbur);
        dest.writeString(this.kunnr);
        dest.writeString(this.beat_code);
        dest.writeString(this.custCity);
        dest.writeString(this.KONZS);
    }

}
