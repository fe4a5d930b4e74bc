/*
 * Holds one calendar entry and passes it through a Parcel. The entry has an id, a sap_id, a date
 * string, flags for whether it has a beat, an activity or a customer and whether it is
 * server-synced, and a date4j DateTime. writeToParcel and the Parcel constructor handle only the
 * eight fields declared here, in the same order, and make no call to BaseModel's parcel methods.
 */
package com.zendator.models.dbModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;

import hirondelle.date4j.DateTime;

public class CalenderMainModel extends BaseModel implements Parcelable {
	private String id;
	private String sap_id;
	private String date;
	private boolean isHasBeat;
	private boolean isHasActivity;
	private boolean isHAsCustomer;
	private boolean isServerSync;
	/**
	 * date and date_date are independent: setting one does not update the other, so a caller that
	 * needs them to match must set both.
	 */
	private DateTime date_date;


	public CalenderMainModel() {

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSap_id() {
		return sap_id;
	}

	public void setSap_id(String sap_id) {
		this.sap_id = sap_id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isHasBeat() {
		return isHasBeat;
	}

	public void setIsHasBeat(boolean isHasBeat) {
		this.isHasBeat = isHasBeat;
	}

	public boolean isHasActivity() {
		return isHasActivity;
	}

	public void setIsHasActivity(boolean isHasActivity) {
		this.isHasActivity = isHasActivity;
	}

	public boolean isHAsCustomer() {
		return isHAsCustomer;
	}

	public void setIsHAsCustomer(boolean isHAsCustomer) {
		this.isHAsCustomer = isHAsCustomer;
	}

	public boolean isServerSync() {
		return isServerSync;
	}

	public void setIsServerSync(boolean isServerSync) {
		this.isServerSync = isServerSync;
	}

	public DateTime getDate_date() {
		return date_date;
	}

	public void setDate_date(DateTime date_date) {
		this.date_date = date_date;
	}

	// ----Parcelable----

	protected CalenderMainModel(Parcel in) {
		id = in.readString();
		sap_id = in.readString();
		date = in.readString();
		isHasBeat = in.readByte() != 0;
		isHasActivity = in.readByte() != 0;
		isHAsCustomer = in.readByte() != 0;
		isServerSync = in.readByte() != 0;
		// readValue reads back the type tag that writeValue stored and resolves it with DateTime's
		// class loader; a null date_date is written as null and read back as null.
		date_date = (DateTime) in.readValue(DateTime.class.getClassLoader());
	}

	public static final Creator<CalenderMainModel> CREATOR = new Creator<CalenderMainModel>() {
		@Override
		public CalenderMainModel createFromParcel(Parcel in) {
			return new CalenderMainModel(in);
		}

		@Override
		public CalenderMainModel[] newArray(int size) {
			return new CalenderMainModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(sap_id);
		dest.writeString(date);
		// The four flags are written as single bytes, 1 or 0, in the same order the constructor
		// reads them back.
		dest.writeByte((byte) (isHasBeat ? 1 : 0));
		dest.writeByte((byte) (isHasActivity ? 1 : 0));
		dest.writeByte((byte) (isHAsCustomer ? 1 : 0));
		dest.writeByte((byte) (isServerSync ? 1 : 0));
		dest.writeValue(date_date);
	}
}
