// Stands in for GPUImage's GPUImageGammaFilter (jp.co.cyberagent.android:gpuimage): below 1
// brightens, above 1 darkens; 1 changes nothing.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGammaFilter extends GPUImageFilter {
    private float gamma = 1.0f;

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        mapChannels(pixels, v -> (float) Math.pow(v, gamma));
    }
}
