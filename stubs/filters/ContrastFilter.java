// Stands in for two one-value filters of the GPU filter library, chosen by mode:
// 0 contrast around mid grey, 1 gamma (below 1 brightens, above 1 darkens). 1 changes nothing.
package filters;

import common.EmptyFilter;

public class ContrastFilter extends EmptyFilter {
    private final int mode;
    public float value = 1.0f;
    public int valueLocation;

    public ContrastFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            float[] out = new float[3];
            for (int c = 0; c < 3; c++) {
                float v = channel(pixels[i], c);
                out[c] = mode == 0 ? (v - 0.5f) * value + 0.5f : (float) Math.pow(v, value);
            }
            pixels[i] = rgb(pixels[i], out[0], out[1], out[2]);
        }
    }
}
