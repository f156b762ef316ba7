// Stands in for GPUImage's GPUImageVignetteFilter (jp.co.cyberagent.android:gpuimage): pixels are
// blended into the colour the further they lie from the centre, from start (untouched) to end (the
// colour in full), both as parts of the image; a smaller end gives a stronger vignette.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f) / width - center.x;
                float dy = (y + 0.5f) / height - center.y;
                float t = Math.max(0f, Math.min(1f, ((float) Math.sqrt(dx * dx + dy * dy) - start) / (end - start)));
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
