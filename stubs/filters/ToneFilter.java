// Stands in for two filters of the GPU filter library, chosen by mode:
// 0 highlights and shadows (highlights below 1 darken the bright parts, shadows above 0 lift the
// dark parts, hue kept), 1 white balance (a temperature above 5000 warms, below cools).
package filters;

import common.EmptyFilter;

public class ToneFilter extends EmptyFilter {
    private final int mode;
    public float highlights = 1.0f;
    public int highlightsLocation;
    public float shadows = 0.0f;
    public int shadowsLocation;
    private float temperature = 5000f;

    public ToneFilter(int mode) {
        this.mode = mode;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float warmth = (temperature - 5000f) / 5000f;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = channel(p, 0);
            float g = channel(p, 1);
            float b = channel(p, 2);
            if (mode == 0) {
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
            } else {
                r *= 1f + warmth * 0.5f;
                g *= 1f + warmth * 0.1f;
                b *= 1f - warmth * 0.5f;
            }
            pixels[i] = rgb(p, r, g, b);
        }
    }
}
