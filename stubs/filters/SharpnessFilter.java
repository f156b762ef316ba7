// Stands in for the GPU filter library's sharpen filter: each pixel is pushed away from the
// average of its four neighbours by the sharpness (0 changes nothing).
package filters;

import common.EmptyFilter;

public class SharpnessFilter extends EmptyFilter {
    public float sharpness;
    public int sharpnessLocation;

    @Override
    public void apply(int[] pixels, int width, int height) {
        int[] in = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = in[y * width + x];
                int left = in[y * width + Math.max(0, x - 1)];
                int right = in[y * width + Math.min(width - 1, x + 1)];
                int up = in[Math.max(0, y - 1) * width + x];
                int down = in[Math.min(height - 1, y + 1) * width + x];
                float[] out = new float[3];
                for (int c = 0; c < 3; c++) {
                    float around = channel(left, c) + channel(right, c) + channel(up, c) + channel(down, c);
                    out[c] = channel(p, c) * (1f + 4f * sharpness) - around * sharpness;
                }
                pixels[y * width + x] = rgb(p, out[0], out[1], out[2]);
            }
        }
    }
}
