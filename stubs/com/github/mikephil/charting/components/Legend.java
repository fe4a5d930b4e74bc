// Stands in for the MPAndroidChart class Legend, written for this project from how its code calls it.
package com.github.mikephil.charting.components;

/**
 * The row of colour keys and data set labels under a chart.
 */
public class Legend extends ComponentBase {
}
