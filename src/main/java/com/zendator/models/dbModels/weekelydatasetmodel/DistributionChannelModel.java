/*
 * Holds a code, Vtweg, and its text, Vtext, and can travel in an Android Parcel; the Parcel
 * constructor reads the BaseModel part first and then the two strings, in the same order
 * writeToParcel writes them.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;
import com.pelvarel.utils.StringUtils;

public class DistributionChannelModel extends BaseModel implements Parcelable {

	public DistributionChannelModel() {

	}

	public DistributionChannelModel(String vtweg, String vtext) {

		this.Vtweg = vtweg;
		this.Vtext = vtext;

	}

	private String Vtweg;
	private String Vtext;

	public static final Parcelable.Creator<DistributionChannelModel> CREATOR = new Parcelable.Creator<DistributionChannelModel>() {

		@Override
		public DistributionChannelModel createFromParcel(Parcel source) {
			return new DistributionChannelModel(source);
		}

		@Override
		public DistributionChannelModel[] newArray(int length) {
			return new DistributionChannelModel[length];

		}
	};

	protected DistributionChannelModel(Parcel in) {
		super(in);

		this.Vtweg = in.readString();
		this.Vtext = in.readString();
	}

	/**
	 * super.writeToParcel has to stay first so the layout lines up with the super(in) call in the
	 * Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(Vtweg);
		dest.writeString(Vtext);

	}

	@Override
	public int describeContents() {

		return 0;

	}

	/**
	 * With Vtweg "X" and Vtext "Y" this gives "X /Y", a space before the slash and none after; a
	 * null or empty Vtext gives just "X".
	 */
	@Override
	public String toString() {
		if (StringUtils.isNullOrEmpty(this.Vtext)) {
			return this.Vtweg;
		}

		return this.Vtweg + " /" + this.Vtext;
	}

	public String getVtweg() {
		return Vtweg;
	}

	public void setVtweg(String vtweg) {
		this.Vtweg = vtweg;
	}

	public String getVtext() {
		return Vtext;
	}

	public void setVtext(String vtext) {
		this.Vtext = vtext;
	}

}
