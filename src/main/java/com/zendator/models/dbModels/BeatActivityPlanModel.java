/*
 * Holds one beat, activity and customer entry, with contact and location strings, four status
 * flags and a sync flag, and lets it travel between Android components as a Parcelable.
 * writeToParcel first lets BaseModel write its own part and then writes each field in a fixed
 * order. The Parcel constructor calls the matching BaseModel constructor and reads the fields back
 * in that same order. A Parcel carries no field names, so the two sequences must stay identical:
 * adding, removing or reordering a field in one without the other shifts every later value. The
 * no-argument constructor leaves every field null or false for callers to fill through the
 * setters.
 */
package com.zendator.models.dbModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;

public class BeatActivityPlanModel extends BaseModel implements Parcelable{
	private String id;
	private String cal_id;
	private String date;
	private String cdate;
	private String beat_code;
	private String beat_name;
	private String beat_customer_code;
	private String beat_customer_name;
    private String customer_phone;
	private String customer_lat;
	private String customer_long;
	private String customer_phone2;
	/**
	 * The boolean flags default to false when the no-argument constructor is used, and each one
	 * crosses a Parcel as a single byte.
	 */
	private boolean beat_customer_status;
	private String activity_code;
	private String activity_name;
	private boolean activity_status;
	private String customer_code;
	private String customer_name;
	private boolean customer_status;
	private String mCommonId;
	private boolean s_sync;
	private String customerGrp;
	private String customerCategory;

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }


	public String getCustomer_lat() {
		return customer_lat;
	}

	public void setCustomer_lat(String customer_lat) {
		this.customer_lat = customer_lat;
	}

	public String getCustomer_long() {
		return customer_long;
	}

	public void setCustomer_long(String customer_long) {
		this.customer_long = customer_long;
	}

	public String getCustomer_phone2() {
		return customer_phone2;
	}

	public void setCustomer_phone2(String customer_phone2) {
		this.customer_phone2 = customer_phone2;
	}

	public String getCustomerGrp() {
		return customerGrp;
	}

	public void setCustomerGrp(String customerGrp) {
		this.customerGrp = customerGrp;
	}

	public String getCustomerCategory() {
		return customerCategory;
	}

	public void setCustomerCategory(String customerCategory) {
		this.customerCategory = customerCategory;
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCal_id() {
		return cal_id;
	}

	public void setCal_id(String cal_id) {
		this.cal_id = cal_id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}


	public String getCDate() {
		return cdate;
	}

	public void setCDate(String cdate) {
		this.cdate = cdate;
	}

	public String getBeat_code() {
		return beat_code;
	}

	public void setBeat_code(String beat_code) {
		this.beat_code = beat_code;
	}

	public String getBeat_name() {
		return beat_name;
	}

	public void setBeat_name(String beat_name) {
		this.beat_name = beat_name;
	}

	public String getBeat_customer_code() {
		return beat_customer_code;
	}

	public void setBeat_customer_code(String beat_customer_code) {
		this.beat_customer_code = beat_customer_code;
	}

	public String getBeat_customer_name() {
		return beat_customer_name;
	}

	public void setBeat_customer_name(String beat_customer_name) {
		this.beat_customer_name = beat_customer_name;
	}

	public boolean isBeat_customer_status() {
		return beat_customer_status;
	}

	public void setBeat_customer_status(boolean beat_customer_status) {
		this.beat_customer_status = beat_customer_status;
	}

	public String getActivity_code() {
		return activity_code;
	}

	public void setActivity_code(String activity_code) {
		this.activity_code = activity_code;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public boolean isActivity_status() {
		return activity_status;
	}

	public void setActivity_status(boolean activity_status) {
		this.activity_status = activity_status;
	}

	public String getCustomer_code() {
		return customer_code;
	}

	public void setCustomer_code(String customer_code) {
		this.customer_code = customer_code;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public boolean isCustomer_status() {
		return customer_status;
	}

	public void setCustomer_status(boolean customer_status) {
		this.customer_status = customer_status;
	}

	/**
	 * Returns the same customer_status field as isCustomer_status, so the two getters always
	 * agree.
	 */
	public boolean getCustomer_status() {
        return customer_status;
    }

	public String getmCommonId() {
		return mCommonId;
	}

	public void setmCommonId(String mCommonId) {
		this.mCommonId = mCommonId;
	}

	public boolean isS_sync() {
		return s_sync;
	}

	public void setS_sync(boolean s_sync) {
		this.s_sync = s_sync;
	}



	//----Parcelable----

	public BeatActivityPlanModel() {

	}

	/**
	 * Must mirror writeToParcel step for step. super(in) consumes BaseModel's part first, then the
	 * fields are read in written order, which is not declaration order: cdate and the phone and
	 * location strings come last.
	 */
	protected BeatActivityPlanModel(Parcel in) {
		super(in);
		id = in.readString();
		cal_id = in.readString();
		date = in.readString();
		beat_code = in.readString();
		beat_name = in.readString();
		beat_customer_code = in.readString();
		beat_customer_name = in.readString();
		// Booleans are decoded from one byte, and any non-zero byte counts as true, so the 1
		// written for true and the 0 written for false come back exactly.
		beat_customer_status = in.readByte() != 0;
		activity_code = in.readString();
		activity_name = in.readString();
		activity_status = in.readByte() != 0;
		customer_code = in.readString();
		customer_name = in.readString();
		customer_status = in.readByte() != 0;
		mCommonId = in.readString();
		s_sync = in.readByte() != 0;
		customerGrp = in.readString();
		customerCategory = in.readString();
		// cdate and the contact and location strings sit after customerCategory in both this
		// reader and writeToParcel. A new field is best added at the end of both lists so that
		// every earlier position stays where it is.
		cdate = in.readString();
		customer_phone = in.readString();
		customer_lat = in.readString();
		customer_long = in.readString();
		customer_phone2 = in.readString();
	}

	/**
	 * Android rebuilds instances through CREATOR: createFromParcel delegates to the Parcel
	 * constructor, and newArray returns an array of the requested size whose slots are all null.
	 */
	public static final Creator<BeatActivityPlanModel> CREATOR = new Creator<BeatActivityPlanModel>() {
		@Override
		public BeatActivityPlanModel createFromParcel(Parcel in) {
			return new BeatActivityPlanModel(in);
		}

		@Override
		public BeatActivityPlanModel[] newArray(int size) {
			return new BeatActivityPlanModel[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// BaseModel's data is written first so it lines up with the super(in) call at the start of
		// the Parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeString(id);
		dest.writeString(cal_id);
		dest.writeString(date);
		dest.writeString(beat_code);
		dest.writeString(beat_name);
		dest.writeString(beat_customer_code);
		dest.writeString(beat_customer_name);
		// Each boolean becomes one byte, 1 for true and 0 for false. For example, activity_status
		// true writes 1, which the reader turns back into true because 1 != 0.
		dest.writeByte((byte) (beat_customer_status ? 1 : 0));
		dest.writeString(activity_code);
		dest.writeString(activity_name);
		dest.writeByte((byte) (activity_status ? 1 : 0));
		dest.writeString(customer_code);
		dest.writeString(customer_name);
		dest.writeByte((byte) (customer_status ? 1 : 0));
		dest.writeString(mCommonId);
		dest.writeByte((byte) (s_sync ? 1 : 0));
		dest.writeString(customerGrp);
		dest.writeString(customerCategory);
		dest.writeString(cdate);
		dest.writeString(customer_phone);
		dest.writeString(customer_lat);
		dest.writeString(customer_long);
		dest.writeString(customer_phone2);
	}
}
