/*
 * Holds ten month values as strings for Gson; the fourth one reads the key "mont4" or "month4" and
 * is written as "mont4".
 */
package com.zendator.models.chartitem;

import com.google.gson.annotations.SerializedName;

public class OfftakeGraph {
    private String month1, month2, month3;
    @SerializedName(value = "mont4", alternate = {"month4"})
    private String mont4;
    private String month5, month6, month7, month8, month9, month10;
}
