// Stands in for the GPU filter library's renderer tasks, chosen by code. 13 deletes the image, so
// the next image set on the renderer is taken afresh.
package tasks;

import render.GpuRenderer;

public class RenderTask implements Runnable {
    private final GpuRenderer renderer;
    private final int code;

    public RenderTask(GpuRenderer renderer, int code) {
        this.renderer = renderer;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 13) {
            renderer.image = null;
        }
    }
}
