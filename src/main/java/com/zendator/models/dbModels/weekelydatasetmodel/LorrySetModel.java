/*
 * Holds a Lorrytype code and its Ldesc and can travel in an Android Parcel; the Parcel constructor
 * reads the BaseModel part, then Lorrytype, then Ldesc, matching the order writeToParcel writes
 * them.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;
import com.pelvarel.utils.StringUtils;

public class LorrySetModel extends BaseModel implements Parcelable {
	private String Lorrytype;
	private String Ldesc;

	public LorrySetModel() {

	}

	public LorrySetModel(String lorrytype, String ldesc) {
		this.Lorrytype = lorrytype;
		this.Ldesc = ldesc;
	}

	public static final Parcelable.Creator<LorrySetModel> CREATOR = new Parcelable.Creator<LorrySetModel>() {

		@Override
		public LorrySetModel createFromParcel(Parcel source) {
			return new LorrySetModel(source);
		}

		@Override
		public LorrySetModel[] newArray(int size) {
			return new LorrySetModel[size];

		}
	};

	protected LorrySetModel(Parcel in) {
		super(in);
		this.Lorrytype = in.readString();
		this.Ldesc = in.readString();

	}

	/**
	 * super.writeToParcel goes first so the bytes line up with super(in) in the constructor;
	 * reordering either side corrupts both strings.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.Lorrytype);
		dest.writeString(this.Ldesc);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Lorrytype "X" with Ldesc "Y" yields "X /Y"; a null or empty Ldesc yields "X" alone.
	 */
	@Override
	public String toString() {
		if (!StringUtils.isNullOrEmpty(this.Ldesc)) {
			return this.Lorrytype + " /" + this.Ldesc;
		}
		return this.Lorrytype;

	}

	public String getLorrytype() {
		return Lorrytype;
	}

	public void setLorrytype(String lorrytype) {
		this.Lorrytype = lorrytype;
	}

	public String getLdesc() {
		return Ldesc;
	}

	public void setLdesc(String ldesc) {
		this.Ldesc = ldesc;
	}

}
