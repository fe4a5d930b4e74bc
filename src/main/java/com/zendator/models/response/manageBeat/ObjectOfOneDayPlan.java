/*
 * Carries one day's visit plan between Android components as several strings plus a list of
 * ManageBeatModel entries. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, because a Parcel is read back by position. CREATOR is how Android rebuilds an
 * instance from that stream.
 */
package com.zendator.models.response.manageBeat;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendator.models.response.ManageBeatModel;

import java.util.ArrayList;

/**
 * Parcelable, so it can travel through an Intent or Bundle. m_key, VisitDate, VisitPlace,
 * Name, status, m_status, Beats, Activities, Customers and the list cross the parcel.
 */
public class ObjectOfOneDayPlan implements Parcelable {

    private String VisitDate;
    private String VisitPlace;
    private String Name;
    private String Activities;
    private String Beats;
    public String getBeats() {
        return Beats;
    }
    public void setBeats(String beats) { Beats = beats; }

    public String getActivities() { return Activities; }
    public void setActivities(String activities) { Activities = activities; }

    public String getCustomers() { return Customers; }
    private String Customers;
    public void setCustomers(String customers) {
        Customers = customers;
    }


    private String m_key;
    private String status;
     /**
      * status and m_status are two independent strings, and both are parceled, status first.
      */
     private String m_status;
    /**
     * Starts as an empty list under the no-argument constructor, but after unparcelling it is null
     * when the writer had a null list, so getArrayList can return null.
     */
    private ArrayList<ManageBeatModel> arrayList = new ArrayList<>();

    public ObjectOfOneDayPlan() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding or moving a field on only
     * one side shifts every later value, so Beats would land in Activities, for instance.
     */
    protected ObjectOfOneDayPlan(Parcel in) {
        m_key = in.readString();
        VisitDate = in.readString();
        VisitPlace = in.readString();
        Name = in.readString();
        status = in.readString();
        m_status = in.readString();
        Beats = in.readString();
        Activities = in.readString();
        Customers = in.readString();
        // A flag of 0x01 rebuilds the list, even an empty one, and any other byte leaves the field
        // null, so an empty list round-trips as empty rather than null.
        if (in.readByte() == 0x01) {
            arrayList = new ArrayList<ManageBeatModel>();
            // The class loader lets readList recreate ManageBeatModel elements; they must be a
            // type Parcel.writeValue supports, or writeList fails when writing.
            in.readList(arrayList, ManageBeatModel.class.getClassLoader());
        } else {
            arrayList = null;
        }
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling, so
     * renaming it breaks reconstruction.
     */
    public static final Creator<ObjectOfOneDayPlan> CREATOR = new Creator<ObjectOfOneDayPlan>() {
        @Override
        public ObjectOfOneDayPlan createFromParcel(Parcel in) {
            return new ObjectOfOneDayPlan(in);
        }

        @Override
        public ObjectOfOneDayPlan[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new ObjectOfOneDayPlan[size];
        }
    };

    public String getM_key() {
        return m_key;
    }

    public void setM_key(String m_key) {
        this.m_key = m_key;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getVisitPlace() {
        return VisitPlace;
    }

    public void setVisitPlace(String visitPlace) {
        VisitPlace = visitPlace;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getM_status() {
        return m_status;
    }

    public void setM_status(String m_status) {
        this.m_status = m_status;
    }

    public ArrayList<ManageBeatModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ManageBeatModel> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m_key);
        dest.writeString(VisitDate);
        dest.writeString(VisitPlace);
        dest.writeString(Name);
        dest.writeString(status);
        dest.writeString(m_status);
        dest.writeString(Beats);
        dest.writeString(Activities);
        dest.writeString(Customers);
        // a leading byte marks whether the list is present
        if (arrayList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(arrayList);
        }
    }
}
