// Stand-in for jPCT-AE's Object3D: a named mesh with rotation, translation, scale, a parent,
// visibility and collision mode, and box-based collision checks against its world.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Object3D {

    public static final int COLLISION_CHECK_NONE = 0;
    public static final int COLLISION_CHECK_OTHERS = 1;
    public static final int COLLISION_CHECK_SELF = 2;
    public static final int NO_OBJECT = -100;

    private static int nextId = 0;

    final int id = nextId++;
    World world;
    private final String name;
    private final List<SimpleVector> vertices;
    private final SimpleVector pivot;
    private Matrix rotation = new Matrix();
    private SimpleVector translation = new SimpleVector(0, 0, 0);
    private float scale = 1;
    private Object3D parent;
    private boolean visible = true;
    private int collisionMode = COLLISION_CHECK_NONE;
    private String texture;
    private RGBColor additionalColor;
    private int transparency = -1;

    Object3D(String name, List<SimpleVector> vertices) {
        this.name = name;
        this.vertices = vertices;
        float[] box = bounds(vertices);
        pivot = new SimpleVector((box[0] + box[3]) / 2, (box[1] + box[4]) / 2, (box[2] + box[5]) / 2);
    }

    public String getName() {
        return name;
    }

    public void setCollisionMode(int mode) {
        collisionMode = mode;
    }

    public void setCollisionOptimization(boolean optimized) {
    }

    public void setAdditionalColor(RGBColor color) {
        additionalColor = color;
    }

    public void clearAdditionalColor() {
        additionalColor = null;
    }

    public void setTransparency(int value) {
        transparency = value;
    }

    public void setTexture(String textureName) {
        texture = textureName;
    }

    public void setVisibility(boolean visibility) {
        visible = visibility;
    }

    public void addChild(Object3D child) {
        // Only the child's single parent field is set, so a later addChild from another object
        // replaces it, whereas jPCT-AE lets an object have several parents at once.
        child.parent = this;
    }

    public void setTranslationMatrix(Matrix matrix) {
        translation = new SimpleVector(matrix.m[3][0], matrix.m[3][1], matrix.m[3][2]);
    }

    public void translate(float x, float y, float z) {
        translation.add(new SimpleVector(x, y, z));
    }

    public void translate(SimpleVector vector) {
        translate(vector.x, vector.y, vector.z);
    }

    public void clearTranslation() {
        translation = new SimpleVector(0, 0, 0);
    }

    public void clearRotation() {
        rotation = new Matrix();
    }

    public void rotateAxis(SimpleVector axis, float angle) {
        rotation = rotation.times(Matrix.rotation(axis, angle));
    }

    public void rotateX(float angle) {
        rotateAxis(new SimpleVector(1, 0, 0), angle);
    }

    public void rotateY(float angle) {
        rotateAxis(new SimpleVector(0, 1, 0), angle);
    }

    public void rotateZ(float angle) {
        rotateAxis(new SimpleVector(0, 0, 1), angle);
    }

    public void scale(float factor) {
        scale *= factor;
    }

    public float getScale() {
        return scale;
    }

    public SimpleVector getXAxis() {
        return axis(1, 0, 0);
    }

    public SimpleVector getYAxis() {
        return axis(0, 1, 0);
    }

    public SimpleVector getZAxis() {
        return axis(0, 0, 1);
    }

    public SimpleVector getTransformedCenter() {
        return transform(pivot);
    }

    /**
     * Returns the id of the nearest visible object of the same world, other than this one and its
     * children, that others may hit and that this object's box meets on its way step units along
     * direction; NO_OBJECT when there is none.
     */
    public int checkForCollision(SimpleVector direction, float step) {
        // The test sweeps axis-aligned bounding boxes of the transformed vertices along the move,
        // which is coarser than jPCT-AE's polygon-level ray test, so this stub can report hits
        // that jPCT-AE would not report. Among the hits it picks the nearest by the distance from
        // this object's center to the other object's box.
        float[] box = worldBounds();
        float[] swept = box.clone();
        float[] move = {direction.x * step, direction.y * step, direction.z * step};
        for (int i = 0; i < 3; i++) {
            swept[i] = Math.min(box[i], box[i] + move[i]);
            swept[i + 3] = Math.max(box[i + 3], box[i + 3] + move[i]);
        }
        SimpleVector center = getTransformedCenter();
        float[] from = {center.x, center.y, center.z};
        int nearest = NO_OBJECT;
        float nearestDistance = Float.MAX_VALUE;
        for (Object3D other : world.objects.values()) {
            if (other == this || other.parent == this || !other.visible
                    || (other.collisionMode & COLLISION_CHECK_OTHERS) == 0) {
                continue;
            }
            float[] target = other.worldBounds();
            boolean meets = true;
            float distance = 0;
            for (int i = 0; i < 3; i++) {
                meets &= swept[i] <= target[i + 3] && swept[i + 3] >= target[i];
                float gap = Math.max(target[i] - from[i], Math.max(0, from[i] - target[i + 3]));
                distance += gap * gap;
            }
            if (meets && distance < nearestDistance) {
                nearestDistance = distance;
                nearest = other.id;
            }
        }
        return nearest;
    }

    private SimpleVector axis(float x, float y, float z) {
        SimpleVector axis = rotation.rotate(x, y, z);
        return parent == null ? axis : parent.rotation.rotate(axis.x, axis.y, axis.z);
    }

    private SimpleVector transform(SimpleVector vertex) {
        SimpleVector moved = rotation.rotate((vertex.x - pivot.x) * scale, (vertex.y - pivot.y) * scale,
                (vertex.z - pivot.z) * scale);
        moved.add(pivot);
        moved.add(translation);
        return parent == null ? moved : parent.transform(moved);
    }

    private float[] worldBounds() {
        List<SimpleVector> transformed = new ArrayList<SimpleVector>();
        for (SimpleVector vertex : vertices) {
            transformed.add(transform(vertex));
        }
        return bounds(transformed);
    }

    private static float[] bounds(List<SimpleVector> points) {
        float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE,
                -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (SimpleVector point : points) {
            float[] p = {point.x, point.y, point.z};
            for (int i = 0; i < 3; i++) {
                box[i] = Math.min(box[i], p[i]);
                box[i + 3] = Math.max(box[i + 3], p[i]);
            }
        }
        return box;
    }
}
