// Stands in for GPUImage's GPUImageLightenBlendFilter (jp.co.cyberagent.android:gpuimage): the
// lighter of the image and the second bitmap.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLightenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected float blend(float base, float over) {
        return Math.max(base, over);
    }
}
