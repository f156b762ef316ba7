// Stands in for GPUImage's GPUImageContrastFilter (jp.co.cyberagent.android:gpuimage): contrast
// around mid grey; 1 changes nothing.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast = 1.0f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        mapChannels(pixels, v -> (v - 0.5f) * contrast + 0.5f);
    }
}
