// Stand-in for jPCT-AE's FrameBuffer: the renderer is not rebuilt, so every call draws nothing.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {

    public FrameBuffer(GL10 gl, int width, int height) {
    }

    public void clear() {
    }

    public void blit(Texture texture, int srcX, int srcY, int destX, int destY, int width, int height, boolean transparent) {
    }

    public void blit(Texture texture, int srcX, int srcY, int destX, int destY, int srcWidth, int srcHeight,
                     int destWidth, int destHeight, int transValue, boolean additive) {
    }

    public void blit(Texture texture, int srcX, int srcY, int destX, int destY, int srcWidth, int srcHeight,
                     int destWidth, int destHeight, int transValue, boolean additive, RGBColor addColor) {
    }

    public void display() {
    }

    public void dispose() {
    }
}
