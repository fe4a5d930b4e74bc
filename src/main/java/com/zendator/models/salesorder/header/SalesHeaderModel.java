/*
 * Holds the header data of a sales order: five strings, the sold-to and ship-to customers and six
 * lookup lists. It travels between Android components as a Parcelable. Callers fill it through the
 * setters after the public no-argument constructor. writeToParcel flattens it, and CREATOR
 * rebuilds it through the protected Parcel constructor. The two halves are linked only by the
 * order of values in the parcel, so a field added or moved in one must be added or moved the same
 * way in the other. The getters return the stored list objects themselves, so changes made through
 * them show up in this model.
 */
package com.zendator.models.salesorder.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DistributionChannelModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DivisionSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.LorrySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PriceListSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SOReasonSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesOrderSetModel;

import java.util.ArrayList;

public class SalesHeaderModel implements Parcelable {

    /**
     * These five plain strings are the first five values in the parcel, in this declared order.
     */
    String sapId;
    String validDate;
    String sourceOfSupply;
    String limit;
    String cFormStatus;

    /**
     * Both parties use the CustomerSetModel type and are parcelled as whole nested Parcelables,
     * soldToParty before shipToParty.
     */
    CustomerSetModel soldToParty;
    CustomerSetModel shipToParty;
    /**
     * Each list holds one kind of lookup record. The lists are parcelled as typed lists after the
     * two parties, in exactly this order.
     */
    ArrayList<SalesOrderSetModel> orderTypeList;
    ArrayList<DivisionSetModel> divisionList;
    ArrayList<PriceListSetModel> priceList;
    ArrayList<LorrySetModel> lorryList;
    ArrayList<DistributionChannelModel> distributionlist;
    ArrayList<SOReasonSetModel> soReasonTypelist;

    /**
     * Leaves every field null. A model built this way and parcelled at once comes back with all
     * fields null.
     */
    public SalesHeaderModel() {
    }

    public CustomerSetModel getShipToParty() {
        return shipToParty;
    }

    public void setShipToParty(CustomerSetModel shipToParty) {
        this.shipToParty = shipToParty;
    }

    public String getSapId() {
        return sapId;
    }

    public void setSapId(String sapId) {
        this.sapId = sapId;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getSourceOfSupply() {
        return sourceOfSupply;
    }

    public void setSourceOfSupply(String sourceOfSupply) {
        this.sourceOfSupply = sourceOfSupply;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getcFormStatus() {
        return cFormStatus;
    }

    public void setcFormStatus(String cFormStatus) {
        this.cFormStatus = cFormStatus;
    }

    public CustomerSetModel getSoldToParty() {
        return soldToParty;
    }

    public void setSoldToParty(CustomerSetModel soldToParty) {
        this.soldToParty = soldToParty;
    }

    public ArrayList<SalesOrderSetModel> getOrderTypeList() {
        return orderTypeList;
    }

    public void setOrderTypeList(ArrayList<SalesOrderSetModel> orderTypeList) {
        this.orderTypeList = orderTypeList;
    }

    public ArrayList<DivisionSetModel> getDivisionList() {
        return divisionList;
    }

    public void setDivisionList(ArrayList<DivisionSetModel> divisionList) {
        this.divisionList = divisionList;
    }

    public ArrayList<PriceListSetModel> getPriceList() {
        return priceList;
    }

    public void setPriceList(ArrayList<PriceListSetModel> priceList) {
        this.priceList = priceList;
    }

    public ArrayList<LorrySetModel> getLorryList() {
        return lorryList;
    }

    public void setLorryList(ArrayList<LorrySetModel> lorryList) {
        this.lorryList = lorryList;
    }

    public ArrayList<DistributionChannelModel> getDistributionlist() {
        return distributionlist;
    }

    public void setDistributionlist(ArrayList<DistributionChannelModel> distributionlist) {
        this.distributionlist = distributionlist;
    }

    public ArrayList<SOReasonSetModel> getSoReasonTypelist() {
        return soReasonTypelist;
    }

    public void setSoReasonTypelist(ArrayList<SOReasonSetModel> soReasonTypelist) {
        this.soReasonTypelist = soReasonTypelist;
    }

    /**
     * Reads values in the same sequence writeToParcel writes them: the five strings, then the two
     * customers, then the six lists. The class loader of CustomerSetModel is passed so the nested
     * objects' classes can be found. Each list is rebuilt through its element type's CREATOR, and
     * a list written as null comes back null rather than empty.
     */
    protected SalesHeaderModel(Parcel in) {
        sapId = in.readString();
        validDate = in.readString();
        sourceOfSupply = in.readString();
        limit = in.readString();
        cFormStatus = in.readString();
        soldToParty = in.readParcelable(CustomerSetModel.class.getClassLoader());
        shipToParty = in.readParcelable(CustomerSetModel.class.getClassLoader());
        orderTypeList = in.createTypedArrayList(SalesOrderSetModel.CREATOR);
        divisionList = in.createTypedArrayList(DivisionSetModel.CREATOR);
        priceList = in.createTypedArrayList(PriceListSetModel.CREATOR);
        lorryList = in.createTypedArrayList(LorrySetModel.CREATOR);
        distributionlist = in.createTypedArrayList(DistributionChannelModel.CREATOR);
        soReasonTypelist = in.createTypedArrayList(SOReasonSetModel.CREATOR);
    }

    /**
     * The flags are passed on only to the two nested customers, because writeTypedList takes no
     * flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sapId);
        dest.writeString(validDate);
        dest.writeString(sourceOfSupply);
        dest.writeString(limit);
        dest.writeString(cFormStatus);
        dest.writeParcelable(soldToParty, flags);
        dest.writeParcelable(shipToParty, flags);
        // A typed list stores no class name for each element, so the reader must name the matching
        // CREATOR at each position.
        dest.writeTypedList(orderTypeList);
        dest.writeTypedList(divisionList);
        dest.writeTypedList(priceList);
        dest.writeTypedList(lorryList);
        dest.writeTypedList(distributionlist);
        dest.writeTypedList(soReasonTypelist);
    }

    /**
     * Returning 0 declares that the flattened content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when it unparcels, and newArray serves typed
     * array creation.
     */
    public static final Creator<SalesHeaderModel> CREATOR = new Creator<SalesHeaderModel>() {
        @Override
        public SalesHeaderModel createFromParcel(Parcel in) {
            return new SalesHeaderModel(in);
        }

        @Override
        public SalesHeaderModel[] newArray(int size) {
            return new SalesHeaderModel[size];
        }
    };
}
