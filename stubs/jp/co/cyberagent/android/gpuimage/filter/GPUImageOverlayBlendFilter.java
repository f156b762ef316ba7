// Stands in for GPUImage's GPUImageOverlayBlendFilter (jp.co.cyberagent.android:gpuimage): the
// overlay blend of a second bitmap over the image.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float base, float over) {
        return base < 0.5f ? 2f * base * over : 1f - 2f * (1f - base) * (1f - over);
    }
}
