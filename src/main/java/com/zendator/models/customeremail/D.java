/*
 * Mutable holder of four string fields plus a Metadata reference, each with a getter and setter.
 * The setters store exactly what they receive, so a null string or a null Metadata is kept as
 * null.
 */
package com.zendator.models.customeremail;

public class D
{
    private String IBudatHigh;

    private String IBudatLow;

    private String IKunnr;

    private String EKunnr;

    private Metadata metadata;

	public Metadata getMetadata() {
		return metadata;
	}

	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}

	public String getIBudatHigh() {
		return IBudatHigh;
	}

	public void setIBudatHigh(String iBudatHigh) {
		IBudatHigh = iBudatHigh;
	}

	public String getIBudatLow() {
		return IBudatLow;
	}

	public void setIBudatLow(String iBudatLow) {
		IBudatLow = iBudatLow;
	}

	public String getIKunnr() {
		return IKunnr;
	}

	public void setIKunnr(String iKunnr) {
		IKunnr = iKunnr;
	}

	public String getEKunnr() {
		return EKunnr;
	}

	public void setEKunnr(String eKunnr) {
		EKunnr = eKunnr;
	}

    
}
