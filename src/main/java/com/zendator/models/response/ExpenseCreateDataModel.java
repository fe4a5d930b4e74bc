/*
 * Holds one expense record as twenty-three strings plus one date, and lets Android copy it between
 * components through a Parcel. A Parcel carries values by position with no names, so the Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. CREATOR is what
 * the platform calls to rebuild an instance from that stream. The date travels as epoch
 * milliseconds, with -1 written in place of null.
 */
package com.zendator.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvarel.model.BaseModel;

import java.util.Date;

/**
 * Extends BaseModel and implements Parcelable, so instances can be put into an Intent or Bundle. A
 * new field has to be added to both the write and the read sequence, at the same position in each.
 */
public class ExpenseCreateDataModel extends BaseModel implements Parcelable {

	private String EPCOD;
	private String SALPR;
	private String EPYER;
	/**
	 * The only non-string field; it is parcelled with writeLong and readLong instead of
	 * writeString, so its slot in the stream holds a long.
	 */
	private Date VDATE;
	private String TCOST;
	private String CTCOT;
	private String HOTEL;
	private String CHOTEL;

	private String FOOD;
	private String CFOOD;
	private String COMM;
	private String CCOMM;

	private String STARY;
	private String CSTARY;
	private String STATS;
	private String CRNAM;

	private String AREMK;
	private String CONVEYANCE;
	private String CCONVEYANCE;
	private String DALLOWANCE;

	private String CDALLOWANCE;
	private String OTHERS;
	private String COTHERS;
	private String CREMARKS;

	public String getCREMARKS() {
		return CREMARKS;
	}

	public void setCREMARKS(String cREMARKS) {
		CREMARKS = cREMARKS;
	}

	public String getEPCOD() {
		return EPCOD;
	}

	public void setEPCOD(String ePCOD) {
		EPCOD = ePCOD;
	}

	public String getSALPR() {
		return SALPR;
	}

	public void setSALPR(String sALPR) {
		SALPR = sALPR;
	}

	public String getEPYER() {
		return EPYER;
	}

	public void setEPYER(String ePYER) {
		EPYER = ePYER;
	}

	public Date getVDATE() {
		return VDATE;
	}

	public void setVDATE(Date vDATE) {
		VDATE = vDATE;
	}

	public String getTCOST() {
		return TCOST;
	}

	public void setTCOST(String tCOST) {
		TCOST = tCOST;
	}

	public String getCTCOT() {
		return CTCOT;
	}

	public void setCTCOT(String cTCOT) {
		CTCOT = cTCOT;
	}

	public String getHOTEL() {
		return HOTEL;
	}

	public void setHOTEL(String hOTEL) {
		HOTEL = hOTEL;
	}

	public String getCHOTEL() {
		return CHOTEL;
	}

	public void setCHOTEL(String cHOTEL) {
		CHOTEL = cHOTEL;
	}

	public String getFOOD() {
		return FOOD;
	}

	public void setFOOD(String fOOD) {
		FOOD = fOOD;
	}

	public String getCFOOD() {
		return CFOOD;
	}

	public void setCFOOD(String cFOOD) {
		CFOOD = cFOOD;
	}

	public String getCOMM() {
		return COMM;
	}

	public void setCOMM(String cOMM) {
		COMM = cOMM;
	}

	public String getCCOMM() {
		return CCOMM;
	}

	public void setCCOMM(String cCOMM) {
		CCOMM = cCOMM;
	}

	public String getSTARY() {
		return STARY;
	}

	public void setSTARY(String sTARY) {
		STARY = sTARY;
	}

	public String getCSTARY() {
		return CSTARY;
	}

	public void setCSTARY(String cSTARY) {
		CSTARY = cSTARY;
	}

	public String getSTATS() {
		return STATS;
	}

	public void setSTATS(String sTATS) {
		STATS = sTATS;
	}

	public String getCRNAM() {
		return CRNAM;
	}

	public void setCRNAM(String cRNAM) {
		CRNAM = cRNAM;
	}

	public String getAREMK() {
		return AREMK;
	}

	public void setAREMK(String aREMK) {
		AREMK = aREMK;
	}

	public String getCONVEYANCE() {
		return CONVEYANCE;
	}

	public void setCONVEYANCE(String cONVEYANCE) {
		CONVEYANCE = cONVEYANCE;
	}

	public String getCCONVEYANCE() {
		return CCONVEYANCE;
	}

