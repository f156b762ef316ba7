// Stands in for the GPU filter library's renderer: it holds the image and the filter, runs the
// tasks queued for the next frame, and draws a frame as the filtered image, on the CPU.
package render;

import android.graphics.Bitmap;

import java.util.ArrayList;

import common.EmptyFilter;

public class GpuRenderer {
    /** The image shown; null when it was deleted. */
    public Bitmap image;
    public EmptyFilter filter = new EmptyFilter();
    private final ArrayList<Runnable> pending = new ArrayList<>();

    /** Queues a task to run before the next frame is drawn. */
    public void runOnDraw(Runnable task) {
        synchronized (pending) {
            pending.add(task);
        }
    }

    /** A frame: the queued tasks run, then the filter over a copy of the image (a new, mutable bitmap); null without an image. */
    public Bitmap draw() {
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
