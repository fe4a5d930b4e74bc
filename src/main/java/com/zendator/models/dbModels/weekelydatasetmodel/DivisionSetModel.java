/*
 * Holds a DIVISION code and its Dtext and can travel in an Android Parcel, with the BaseModel part
 * first and then DIVISION and Dtext, read in the constructor in the same order writeToParcel
 * writes them.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;
import com.pelvarel.utils.StringUtils;

public class DivisionSetModel extends BaseModel implements Parcelable {
	private String DIVISION;
	private String Dtext;

	public static final Parcelable.Creator<DivisionSetModel> CREATOR = new Parcelable.Creator<DivisionSetModel>() {

		@Override
		public DivisionSetModel createFromParcel(Parcel source) {
			return new DivisionSetModel(source);
		}

		@Override
		public DivisionSetModel[] newArray(int size) {

			return new DivisionSetModel[size];
		}
	};

	public DivisionSetModel() {

	}

	public DivisionSetModel(String division, String text) {
		this.DIVISION = division;
		this.Dtext = text;

	}

	/**
	 * super(in) must run before the two reads, matching super.writeToParcel being called first on
	 * the writing side.
	 */
	protected DivisionSetModel(Parcel in) {
		super(in);
		this.DIVISION = in.readString();
		this.Dtext = in.readString();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.DIVISION);
		dest.writeString(this.Dtext);

	}

	@Override
	public int describeContents() {

		return 0;

	}

	/**
	 * With DIVISION "X" and Dtext "Y" this returns "X /Y"; a null or empty Dtext returns "X"
	 * alone.
	 */
	@Override
	public String toString() {

		if (!StringUtils.isNullOrEmpty(this.Dtext)) {
			return this.DIVISION + " /" + this.Dtext;
		}

		return this.DIVISION;
	}

	public String getDIVISION() {
		return DIVISION;
	}

	public void setDIVISION(String division) {
		this.DIVISION = division;
	}

	public String getDtext() {
		return Dtext;
	}

	public void setDtext(String dtext) {
		this.Dtext = dtext;
	}

}
