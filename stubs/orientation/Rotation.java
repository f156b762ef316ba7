// Stands in for the GPU filter library's Rotation: the quarter turns a texture can be drawn at.
package orientation;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
