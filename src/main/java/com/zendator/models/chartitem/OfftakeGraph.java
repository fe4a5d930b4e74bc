package com.zendator.models.chartitem;

/**
 * All fields are private with no accessors. Gson can still fill them by name through reflection.
 */
public class OfftakeGraph {
    private String month1, month2, month3, mont4, month5, month6, month7, month8, month9, month10;
}
