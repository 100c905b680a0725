// Stand-in for jPCT-AE's IntegerC: boxes an int.
package com.threed.jpct;

public class IntegerC {

    public static Integer valueOf(int value) {
        return Integer.valueOf(value);
    }
}
