/*
 * Bundles a document number, a Cform value and a list of SalesItemFinalModel rows; getPayload
 * serializes them with Gson, using the field names as JSON keys. Gson reads fields directly, so
 * item amounts go out as the raw text, without the rounding their getters apply.
 */
package com.zendator.models.salesorder.finalmodel;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ManageFinalModel {
    String Salesdocument, Cform;
    ArrayList<SalesItemFinalModel> SOHeaderItem;

    public String getCform() {
        return Cform;
    }

    public void setCform(String cform) {
        Cform = cform;
    }

    public String getSalesdocument() {
        return Salesdocument;
    }

    public void setSalesdocument(String salesdocument) {
        Salesdocument = salesdocument;
    }

    public ArrayList<SalesItemFinalModel> getSOHeaderItem() {
        return SOHeaderItem;
    }

    public void setSOHeaderItem(ArrayList<SalesItemFinalModel> SOHeaderItem) {
        this.SOHeaderItem = SOHeaderItem;
    }

    public String getPayload() {
        Gson gson = new Gson();
        return gson.toJson(ManageFinalModel.this);
    }
}
