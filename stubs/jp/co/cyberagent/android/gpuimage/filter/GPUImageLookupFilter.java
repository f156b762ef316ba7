// Stands in for GPUImage's GPUImageLookupFilter (jp.co.cyberagent.android:gpuimage): the second
// bitmap is a colour table of 8 x 8 tiles, one per step of blue, each mapping red across and green
// down to the new colour.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    /** 0 keeps the image, 1 gives the table's colours in full. */
    private float intensity = 1.0f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        if (bitmap == null) {
            return;
        }
        int tw = bitmap.getWidth();
        int th = bitmap.getHeight();
        int[] table = new int[tw * th];
        bitmap.getPixels(table, 0, tw, 0, 0, tw, th);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = channel(p, 0);
            float g = channel(p, 1);
            float blue = channel(p, 2) * 63f;
            int low = (int) Math.floor(blue);
            int high = Math.min(63, (int) Math.ceil(blue));
            int c1 = lookup(table, tw, th, low, r, g);
            int c2 = lookup(table, tw, th, high, r, g);
            float f = blue - low;
            float[] out = new float[3];
            for (int c = 0; c < 3; c++) {
                float mapped = channel(c1, c) + (channel(c2, c) - channel(c1, c)) * f;
                out[c] = channel(p, c) + (mapped - channel(p, c)) * intensity;
            }
            pixels[i] = rgb(p, out[0], out[1], out[2]);
        }
    }

    /** The table's colour for red r and green g in the tile of blue step 0..63. */
    private static int lookup(int[] table, int tw, int th, int step, float r, float g) {
        int x = step % 8 * (tw / 8) + Math.round(r * (tw / 8 - 1));
        int y = step / 8 * (th / 8) + Math.round(g * (th / 8 - 1));
        return table[Math.min(th - 1, y) * tw + Math.min(tw - 1, x)];
    }
}
