/*
 * Represents one row of a sales-order listing as string fields with getters and setters, and gives
 * the rows a natural order by order number. Every field is a String, so a numeric value held here
 * must be parsed before any arithmetic. compareTo parses Vbeln as an int, so Collections.sort or a
 * sorted collection puts rows in ascending numeric order of that field. Serializable lets a whole
 * row be written out and read back with all its fields.
 */
package com.zendator.models.salesorder.manageorder;

import java.io.Serializable;

public class ManageOrderListModel implements Comparable<ManageOrderListModel>, Serializable {
    /**
     * Each field stays null until its setter is called. Java serialization writes every one of
     * these private fields with the object.
     */
    private String Balance;
    private String Customer;
    private String Fromdate;
    private String IUname;
    private String Kunnr;
    private String Name1;
    private String SOffice;
    private String SoBalance;
    private String Status;
    private String Todate;
    private String Value;
    private String Vbeln;
    private String Vkbur;
    private String Weight;
    private String Spart;

    private String Area;
    private String Zzone;

    private String CondStatus;
    private String colour;
    private String FREIGHT;

    public String getFREIGHT() {
        return FREIGHT;
    }

    public void setFREIGHT(String FREIGHT) {
        this.FREIGHT = FREIGHT;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getZzone() {
        return Zzone;
    }

    public void setZzone(String zzone) {
        Zzone = zzone;
    }

    public String getSpart() {
        return Spart;
    }

    public void setSpart(String spart) {
        Spart = spart;
    }

    private String mCustomStatus;

    public String getmCustomStatus() {
        return mCustomStatus;
    }

    public void setmCustomStatus(String mCustomStatus) {
        this.mCustomStatus = mCustomStatus;
    }

    private String StatusText;

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getCondStatus() {
        return CondStatus;
    }

    public void setCondStatus(String condStatus) {
        CondStatus = condStatus;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    public String getFromdate() {
        return Fromdate;
    }

    public void setFromdate(String fromdate) {
        Fromdate = fromdate;
    }

    public String getIUname() {
        return IUname;
    }

    public void setIUname(String IUname) {
        this.IUname = IUname;
    }

    public String getTodate() {
        return Todate;
    }

    public void setTodate(String todate) {
        Todate = todate;
    }

    public String getVbeln() {
        return Vbeln;
    }

    public void setVbeln(String vbeln) {
        Vbeln = vbeln;
    }

    public String getKunnr() {
        return Kunnr;
    }

    public void setKunnr(String kunnr) {
        Kunnr = kunnr;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public String getVkbur() {
        return Vkbur;
    }

    public void setVkbur(String vkbur) {
        Vkbur = vkbur;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getSoBalance() {
        return SoBalance;
    }

    public void setSoBalance(String soBalance) {
        SoBalance = soBalance;
    }

    public String getSOffice() {
        return SOffice;
    }

    public void setSOffice(String SOffice) {
        this.SOffice = SOffice;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Both order numbers go through Integer.parseInt. A null, empty, non-numeric or
     * out-of-int-range Vbeln on either side throws NumberFormatException and stops the sort;
     * leading zeros are accepted. The result is this value minus the other. Example: this "100"
     * against another "250" gives 100 - 250 = -150, so this row sorts first, which gives ascending
     * order. Equal numbers give 0, so Collections.sort, being stable, keeps such rows in their
     * earlier order.
     */
    @Override
    public int compareTo(ManageOrderListModel another) {
        // The other row is parsed first. The order of the subtraction, not the order of parsing,
        // decides the direction of the sort.
        int m1 = Integer.parseInt(another.getVbeln());
        int m2 = Integer.parseInt(this.Vbeln);
        return m2 - m1;
    }
}
