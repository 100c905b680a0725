// Stand-in for jPCT-AE's TextureManager: one map from name to texture.
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {

    private static final TextureManager INSTANCE = new TextureManager();

    private final Map<String, Texture> textures = new HashMap<String, Texture>();

    public static TextureManager getInstance() {
        return INSTANCE;
    }

    public void addTexture(String name, Texture texture) {
        textures.put(name, texture);
    }

    public Texture getTexture(String name) {
        return textures.get(name);
    }

    public void removeAndUnload(String name, FrameBuffer buffer) {
        textures.remove(name);
    }

    /** Uploads nothing: there is no GPU here. */
    public void preWarm(FrameBuffer buffer) {
    }
}
