// Stand-in for jPCT-AE's Texture: reads the image stream and keeps no pixels (nothing is drawn).
package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;

public class Texture {

    public Texture(InputStream image) {
        try {
            while (image.read() != -1) {
            }
            image.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Texture(int width, int height, RGBColor color) {
    }
}
