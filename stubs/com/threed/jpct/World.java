// Stand-in for jPCT-AE's World: holds the objects by id and a camera; rendering draws nothing.
package com.threed.jpct;

import java.util.LinkedHashMap;
import java.util.Map;

public class World {

    final Map<Integer, Object3D> objects = new LinkedHashMap<Integer, Object3D>();
    private final Camera camera = new Camera();

    public int addObject(Object3D object) {
        object.world = this;
        objects.put(object.id, object);
        return object.id;
    }

    public Object3D getObject(int id) {
        return objects.get(id);
    }

    public Camera getCamera() {
        return camera;
    }

    public void setAmbientLight(int red, int green, int blue) {
    }

    /**
     * This does nothing here, whereas jPCT-AE builds each object. Boxes are computed afresh on
     * each collision check here.
     */
    public void buildAllObjects() {
    }

    public void renderScene(FrameBuffer buffer) {
    }

    public void draw(FrameBuffer buffer) {
    }

    public void removeAll() {
        objects.clear();
    }

    public void dispose() {
    }
}