	public void setCCONVEYANCE(String cCONVEYANCE) {
		CCONVEYANCE = cCONVEYANCE;
	}

	public String getDALLOWANCE() {
		return DALLOWANCE;
	}

	public void setDALLOWANCE(String dALLOWANCE) {
		DALLOWANCE = dALLOWANCE;
	}

	public String getCDALLOWANCE() {
		return CDALLOWANCE;
	}

	public void setCDALLOWANCE(String cDALLOWANCE) {
		CDALLOWANCE = cDALLOWANCE;
	}

	public String getOTHERS() {
		return OTHERS;
	}

	public void setOTHERS(String oTHERS) {
		OTHERS = oTHERS;
	}

	public String getCOTHERS() {
		return COTHERS;
	}

	public void setCOTHERS(String cOTHERS) {
		COTHERS = cOTHERS;
	}

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public ExpenseCreateDataModel() {
	}

	/**
	 * Rebuilds an instance from a Parcel filled by writeToParcel, taking values in the same
	 * sequence. A field read out of turn takes its neighbour's value, and reading a string where
	 * the date's long was written misaligns everything after it.
	 */
	protected ExpenseCreateDataModel(Parcel in) {
		this.EPCOD = in.readString();
		this.SALPR = in.readString();
		this.EPYER = in.readString();
		// -1 marks a null date
		long tmpVDATE = in.readLong();
		// For example, a stored 1000 gives a Date 1000 ms after the epoch, while -1 gives null.
		this.VDATE = (tmpVDATE != -1) ? new Date(tmpVDATE) : null;
		this.TCOST = in.readString();
		this.CTCOT = in.readString();
		this.HOTEL = in.readString();
		this.CHOTEL = in.readString();
		this.FOOD = in.readString();
		this.CFOOD = in.readString();
		this.COMM = in.readString();
		this.CCOMM = in.readString();
		this.STARY = in.readString();
		this.CSTARY = in.readString();
		this.STATS = in.readString();
		this.CRNAM = in.readString();
		this.AREMK = in.readString();
		this.CONVEYANCE = in.readString();
		this.CCONVEYANCE = in.readString();
		this.DALLOWANCE = in.readString();
		this.CDALLOWANCE = in.readString();
		this.OTHERS = in.readString();
		this.COTHERS = in.readString();
		this.CREMARKS = in.readString();
	}

	/**
	 * Writes every field in declaration order, the same order the Parcel constructor reads them;
	 * flags is not consulted, and null strings go straight to writeString.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.EPCOD);
		dest.writeString(this.SALPR);
		dest.writeString(this.EPYER);
		// A null VDATE becomes -1 so the reader can restore null; a set date writes its getTime()
		// value, e.g. 1000 for a Date built from 1000.
		dest.writeLong((this.VDATE != null) ? this.VDATE.getTime() : -1);
		dest.writeString(this.TCOST);
		dest.writeString(this.CTCOT);
		dest.writeString(this.HOTEL);
		dest.writeString(this.CHOTEL);
		dest.writeString(this.FOOD);
		dest.writeString(this.CFOOD);
		dest.writeString(this.COMM);
		dest.writeString(this.CCOMM);
		dest.writeString(this.STARY);
		dest.writeString(this.CSTARY);
		dest.writeString(this.STATS);
		dest.writeString(this.CRNAM);
		dest.writeString(this.AREMK);
		dest.writeString(this.CONVEYANCE);
		dest.writeString(this.CCONVEYANCE);
		dest.writeString(this.DALLOWANCE);
		dest.writeString(this.CDALLOWANCE);
		dest.writeString(this.OTHERS);
		dest.writeString(this.COTHERS);
		dest.writeString(this.CREMARKS);
	}

	@Override
	public int describeContents() {
		// Zero says the contents hold no special objects such as file descriptors.
		return 0;
	}

	/**
	 * The platform finds this field by the name CREATOR, so it has to stay public, static and
	 * named exactly so.
	 */
	public static final Parcelable.Creator<ExpenseCreateDataModel> CREATOR = new Parcelable.Creator<ExpenseCreateDataModel>() {
		@Override
		public ExpenseCreateDataModel createFromParcel(Parcel source) {
			return new ExpenseCreateDataModel(source);
		}

		@Override
		public ExpenseCreateDataModel[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null.
			return new ExpenseCreateDataModel[size];
		}
	};
}
