// Stands in for GPUImage's GPUImageHighlightShadowFilter (jp.co.cyberagent.android:gpuimage):
// highlights below 1 darken the bright parts, shadows above 0 lift the dark parts, hue kept.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float highlights = 1.0f;
    private float shadows = 0.0f;

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = channel(p, 0);
            float g = channel(p, 1);
            float b = channel(p, 2);
            float lum = (r + g + b) / 3f;
            if (lum <= 0f) {
                r = g = b = shadows * 0.5f;
            } else {
                float target = lum + shadows * 0.5f * (1f - lum) * (1f - lum) - (1f - highlights) * 0.5f * lum * lum;
                float scale = target / lum;
                r *= scale;
                g *= scale;
                b *= scale;
            }
            pixels[i] = rgb(p, r, g, b);
        }
    }
}
