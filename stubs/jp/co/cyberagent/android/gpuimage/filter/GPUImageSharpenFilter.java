// Stands in for GPUImage's GPUImageSharpenFilter (jp.co.cyberagent.android:gpuimage): each pixel is
// pushed away from the average of its four neighbours by the sharpness (0 changes nothing).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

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
