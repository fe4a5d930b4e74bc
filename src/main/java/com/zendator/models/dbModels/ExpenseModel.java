/*
 * Holds one expense claim as a flat bean: who made it (sap_user_id, sales_person_name,
 * sales_office), the from/to dates and place visited, and for each cost category a self-paid
 * amount, a company-paid amount and remarks, plus advance_recieve and a server_sync flag. Every
 * value except the flag is a String kept exactly as set, with no parsing, range checks or totals,
 * so callers that need numbers or dates must convert them and handle null or empty text. Each
 * field has one plain getter and setter, and no field depends on another, so they may be set in
 * any order.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

/**
 * Declares no constructor of its own, so a new instance starts with every String field null and
 * server_sync false until setters fill them in; whatever BaseModel provides comes on top of these
 * fields.
 */
public class ExpenseModel extends BaseModel {

    private String sap_user_id;
    private String sales_person_name;
    private String sales_office;
    /**
     * from_date and to_date are free text, and nothing here checks their format or that from_date
     * falls before to_date.
     */
    private String from_date;
    private String to_date;
    private String place_visited;
    /**
     * Each category repeats the same triple of self-paid, company-paid and remarks; because
     * amounts are Strings, a sum over categories has to parse each one and decide what null or ""
     * counts as.
     */
    private String transport_self_paid;
    private String transport_company_paid;
    private String transport_remarks;
    private String hotel_self_paid;
    private String hotel_company_paid;
    private String hotel_remarks;
    private String food_self_paid;
    private String food_company_paid;
    private String food_remarks;
    /**
     * The da category has only a self-paid amount and remarks, with no company-paid field, so code
     * that walks every category in the same way must treat it apart.
     */
    private String da_self_paid;
    private String da_remarks;
    private String communication_self_paid;
    private String communication_company_paid;
    private String communication_remarks;
    private String stationary_self_paid;
    private String stationary_company_paid;
    private String stationary_remarks;
    private String others_self_paid;
    private String others_company_paid;
    private String others_remarks;
    /**
     * The spelling advance_recieve is shared by the field and by getAdvance_recieve and
     * setAdvance_recieve, so anything that finds these members by name must use that same
     * spelling.
     */
    private String advance_recieve;
    /**
     * A primitive boolean, so it starts false and can never be null, unlike the String fields;
     * this class never changes it on its own, so only callers decide when it turns true.
     */
    private boolean server_sync;

    /**
     * The accessors from here on only read or write their own field; none trims, copies or
     * validates, so a getter returns exactly what its setter stored.
     */
    public String getSap_user_id() {
        return sap_user_id;
    }

    public void setSap_user_id(String sap_user_id) {
        this.sap_user_id = sap_user_id;
    }

    public String getSales_person_name() {
        return sales_person_name;
    }

    public void setSales_person_name(String sales_person_name) {
        this.sales_person_name = sales_person_name;
    }

    public String getSales_office() {
        return sales_office;
    }

    public void setSales_office(String sales_office) {
        this.sales_office = sales_office;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getPlace_visited() {
        return place_visited;
    }

    public void setPlace_visited(String place_visited) {
        this.place_visited = place_visited;
    }

    public String getTransport_self_paid() {
        return transport_self_paid;
    }

    public void setTransport_self_paid(String transport_self_paid) {
        this.transport_self_paid = transport_self_paid;
    }

    public String getTransport_company_paid() {
        return transport_company_paid;
    }

    public void setTransport_company_paid(String transport_company_paid) {
        this.transport_company_paid = transport_company_paid;
    }

    public String getTransport_remarks() {
        return transport_remarks;
    }

    public void setTransport_remarks(String transport_remarks) {
        this.transport_remarks = transport_remarks;
    }

    public String getHotel_self_paid() {
        return hotel_self_paid;
    }

    public void setHotel_self_paid(String hotel_self_paid) {
        this.hotel_self_paid = hotel_self_paid;
    }

    public String getHotel_company_paid() {
        return hotel_company_paid;
    }

    public void setHotel_company_paid(String hotel_company_paid) {
        this.hotel_company_paid = hotel_company_paid;
    }

    public String getHotel_remarks() {
        return hotel_remarks;
    }

    public void setHotel_remarks(String hotel_remarks) {
        this.hotel_remarks = hotel_remarks;
    }

    public String getFood_self_paid() {
        return food_self_paid;
    }

    public void setFood_self_paid(String food_self_paid) {
        this.food_self_paid = food_self_paid;
    }

    public String getFood_company_paid() {
        return food_company_paid;
    }

    public void setFood_company_paid(String food_company_paid) {
        this.food_company_paid = food_company_paid;
    }

    public String getFood_remarks() {
        return food_remarks;
    }

    public void setFood_remarks(String food_remarks) {
        this.food_remarks = food_remarks;
    }

    public String getDa_self_paid() {
        return da_self_paid;
    }

    public void setDa_self_paid(String da_self_paid) {
        this.da_self_paid = da_self_paid;
    }

    public String getDa_remarks() {
        return da_remarks;
    }

    public void setDa_remarks(String da_remarks) {
        this.da_remarks = da_remarks;
    }

    public String getCommunication_self_paid() {
        return communication_self_paid;
    }

    public void setCommunication_self_paid(String communication_self_paid) {
        this.communication_self_paid = communication_self_paid;
    }

    public String getCommunication_company_paid() {
        return communication_company_paid;
    }

    public void setCommunication_company_paid(String communication_company_paid) {
        this.communication_company_paid = communication_company_paid;
    }

    public String getCommunication_remarks() {
        return communication_remarks;
    }

    public void setCommunication_remarks(String communication_remarks) {
        this.communication_remarks = communication_remarks;
    }

    public String getStationary_self_paid() {
        return stationary_self_paid;
    }

    public void setStationary_self_paid(String stationary_self_paid) {
        this.stationary_self_paid = stationary_self_paid;
    }

    public String getStationary_company_paid() {
        return stationary_company_paid;
    }

    public void setStationary_company_paid(String stationary_company_paid) {
        this.stationary_company_paid = stationary_company_paid;
    }

    public String getStationary_remarks() {
        return stationary_remarks;
    }

    public void setStationary_remarks(String stationary_remarks) {
        this.stationary_remarks = stationary_remarks;
    }

    public String getOthers_self_paid() {
        return others_self_paid;
    }

    public void setOthers_self_paid(String others_self_paid) {
        this.others_self_paid = others_self_paid;
    }

    public String getOthers_company_paid() {
        return others_company_paid;
    }

    public void setOthers_company_paid(String others_company_paid) {
        this.others_company_paid = others_company_paid;
    }

    public String getOthers_remarks() {
        return others_remarks;
    }

    public void setOthers_remarks(String others_remarks) {
        this.others_remarks = others_remarks;
    }

    public String getAdvance_recieve() {
        return advance_recieve;
    }

    public void setAdvance_recieve(String advance_recieve) {
        this.advance_recieve = advance_recieve;
    }

    /**
     * Uses the is- prefix of a boolean property rather than get-, unlike every other accessor in
     * this class.
     */
    public boolean isServer_sync() {
        return server_sync;
    }

    public void setServer_sync(boolean server_sync) {
        this.server_sync = server_sync;
    }
}
