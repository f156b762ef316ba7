// Stands in for GPUImage's GPUImageTwoInputFilter (jp.co.cyberagent.android:gpuimage): the image is
// blended with a second bitmap, which is stretched over the whole image and may be turned and mirrored.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    public Bitmap bitmap;
    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal;
    private boolean flipVertical;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Turns the second bitmap by the rotation, then mirrors it across and/or up and down. */
    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        if (bitmap == null) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int[] second = new int[bw * bh];
        bitmap.getPixels(second, 0, bw, 0, 0, bw, bh);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float u = (x + 0.5f) / width;
                float v = (y + 0.5f) / height;
                float t;
                switch (rotation) {
                    case ROTATION_90: t = u; u = v; v = 1f - t; break;
                    case ROTATION_180: u = 1f - u; v = 1f - v; break;
                    case ROTATION_270: t = u; u = 1f - v; v = t; break;
                    default: break;
                }
                if (flipHorizontal) u = 1f - u;
                if (flipVertical) v = 1f - v;
                int over = second[Math.min(bh - 1, (int) (v * bh)) * bw + Math.min(bw - 1, (int) (u * bw))];
                int base = pixels[y * width + x];
                float a = (over >>> 24) / 255f;
                float[] out = new float[3];
                for (int c = 0; c < 3; c++) {
                    float b = channel(base, c);
                    out[c] = b + (blend(b, channel(over, c)) - b) * a;
                }
                pixels[y * width + x] = rgb(base, out[0], out[1], out[2]);
            }
        }
    }

    /** One channel of the blend of the image (base) with the second bitmap (over), both 0..1. */
    protected float blend(float base, float over) {
        return base;
    }
}
