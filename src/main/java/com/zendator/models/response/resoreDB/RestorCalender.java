/*
 * Holds one calendar entry as six String fields exposed through plain getters and setters, with no
 * logic of its own. RestoreCalenderResponse collects these objects in its results list. Flags such
 * as IsBeat and the Zdate value stay raw strings here, so any parsing or comparison of them is
 * left to the code that reads them.
 */
package com.zendator.models.response.resoreDB;

public class RestorCalender {

    private String CalId;
    private String IsActivity;
    private String IsBeat;
    private String IsCustomer;
    private String SapId;
    private String Zdate;

    public String getCalId() {
        return CalId;
    }

    public void setCalId(String calId) {
        CalId = calId;
    }

    public String getIsActivity() {
        return IsActivity;
    }

    public void setIsActivity(String isActivity) {
        IsActivity = isActivity;
    }

    public String getIsBeat() {
        return IsBeat;
    }

    public void setIsBeat(String isBeat) {
        IsBeat = isBeat;
    }

    public String getIsCustomer() {
        return IsCustomer;
    }

    public void setIsCustomer(String isCustomer) {
        IsCustomer = isCustomer;
    }

    public String getSapId() {
        return SapId;
    }

    public void setSapId(String sapId) {
        SapId = sapId;
    }

    public String getZdate() {
        return Zdate;
    }

    public void setZdate(String zdate) {
        Zdate = zdate;
    }
}
