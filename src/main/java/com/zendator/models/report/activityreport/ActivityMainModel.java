/*
 * Holds one row of an activity report as eight plain String fields with getter/setter pairs, and
 * ActivityReportResponse collects these rows in a list. No value is parsed or checked.
 */
package com.zendator.models.report.activityreport;

public class ActivityMainModel {
    public String getIMonth() {
        return IMonth;
    }

    public void setIMonth(String value) {
        this.IMonth = value;
    }

    public String getIType() {
        return IType;
    }

    public void setIType(String value) {
        this.IType = value;
    }

    public String getIYear() {
        return IYear;
    }

    public void setIYear(String value) {
        this.IYear = value;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String value) {
        this.Month = value;
    }

    public String getActual() {
        return Actual;
    }

    public void setActual(String value) {
        this.Actual = value;
    }

    public String getPlanned() {
        return Planned;
    }

    public void setPlanned(String value) {
        this.Planned = value;
    }

    public String getSperson() {
        return Sperson;
    }

    public void setSperson(String value) {
        this.Sperson = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    /**
     * The fields are public, so callers may read or write them directly as well as through the
     * accessors. Both routes reach the same storage, an unset field is null, and IMonth, IYear,
     * Actual and Planned stay text.
     */
    public String IMonth;
    public String IType;
    public String IYear;
    public String Month;
    public String Actual;
    public String Planned;
    public String Sperson;
    public String Name;

}
