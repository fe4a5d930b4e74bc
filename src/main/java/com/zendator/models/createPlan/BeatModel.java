/*
 * Holds one beat as a code, a name and a flag for whether the user may delete it, all given to the
 * constructor and changeable later through the setters.
 */
package com.zendator.models.createPlan;

import com.pelvarel.model.BaseModel;

public class BeatModel extends BaseModel {
	private String beatCode;
	private String beatName;
	private boolean isUserCanDelete;

	/**
	 * Calls BaseModel's no-argument constructor first, then stores the three values exactly as
	 * given, with no null or empty checks.
	 */
	public BeatModel(String beatCode, String beatName, boolean isUserCanDelete) {
		super();
		this.beatCode = beatCode;
		this.beatName = beatName;
		this.isUserCanDelete = isUserCanDelete;
	}

	public String getBeatCode() {
		return beatCode;
	}

	public void setBeatCode(String beatCode) {
		this.beatCode = beatCode;
	}

	public String getBeatName() {
		return beatName;
	}

	public void setBeatName(String beatName) {
		this.beatName = beatName;
	}

	public boolean isUserCanDelete() {
		return isUserCanDelete;
	}

	public void setIsUserCanDelete(boolean isUserCanDelete) {
		this.isUserCanDelete = isUserCanDelete;
	}

}
