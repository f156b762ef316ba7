// Stands in for the GPU filter library's image holder: its renderer, the current bitmap and the
// request for a new frame, which the view that owns it draws.
package render;

import android.graphics.Bitmap;

public class GpuImage {
    public GpuRenderer renderer = new GpuRenderer();
    public Bitmap bitmap;
    private final Runnable frame;

    /** frame draws a new frame of the renderer wherever the image is shown. */
    public GpuImage(Runnable frame) {
        this.frame = frame;
    }

    public void requestRender() {
        frame.run();
    }
}
