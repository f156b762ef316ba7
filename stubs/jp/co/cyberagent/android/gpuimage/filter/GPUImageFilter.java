// Stands in for GPUImage's GPUImageFilter (jp.co.cyberagent.android:gpuimage), the base filter, which
// passes the image through unchanged. OpenGL does not run here, so every filter of this stand-in
// works on the image's pixels on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

/** The root of the filters: it leaves the pixels as they are. */
public class GPUImageFilter {

    /** Filters the ARGB pixels of a width x height image, row by row, in place. */
    public void apply(int[] pixels, int width, int height) {
    }

    static float clamp(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    /** A colour from three 0..1 channels, keeping the alpha of argb. */
    public static int rgb(int argb, float r, float g, float b) {
        return (argb & 0xFF000000) | Math.round(clamp(r) * 255f) << 16 | Math.round(clamp(g) * 255f) << 8
                | Math.round(clamp(b) * 255f);
    }

    /** Channel 0 red, 1 green, 2 blue of argb, as 0..1. */
    public static float channel(int argb, int c) {
        return ((argb >> (16 - 8 * c)) & 0xFF) / 255f;
    }

    /** Puts each colour channel of the pixels through map; the alpha stays. */
    static void mapChannels(int[] pixels, ChannelMap map) {
        for (int i = 0; i < pixels.length; i++) {
            float[] out = new float[3];
            for (int c = 0; c < 3; c++) {
                out[c] = map.map(channel(pixels[i], c));
            }
            pixels[i] = rgb(pixels[i], out[0], out[1], out[2]);
        }
    }

    /** A colour channel's new value; both 0..1. */
    interface ChannelMap {
        float map(float v);
    }
}
