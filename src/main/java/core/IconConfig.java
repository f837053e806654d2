package core;

import android.graphics.Typeface;

/**
 * How Strings.createAppView draws one app cell: its size and place, the frame and icon as
 * percentages of the cell, and the label's colour and typeface.
 */
public final class IconConfig {

    public int width;
    public int height;
    public int unit;
    public int outerPercentWidth;
    public int outerPercentHeight;
    public int innerPercentWidth;
    public int innerPercentHeight;
    public String iconStyle;
    public String textColor;
    public Typeface typeface;
    public String colorHex;
    public boolean large;
    public int x;
    public int y;
    public int textPercent;
    public int[] extraValues;
    public boolean drawBackground;
    public boolean drawLabel;
}
