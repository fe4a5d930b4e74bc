/*
 * Holds one beat entry as eighteen strings, and the object can leave in two ways. getPayload turns
 * all fields into JSON with Gson, while writeToParcel and the Parcel constructor copy only
 * fourteen of them. Telf1, Telf2, Lat and Long are not in the parcel sequence, so an instance
 * rebuilt from a Parcel has those four null even if the sender had set them. The read and write
 * sequences must stay in the same order.
 */
package com.zendator.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.pelvarel.model.BaseModel;

public class ManageBeatModel extends BaseModel implements Parcelable {

	private String Telf1;
	private String Telf2;
	private String Lat;
	/**
	 * Inside this class a bare Long in an expression names this field, not java.lang.Long, so the
	 * wrapper type has to be written out in full here. The setter's parameter is called long1
	 * because long is a keyword.
	 */
	private String Long;
	/**
	 * A String here, whereas ExpenseCreateModel keeps its CDate as a Date.
	 */
	private String CDate;
	private String BeatName;
	private String BeatVNum;
	private String Customer;
	private String AdhCust;
	private String Acitivity;
	private String CreatedBy;
	private String ApprStatus;
	private String NextApprv;
	private String VisitDate;
	private String CalId;
	private String Bpid;
	private String Vstatus;
	private String Team;

	public String getTelf1() {
		return Telf1;
	}

	public void setTelf1(String telf1) {
		Telf1 = telf1;
	}

	public String getTelf2() {
		return Telf2;
	}

	public void setTelf2(String telf2) {
		Telf2 = telf2;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getLong() {
		return Long;
	}

	public void setLong(String long1) {
		Long = long1;
	}

	public String getCDate() {
		return CDate;
	}

	public void setCDate(String cDate) {
		CDate = cDate;
	}

	public String getBeatName() {
		return BeatName;
	}

	public void setBeatName(String beatName) {
		BeatName = beatName;
	}

	public String getBeatVNum() {
		return BeatVNum;
	}

	public void setBeatVNum(String beatVNum) {
		BeatVNum = beatVNum;
	}

	public String getCustomer() {
		return Customer;
	}

	public void setCustomer(String customer) {
		Customer = customer;
	}

	public String getAdhCust() {
		return AdhCust;
	}

	public void setAdhCust(String adhCust) {
		AdhCust = adhCust;
	}

	public String getAcitivity() {
		return Acitivity;
	}

	public void setAcitivity(String acitivity) {
		Acitivity = acitivity;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getApprStatus() {
		return ApprStatus;
	}

	public void setApprStatus(String apprStatus) {
		ApprStatus = apprStatus;
	}

	public String getNextApprv() {
		return NextApprv;
	}

	public void setNextApprv(String nextApprv) {
		NextApprv = nextApprv;
	}

	public String getVisitDate() {
		return VisitDate;
	}

	public void setVisitDate(String visitDate) {
		VisitDate = visitDate;
	}

	public String getCalId() {
		return CalId;
	}

	public void setCalId(String calId) {
		CalId = calId;
	}

	public String getBpid() {
		return Bpid;
	}

	public void setBpid(String bpid) {
		Bpid = bpid;
	}

	public String getVstatus() {
		return Vstatus;
	}

	public void setVstatus(String vstatus) {
		Vstatus = vstatus;
	}

	public String getTeam() {
		return Team;
	}

	public void setTeam(String team) {
		Team = team;
	}

	/**
	 * Creates a fresh Gson on each call; the keys are the field names, such as "Telf1" and "Long".
	 * Fields that are still null are left out by Gson's default, so with only Team set to "A",
	 * Team is the only key taken from this class's fields.
	 */
	public String getPayload() {
		return new Gson().toJson(this);
	}

	public ManageBeatModel() {
	}

	/**
	 * Reads fourteen strings in exactly the sequence writeToParcel writes them, starting at CDate.
	 */
	protected ManageBeatModel(Parcel in) {
		this.CDate = in.readString();
		this.BeatName = in.readString();
		this.BeatVNum = in.readString();
		this.Customer = in.readString();
		this.AdhCust = in.readString();
		this.Acitivity = in.readString();
		this.CreatedBy = in.readString();
		this.ApprStatus = in.readString();
		this.NextApprv = in.readString();
		this.VisitDate = in.readString();
		this.CalId = in.readString();
		this.Bpid = in.readString();
		this.Vstatus = in.readString();
		this.Team = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The write starts at CDate and skips the four fields declared above it; flags is not
		// consulted.
		dest.writeString(this.CDate);
		dest.writeString(this.BeatName);
		dest.writeString(this.BeatVNum);
		dest.writeString(this.Customer);
		dest.writeString(this.AdhCust);
		dest.writeString(this.Acitivity);
		dest.writeString(this.CreatedBy);
		dest.writeString(this.ApprStatus);
		dest.writeString(this.NextApprv);
		dest.writeString(this.VisitDate);
		dest.writeString(this.CalId);
		dest.writeString(this.Bpid);
		dest.writeString(this.Vstatus);
		dest.writeString(this.Team);
	}

	@Override
	public int describeContents() {
		// Zero means no file descriptors or other special objects are in the contents.
		return 0;
	}

	/**
	 * The platform looks this up under the exact name CREATOR when a ManageBeatModel is read back,
	 * e.g. from an Intent extra.
	 */
	public static final Parcelable.Creator<ManageBeatModel> CREATOR = new Parcelable.Creator<ManageBeatModel>() {
		@Override
		public ManageBeatModel createFromParcel(Parcel source) {
			return new ManageBeatModel(source);
		}

		@Override
		public ManageBeatModel[] newArray(int size) {
			return new ManageBeatModel[size];
		}
	};
}
