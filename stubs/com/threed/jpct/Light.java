// Stand-in for jPCT-AE's Light: nothing is lit, since nothing is rendered.
package com.threed.jpct;

public class Light {

    public Light(World world) {
    }

    public void setIntensity(float red, float green, float blue) {
    }

    public void setPosition(SimpleVector position) {
    }
}
