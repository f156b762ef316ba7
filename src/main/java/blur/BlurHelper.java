package blur;

import android.graphics.Bitmap;

/** Blurs pictures; the code names the screen that uses it. */
public class BlurHelper {

    public BlurHelper(int code) {
    }

    /**
     * A new blurred copy of the same size: three box blurs across and down, each of half the
     * level's radius, which comes close to a gaussian blur. Any level from 1 up.
     */
    public Bitmap blurBitmap(Bitmap source, int level) {
        int width = source.getWidth();
        int height = source.getHeight();
        int radius = Math.max(1, level / 2);
        int[] pixels = new int[width * height];
        int[] turned = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // each row blurred and written as a column, twice: across, then down
            boxBlur(pixels, turned, width, height, radius);
            boxBlur(turned, pixels, height, width, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each pixel of the rows of in (width x height) with radius neighbours on either side,
     * the edge pixels repeated, and writes row y as column y of out (height x width).
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius) {
        int span = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[row + Math.max(0, Math.min(width - 1, i))];
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = (a / span) << 24 | (r / span) << 16 | (g / span) << 8 | b / span;
                int gone = in[row + Math.max(0, x - radius)];
                int come = in[row + Math.min(width - 1, x + radius + 1)];
                a += (come >>> 24) - (gone >>> 24);
                r += ((come >> 16) & 0xFF) - ((gone >> 16) & 0xFF);
                g += ((come >> 8) & 0xFF) - ((gone >> 8) & 0xFF);
                b += (come & 0xFF) - (gone & 0xFF);
            }
        }
    }
}
