// Stands in for GPUImage's Rotation (jp.co.cyberagent.android:gpuimage): the quarter turns a texture can be drawn at.
package jp.co.cyberagent.android.gpuimage.util;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
