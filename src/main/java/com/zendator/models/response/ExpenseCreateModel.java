/*
 * Holds one visit entry with two dates, a set of strings and an optional nested
 * ExpenseCreateDataModel, and copies itself through a Parcel. writeToParcel and the Parcel
 * constructor walk the fields in the same fixed sequence: the two dates as epoch-millisecond longs
 * with -1 for null, then the strings, then the nested model, then m_visitedPlaces and server_date.
 * A change to one sequence has to be mirrored in the other, or every later value is read into the
 * wrong field.
 */
package com.zendator.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;

import java.util.Date;

public class ExpenseCreateModel extends BaseModel implements Parcelable {

	private Date CDate;
	private Date VisitDate;
	private String BeatName;
	private String Customer;
	private String AdhCust;
	private String Acitivity;
	private String ApprStatus;

	private String Vstatus;
	private String CalId;
	private String Bpid;
	private String CreatedBy;

	private String status;
	private String m_status;
	/**
	 * Parcelled with writeValue and readValue, which record a type tag, so a null nested model
	 * comes back as null.
	 */
	private ExpenseCreateDataModel expenseCreateDataModel;

	public String getM_visitedPlaces() {
		return m_visitedPlaces;
	}

	public void setM_visitedPlaces(String m_visitedPlaces) {
		this.m_visitedPlaces = m_visitedPlaces;
	}

	/**
	 * Declared after its accessors, but parcelled second to last, after the nested model.
	 */
	private String m_visitedPlaces;
	private String server_date;

	public String getServer_date() {
		return server_date;
	}

	public void setServer_date(String server_date) {
		this.server_date = server_date;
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

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public Date getCDate() {
		return CDate;
	}

	public void setCDate(Date cDate) {
		CDate = cDate;
	}

	public Date getVisitDate() {
		return VisitDate;
	}

	public void setVisitDate(Date visitDate) {
		VisitDate = visitDate;
	}

	public String getBeatName() {
		return BeatName;
	}

	public void setBeatName(String beatName) {
		BeatName = beatName;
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

	public String getApprStatus() {
		return ApprStatus;
	}

	public void setApprStatus(String apprStatus) {
		ApprStatus = apprStatus;
	}

	public String getVstatus() {
		return Vstatus;
	}

	public void setVstatus(String vstatus) {
		Vstatus = vstatus;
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

	public ExpenseCreateDataModel getExpenseCreateDataModel() {
		return expenseCreateDataModel;
	}

	public void setExpenseCreateDataModel(ExpenseCreateDataModel expenseCreateDataModel) {
		this.expenseCreateDataModel = expenseCreateDataModel;
	}

	public ExpenseCreateModel() {
	}

	/**
	 * Mirrors writeToParcel step by step; the nested model is read between m_status and
	 * m_visitedPlaces because that is where it was written.
	 */
	protected ExpenseCreateModel(Parcel in) {
		// -1 marks a null date
		long tmpCDate = in.readLong();
		this.CDate = (tmpCDate != -1) ? new Date(tmpCDate) : null;
		long tmpVisitDate = in.readLong();
		// The second long is the visit date; swapping these two reads would silently exchange
		// CDate and VisitDate.
		this.VisitDate = (tmpVisitDate != -1) ? new Date(tmpVisitDate) : null;
		this.BeatName = in.readString();
		this.Customer = in.readString();
		this.AdhCust = in.readString();
		this.Acitivity = in.readString();
		this.ApprStatus = in.readString();
		this.Vstatus = in.readString();
		this.CalId = in.readString();
		this.Bpid = in.readString();
		this.CreatedBy = in.readString();
		this.status = in.readString();
		this.m_status = in.readString();
		// Passing this class loader lets the Parcel find ExpenseCreateDataModel and its CREATOR
		// when it rebuilds the nested object; the cast expects the written value to be that type
		// or null.
		this.expenseCreateDataModel = (ExpenseCreateDataModel) in.readValue(ExpenseCreateDataModel.class.getClassLoader());
		this.m_visitedPlaces = in.readString();
		this.server_date = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The dates go first as longs; e.g. a CDate of 5000 ms writes 5000, and a null VisitDate
		// writes -1.
		dest.writeLong((this.CDate != null) ? this.CDate.getTime() : -1);
		dest.writeLong((this.VisitDate != null) ? this.VisitDate.getTime() : -1);
		dest.writeString(this.BeatName);
		dest.writeString(this.Customer);
		dest.writeString(this.AdhCust);
		dest.writeString(this.Acitivity);
		dest.writeString(this.ApprStatus);
		dest.writeString(this.Vstatus);
		dest.writeString(this.CalId);
		dest.writeString(this.Bpid);
		dest.writeString(this.CreatedBy);
		dest.writeString(this.status);
		dest.writeString(this.m_status);
		// writeValue writes a type marker before the nested object's own fields, so the reader
		// must use readValue, not readString, at this position.
		dest.writeValue(this.expenseCreateDataModel);
		dest.writeString(this.m_visitedPlaces);
		dest.writeString(this.server_date);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ExpenseCreateModel> CREATOR = new Parcelable.Creator<ExpenseCreateModel>() {
		@Override
		public ExpenseCreateModel createFromParcel(Parcel source) {
			return new ExpenseCreateModel(source);
		}

		@Override
		public ExpenseCreateModel[] newArray(int size) {
			return new ExpenseCreateModel[size];
		}
	};
}
