// Stands in for the MPAndroidChart class Description, written for this project from how its code calls it.
package com.github.mikephil.charting.components;

/**
 * A chart's description. The project only ever switches it off and sets no text, so nothing of it
 * is drawn.
 */
public class Description extends ComponentBase {
}
