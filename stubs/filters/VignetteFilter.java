// Stands in for the GPU filter library's vignette: pixels are blended into the colour the further
// they lie from the centre, from 0.3 of the image (untouched) to end (the colour in full); a
// smaller end gives a stronger vignette.
package filters;

import android.graphics.PointF;

import common.EmptyFilter;

public class VignetteFilter extends EmptyFilter {
    private static final float START = 0.3f;
    private final PointF center;
    private final float[] color;
    private final float end;

    public VignetteFilter(PointF center, float[] color, float end) {
        this.center = center;
        this.color = color;
        this.end = end;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f) / width - center.x;
                float dy = (y + 0.5f) / height - center.y;
                float t = Math.max(0f, Math.min(1f, ((float) Math.sqrt(dx * dx + dy * dy) - START) / (end - START)));
                t = t * t * (3f - 2f * t);
                int p = pixels[y * width + x];
                float[] out = new float[3];
                for (int c = 0; c < 3; c++) {
                    out[c] = channel(p, c) + (color[c] - channel(p, c)) * t;
                }
                pixels[y * width + x] = rgb(p, out[0], out[1], out[2]);
            }
        }
    }
}
