// Stands in for GPUImage's GPUImageSoftLightBlendFilter (jp.co.cyberagent.android:gpuimage): the
// soft light blend of a second bitmap over the image.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float base, float over) {
        return (1f - 2f * over) * base * base + 2f * over * base;
    }
}
