// Stands in for GPUImage's GPUImageFilterGroup (jp.co.cyberagent.android:gpuimage): its filters run
// one after another.
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.ArrayList;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final ArrayList<GPUImageFilter> filters = new ArrayList<>();

    /** Adds a filter after the others; a null filter is left out. */
    public void addFilter(GPUImageFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (GPUImageFilter filter : filters) {
            filter.apply(pixels, width, height);
        }
    }
}
