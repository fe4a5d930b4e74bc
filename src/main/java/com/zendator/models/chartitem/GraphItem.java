package com.zendator.models.chartitem;

/**
 * One bar of an off-take chart: a customer's quantity for one month of one year. The chart
 * fragments build it from TakeOffModel rows and group the items by customer.
 */
public class GraphItem {

    private String customer;
    private String quantity;
    private String month;
    private String value;
    private String name;
    private String year;
    private String date;

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
