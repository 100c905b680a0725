// Stand-in for jPCT-AE's Matrix: a 4x4 matrix for row vectors (v' = v * M), translation in row 3.
package com.threed.jpct;

public class Matrix {

    final float[][] m = new float[4][4];

    public Matrix() {
        for (int i = 0; i < 4; i++) {
            m[i][i] = 1;
        }
    }

    /** Rotation by angle (radians) around the unit axis, for row vectors. */
    static Matrix rotation(SimpleVector axis, float angle) {
        float length = (float) Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        float x = axis.x / length, y = axis.y / length, z = axis.z / length;
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle), t = 1 - c;
        Matrix r = new Matrix();
        r.m[0][0] = t * x * x + c;     r.m[1][0] = t * x * y - s * z; r.m[2][0] = t * x * z + s * y;
        r.m[0][1] = t * x * y + s * z; r.m[1][1] = t * y * y + c;     r.m[2][1] = t * y * z - s * x;
        r.m[0][2] = t * x * z - s * y; r.m[1][2] = t * y * z + s * x; r.m[2][2] = t * z * z + c;
        return r;
    }

    Matrix times(Matrix other) {
        Matrix product = new Matrix();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += m[i][k] * other.m[k][j];
                }
                product.m[i][j] = sum;
            }
        }
        return product;
    }

    /** The 3x3 part applied to a vector. */
    SimpleVector rotate(float x, float y, float z) {
        return new SimpleVector(x * m[0][0] + y * m[1][0] + z * m[2][0],
                x * m[0][1] + y * m[1][1] + z * m[2][1],
                x * m[0][2] + y * m[1][2] + z * m[2][2]);
    }
}
