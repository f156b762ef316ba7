// Stands in for GPUImage's GPUImage (jp.co.cyberagent.android:gpuimage): the image holder with its
// renderer and the request for a new frame, which the view that owns it draws.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private final GPUImageRenderer renderer = new GPUImageRenderer();
    private final Runnable frame;

    /** frame draws a new frame of the image wherever it is shown (the library draws into its GL view). */
    public GPUImage(Runnable frame) {
        this.frame = frame;
    }

    public void requestRender() {
        frame.run();
    }

    public void setFilter(GPUImageFilter filter) {
        renderer.setFilter(filter);
        requestRender();
    }

    public void setImage(Bitmap bitmap) {
        renderer.setImageBitmap(bitmap);
        requestRender();
    }

    /** Drops the image, so the next image set is taken afresh. */
    public void deleteImage() {
        renderer.deleteImage();
        requestRender();
    }

    /** The image with the filter applied, as a new bitmap; null without an image. */
    public Bitmap getBitmapWithFilterApplied() {
        return renderer.draw();
    }
}
