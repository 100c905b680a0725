// Stand-in for jPCT-AE's SimpleVector (the 3D engine is served by no registry): a plain 3D vector.
package com.threed.jpct;

public class SimpleVector {

    public float x;
    public float y;
    public float z;

    public SimpleVector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void add(SimpleVector vector) {
        x += vector.x;
        y += vector.y;
        z += vector.z;
    }

    public void scalarMul(float factor) {
        x *= factor;
        y *= factor;
        z *= factor;
    }
}
