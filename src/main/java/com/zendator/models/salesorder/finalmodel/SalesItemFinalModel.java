/*
 * Represents one sales order item line as 21 strings that can be parceled and, through the
 * enclosing models, serialized to JSON. Most numeric getters return the stored text passed through
 * Helper.roundOffValue, while setters store input as given. A value read back can therefore differ
 * from the one set, and Parcel or Gson output carries the raw text. The Parcel constructor and
 * writeToParcel walk the fields in one fixed order that must stay in step.
 */
package com.zendator.models.salesorder.finalmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendator.utils.Helper;

public class SalesItemFinalModel implements Parcelable {
    public static final Creator<SalesItemFinalModel> CREATOR = new Creator<SalesItemFinalModel>() {
        @Override
        public SalesItemFinalModel createFromParcel(Parcel in) {
            return new SalesItemFinalModel(in);
        }

        @Override
        public SalesItemFinalModel[] newArray(int size) {
            return new SalesItemFinalModel[size];
        }
    };
    /**
     * Eleven fields start as empty strings and ten as null; a default Gson instance leaves null
     * fields out of the JSON but sends the empty ones as "".
     */
    String Salesdocument = "";
    String ItmNumber = "";
    String Material = "";
    String Plant = "";
    String TargetQty = "";
    String TargetQu = "";
    String Rmsqft = "";
    /**
     * TOD and Tod are separate fields with separate JSON keys: getTOD and setTOD use TOD, while
     * getNewTOD and setNewTOD use Tod.
     */
    String TOD = "";
    String Other1 = "";
    String Other2 = "";
    String Tax;
    /**
     * Rpsd is reached through getRPSD and setRPSD, and RmsqftRate through getNewRmsqft and
     * setNewRmsqft, not through accessors named after the fields.
     */
    String Rpsd;
    String UpdateFlag = "";
    String Tod;
    String RmsqftRate;
    String NetRecovery;
    String NetExpORC;
    String PrmFrt;
    String SecFrt;
    String MatDesc;
    String Tonnage;

    public String getNetExpORC() {
        return Helper.roundOffValue(NetExpORC);
    }

    public void setNetExpORC(String netExpORC) {
        NetExpORC = netExpORC;
    }

    public String getNetRecovery() {
        return Helper.roundOffValue(NetRecovery);
    }

    public void setNetRecovery(String netRecovery) {
        NetRecovery = netRecovery;
    }

    public String getPrmFrt() {
        return Helper.roundOffValue(PrmFrt);
    }

    public void setPrmFrt(String prmFrt) {
        PrmFrt = prmFrt;
    }

    public String getSecFrt() {
        return Helper.roundOffValue(SecFrt);
    }

    public void setSecFrt(String secFrt) {
        SecFrt = secFrt;
    }

    public String getNewRmsqft() {
        return Helper.roundOffValue(RmsqftRate);
    }

    public void setNewRmsqft(String newRmsqft) {
        RmsqftRate = newRmsqft;
    }

    public String getRPSD() {
        return Helper.roundOffValue(Rpsd);
    }

    public void setRPSD(String RPSD) {
        this.Rpsd = RPSD;
    }

    public String getRmsqft() {
        return Helper.roundOffValue(Rmsqft);
    }

    public void setRmsqft(String rmsqft) {
        Rmsqft = rmsqft;
    }



    /**
     * Salesdocument, ItmNumber, Material, Plant, UpdateFlag and MatDesc are returned unchanged;
     * the remaining getters round.
     */
    public String getSalesdocument() {
        return Salesdocument;
    }

    public void setSalesdocument(String salesdocument) {
        Salesdocument = salesdocument;
    }

    public String getItmNumber() {
        return ItmNumber;
    }

    public void setItmNumber(String itmNumber) {
        ItmNumber = itmNumber;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        Material = material;
    }

    public String getPlant() {
        return Plant;
    }

    public void setPlant(String plant) {
        Plant = plant;
    }

    public String getTargetQty() {
        return Helper.roundOffValue(TargetQty);
    }

    public void setTargetQty(String targetQty) {
        TargetQty = targetQty;
    }

    public String getTargetQu() {
        return Helper.roundOffValue(TargetQu);
    }

    public void setTargetQu(String targetQu) {
        TargetQu = targetQu;
    }

    public String getTOD() {
        return Helper.roundOffValue(TOD);
    }

    public void setTOD(String TOD) {
        this.TOD = TOD;
    }

    public String getOther1() {
        return Helper.roundOffValue(Other1);
    }

    public void setOther1(String other1) {
        Other1 = other1;
    }

    public String getOther2() {
        return Helper.roundOffValue(Other2);
    }

    public void setOther2(String other2) {
        Other2 = other2;
    }

    public String getTax() {
        return Helper.roundOffValue(Tax);
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    public String getNewTOD() {
        return Helper.roundOffValue(Tod);
    }

    public void setNewTOD(String newTOD) {
        this.Tod = newTOD;
    }

    public String getUpdateFlag() {
        return UpdateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        UpdateFlag = updateFlag;
    }

    public String getTonnage() {
        return Helper.roundOffValue(Tonnage);
    }

    public void setTonnage(String tonnage) {
        Tonnage = tonnage;
    }

    public String getMatDesc() {
        return MatDesc;
    }

    public void setMatDesc(String matDesc) {
        MatDesc = matDesc;
    }

    /**
     * Keeps the field defaults, so eleven fields read as "" and ten as null until set.
     */
    public SalesItemFinalModel() {
    }

    /**
     * Overwrites every field, including those with "" defaults, in writeToParcel's order; a field
     * written as null comes back null rather than "".
     */
    protected SalesItemFinalModel(Parcel in) {
        Salesdocument = in.readString();
        ItmNumber = in.readString();
        Material = in.readString();

        Plant = in.readString();
        TargetQty = in.readString();
        TargetQu = in.readString();
        Rmsqft = in.readString();
        TOD = in.readString();
        Other1 = in.readString();
        Other2 = in.readString();
        Tax = in.readString();
        Rpsd = in.readString();
        UpdateFlag = in.readString();
        Tod = in.readString();
        RmsqftRate = in.readString();
        NetRecovery = in.readString();
        NetExpORC = in.readString();
        PrmFrt = in.readString();
        SecFrt = in.readString();
        MatDesc = in.readString();
        Tonnage = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Salesdocument);
        dest.writeString(ItmNumber);
        dest.writeString(Material);
        dest.writeString(Plant);
        dest.writeString(TargetQty);
        dest.writeString(TargetQu);
        dest.writeString(Rmsqft);
        dest.writeString(TOD);
        dest.writeString(Other1);
        dest.writeString(Other2);
        dest.writeString(Tax);
        dest.writeString(Rpsd);
        dest.writeString(UpdateFlag);
        dest.writeString(Tod);
        dest.writeString(RmsqftRate);
        dest.writeString(NetRecovery);
        dest.writeString(NetExpORC);
        dest.writeString(PrmFrt);
        dest.writeString(SecFrt);
        dest.writeString(MatDesc);
        dest.writeString(Tonnage);
    }
}
