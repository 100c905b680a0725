// Stand-in for jPCT-AE's Camera: nothing is rendered through it, so it ignores what it gets.
package com.threed.jpct;

public class Camera {

    public void setPosition(float x, float y, float z) {
    }

    public void lookAt(SimpleVector target) {
    }

    public void setOrientation(SimpleVector direction, SimpleVector up) {
    }
}
