package com.zendator.models.test;

/**
 * The expense part of the sample BeatSet payload built by MainActivity.test(). Gson writes the
 * field names as the JSON keys.
 */
public class Expense {

    private String foodCost;
    private String transportCost;

    public void setFoodCost(String foodCost) {
        this.foodCost = foodCost;
    }

    public void setTransportCost(String transportCost) {
        this.transportCost = transportCost;
    }
}
