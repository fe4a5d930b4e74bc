/*
 * Carries a sales order header as 25 public string fields plus one nested SalesOrderItemListModel,
 * and lets it travel between Android components as a Parcelable. Accessors store and return values
 * unchanged. The fields are also public, so callers can skip the accessors entirely. The Parcel
 * constructor and writeToParcel form one pair: both walk the same 26 values in the same order, and
 * the nested item goes through its own Parcelable code. A new field must be added at the same
 * position in both methods.
 */
package com.zendator.models.salesorder;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesOrderNewModelResponse implements Parcelable {
    /**
     * Android calls createFromParcel when it rebuilds an instance from a Parcel, for example from
     * an Intent extra or a Bundle; it only delegates to the protected Parcel constructor.
     */
    public static final Creator<SalesOrderNewModelResponse> CREATOR = new Creator<SalesOrderNewModelResponse>() {
        @Override
        public SalesOrderNewModelResponse createFromParcel(Parcel in) {
            return new SalesOrderNewModelResponse(in);
        }

        @Override
        public SalesOrderNewModelResponse[] newArray(int size) {
            return new SalesOrderNewModelResponse[size];
        }
    };

    /**
     * Every header value is kept as the string it was given; dates such as PurchDate and
     * ValidityTo are neither parsed nor checked here.
     */
    public String SoldTo;
    public String ShipTo;
    public String Salesdocument;
    public String ProjectName;
    public String ProjectLoc;
    public String DocType;
    public String SalesOrg;
    public String DistrChan;
    public String Division;
    public String SalesOff;
    public String PurchDate;
    public String ValidityTo;

    public String getLorryType() {
        return LorryType;
    }

    public void setLorryType(String lorryType) {
        LorryType = lorryType;
    }

    public String getComptPrice() {
        return ComptPrice;
    }

    public void setComptPrice(String comptPrice) {
        ComptPrice = comptPrice;
    }

    public String getComptBrand() {
        return ComptBrand;
    }

    public void setComptBrand(String comptBrand) {
        ComptBrand = comptBrand;
    }

    /**
     * These three are declared after their accessors, but in the parcel stream they sit between
     * Orc1Party and Cform, not in declaration order.
     */
    public String LorryType;
    public String ComptPrice;
    public String ComptBrand;

    public String getSoldTo() {
        return SoldTo;
    }

    public void setSoldTo(String soldTo) {
        SoldTo = soldTo;
    }

    public String getShipTo() {
        return ShipTo;
    }

    public void setShipTo(String shipTo) {
        ShipTo = shipTo;
    }

    public String getSalesdocument() {
        return Salesdocument;
    }

    public void setSalesdocument(String salesdocument) {
        Salesdocument = salesdocument;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectLoc() {
        return ProjectLoc;
    }

    public void setProjectLoc(String projectLoc) {
        ProjectLoc = projectLoc;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getSalesOrg() {
        return SalesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        SalesOrg = salesOrg;
    }

    public String getDistrChan() {
        return DistrChan;
    }

    public void setDistrChan(String distrChan) {
        DistrChan = distrChan;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getSalesOff() {
        return SalesOff;
    }

    public void setSalesOff(String salesOff) {
        SalesOff = salesOff;
    }

    public String getPurchDate() {
        return PurchDate;
    }

    public void setPurchDate(String purchDate) {
        PurchDate = purchDate;
    }

    public String getSalesDist() {
        return SalesDist;
    }

    public void setSalesDist(String salesDist) {
        SalesDist = salesDist;
    }

    public String getPriceList() {
        return PriceList;
    }

    public void setPriceList(String priceList) {
        PriceList = priceList;
    }

    public String getIncoterms1() {
        return Incoterms1;
    }

    public void setIncoterms1(String incoterms1) {
        Incoterms1 = incoterms1;
    }

    public String getPurchNoC() {
        return PurchNoC;
    }

    public void setPurchNoC(String purchNoC) {
        PurchNoC = purchNoC;
    }

    /**
     * In the parcel stream the Orc2 pair comes before the Orc1 pair, so keep that order when
     * touching either method.
     */
    public String SalesDist;
    public String PriceList;
    public String Incoterms1;
    public String PurchNoC;
    public String Orc2Perc;
    public String Orc2Party;
    public String Orc1Perc;
    public String Orc1Party;
    public String Cform;

    public String getOrc2Perc() {
        return Orc2Perc;
    }

    public void setOrc2Perc(String orc2Perc) {
        Orc2Perc = orc2Perc;
    }

    public String getOrc2Party() {
        return Orc2Party;
    }

    public void setOrc2Party(String orc2Party) {
        Orc2Party = orc2Party;
    }

    public String getOrc1Perc() {
        return Orc1Perc;
    }

    public void setOrc1Perc(String orc1Perc) {
        Orc1Perc = orc1Perc;
    }

    public String getOrc1Party() {
        return Orc1Party;
    }

    public void setOrc1Party(String orc1Party) {
        Orc1Party = orc1Party;
    }

    public String getCform() {
        return Cform;
    }

    public void setCform(String cform) {
        Cform = cform;
    }

    public String getSORemark() {
        return SORemark;
    }

    public void setSORemark(String SORemark) {
        this.SORemark = SORemark;
    }

    public String SORemark;
    /**
     * A single SalesOrderItemListModel, not a list, and it may stay null; writeParcelable and
     * readParcelable carry a null through as null.
     */
    public SalesOrderItemListModel SOHeaderItem;

    public String getValidityTo() {
        return ValidityTo;
    }

    public void setValidityTo(String validityTo) {
        ValidityTo = validityTo;
    }

    public SalesOrderItemListModel getSOHeaderItem() {
        return SOHeaderItem;
    }

    public void setSOHeaderItem(SalesOrderItemListModel SOHeaderItem) {
        this.SOHeaderItem = SOHeaderItem;
    }


    /**
     * Leaves every field null, so each getter returns null until a setter or the Parcel
     * constructor fills it.
     */
    public SalesOrderNewModelResponse() {
    }

    /**
     * A Parcel holds no field names, so this must read exactly in writeToParcel's order. Swapping
     * two lines would silently move one string into another field, and a missing read would shift
     * every later value.
     */
    protected SalesOrderNewModelResponse(Parcel in) {

        SoldTo = in.readString();
        ShipTo = in.readString();
        Salesdocument = in.readString();
        ProjectName = in.readString();
        ProjectLoc = in.readString();
        DocType = in.readString();
        SalesOrg = in.readString();
        DistrChan = in.readString();
        Division = in.readString();
        SalesOff = in.readString();
        PurchDate = in.readString();
        SalesDist = in.readString();
        PriceList = in.readString();
        Incoterms1 = in.readString();
        PurchNoC = in.readString();
        Orc2Perc = in.readString();
        Orc2Party = in.readString();
        Orc1Perc = in.readString();
        Orc1Party = in.readString();
        LorryType = in.readString();
        ComptPrice = in.readString();
        ComptBrand = in.readString();
        Cform = in.readString();
        SORemark = in.readString();
        ValidityTo = in.readString();
        // The class loader of SalesOrderItemListModel lets the Parcel instantiate that class; the
        // item is last here because writeToParcel writes it last.
        SOHeaderItem = in.readParcelable(SalesOrderItemListModel.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(SoldTo);
        dest.writeString(ShipTo);
        dest.writeString(Salesdocument);
        dest.writeString(ProjectName);
        dest.writeString(ProjectLoc);
        dest.writeString(DocType);
        dest.writeString(SalesOrg);
        dest.writeString(DistrChan);
        dest.writeString(Division);
        dest.writeString(SalesOff);
        dest.writeString(PurchDate);
        dest.writeString(SalesDist);
        dest.writeString(PriceList);
        dest.writeString(Incoterms1);
        dest.writeString(PurchNoC);
        dest.writeString(Orc2Perc);
        dest.writeString(Orc2Party);
        dest.writeString(Orc1Perc);
        dest.writeString(Orc1Party);
        dest.writeString(LorryType);
        dest.writeString(ComptPrice);
        dest.writeString(ComptBrand);
        dest.writeString(Cform);
        dest.writeString(SORemark);
        dest.writeString(ValidityTo);
        dest.writeParcelable(SOHeaderItem, flags);
    }


}
