// Stands in for GPUImage's GPUImageScreenBlendFilter (jp.co.cyberagent.android:gpuimage): light of
// the second bitmap brightens the image and black leaves it as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float base, float over) {
        return 1f - (1f - base) * (1f - over);
    }
}
