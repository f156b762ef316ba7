// Stands in for GPUImage's GPUImageRenderer (jp.co.cyberagent.android:gpuimage): it holds the image
// and the filter, runs the tasks queued for the next frame, and draws a frame as the filtered
// image, on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageRenderer {
    /** The image shown; null when it was deleted. */
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();
    private final ArrayList<Runnable> pending = new ArrayList<>();

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** The image goes before the next frame is drawn. */
    public void deleteImage() {
        runOnDraw(() -> image = null);
    }

    /** The image is taken before the next frame is drawn. */
    public void setImageBitmap(Bitmap bitmap) {
        runOnDraw(() -> image = bitmap);
    }

    /** Queues a task to run before the next frame is drawn. */
    protected void runOnDraw(Runnable task) {
        synchronized (pending) {
            pending.add(task);
        }
    }

    /** A frame: the queued tasks run, then the filter over a copy of the image (a new, mutable bitmap); null without an image. */
    Bitmap draw() {
        ArrayList<Runnable> tasks;
        synchronized (pending) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        filter.apply(pixels, width, height);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.setPixels(pixels, 0, width, 0, 0, width, height);
        return frame;
    }
}
