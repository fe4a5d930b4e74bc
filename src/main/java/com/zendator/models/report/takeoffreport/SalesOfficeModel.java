/*
 * Holds four String values, two of them set by the constructor, and renders Soffc with an optional
 * Description through toString.
 */
package com.zendator.models.report.takeoffreport;

import com.pelvarel.utils.StringUtils;

public class SalesOfficeModel {

	private String Level;
	private String UserName;
	private String Soffc;
	private String Description;

	/**
	 * The description comes first and Soffc second; Level and UserName stay null until their
	 * setters are called.
	 */
	public SalesOfficeModel(String desc, String salesOffice) {
		this.Description = desc;
		this.Soffc = salesOffice;
	}

	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getSoffc() {
		return Soffc;
	}

	public void setSoffc(String soffc) {
		Soffc = soffc;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	@Override
	public String toString() {
		// For example, Soffc "1000" with Description "North" gives "1000/North", while an empty
		// Description gives "1000" alone.
		if (!StringUtils.isNullOrEmpty(Description)) {
			return Soffc + "/" + Description;
		} else {
			return Soffc;
		}
	}

}
