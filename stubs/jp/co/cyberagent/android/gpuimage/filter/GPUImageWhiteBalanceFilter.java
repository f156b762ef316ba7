// Stands in for GPUImage's GPUImageWhiteBalanceFilter (jp.co.cyberagent.android:gpuimage): a
// temperature above 5000 warms, below cools.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private float temperature = 5000f;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        // Warmth here is a plain gain on each channel and the stub has no tint setting, unlike the
        // library, which adjusts tint and mixes in a warm overlay.
        float warmth = (temperature - 5000f) / 5000f;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = channel(p, 0);
            float g = channel(p, 1);
            float b = channel(p, 2);
            r *= 1f + warmth * 0.5f;
            g *= 1f + warmth * 0.1f;
            b *= 1f - warmth * 0.5f;
            pixels[i] = rgb(p, r, g, b);
        }
    }
}
