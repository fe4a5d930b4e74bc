// Stands in for the MPAndroidChart class ColorTemplate, written for this project from how its code calls it.
package com.github.mikephil.charting.utils;

/**
 * Colour sets for data sets, and a parser for "#RRGGBB" text. The palettes are this project's
 * own picks.
 */
public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            rgb("#1976D2"), rgb("#388E3C"), rgb("#F57C00"), rgb("#D32F2F"), rgb("#7B1FA2")
    };

    public static final int[] VORDIPLOM_COLORS = {
            rgb("#FFB74D"), rgb("#81C784"), rgb("#64B5F6"), rgb("#E57373"), rgb("#BA68C8")
    };

    public static final int[] COLORFUL_COLORS = {
            rgb("#E91E63"), rgb("#00BCD4"), rgb("#FFC107"), rgb("#4CAF50"), rgb("#3F51B5")
    };

    /** An opaque colour from "#RRGGBB" (the leading '#' may be left out). */
    public static int rgb(String hex) {
        return 0xFF000000 | Integer.parseInt(hex.replace("#", ""), 16);
    }
}
