// Stand-in for jPCT-AE's RGBColor: keeps the colour it is given.
package com.threed.jpct;

public class RGBColor {

    public static final RGBColor BLACK = new RGBColor(0, 0, 0);
    public static final RGBColor WHITE = new RGBColor(255, 255, 255);

    final int red;
    final int green;
    final int blue;

    public RGBColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
