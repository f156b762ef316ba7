package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import x6.SlantLayout;
import y6.SimpleStraightLayout;
import y6.StraightLayout;
import z6.PuzzleLayout;

public class BitmapUtils {

    /** Writes the picture as a PNG named prefix + time into the output folder; null when it cannot. */
    public static File saveImage(Context context, Bitmap bitmap, String prefix) {
        return savePng(StorageUtils.getOutputFolder(context), prefix + System.currentTimeMillis() + ".png", bitmap);
    }

    /**
     * A readable file path for a picked picture: a file Uri's own path, or a copy of the content in
     * the cache folder. Null when the content cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.nanoTime() + ".img");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            return null;
        }
        return copy.getAbsolutePath();
    }

    /** The whole text of a file; "" when it cannot be read. */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The collage layout of a family (0 slant, 1 straight) for a number of pictures. Slant layouts
     * exist for up to 3 pictures; more pictures take the straight layout of their count.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceCount, int theme) {
        if (type == 0 && pieceCount <= 3) {
            switch (pieceCount) {
                case 2:
                    return new SlantLayout(theme, 2);
                case 3:
                    return new SlantLayout(theme, 1);
                default:
                    return new SlantLayout(theme, 0);
            }
        }
        switch (pieceCount) {
            case 2:
                return new SimpleStraightLayout(theme);
            case 3:
                return new StraightLayout(theme, 7);
            case 4:
                return new StraightLayout(theme, 2);
            case 5:
                return new StraightLayout(theme, 1);
            case 6:
                return new StraightLayout(theme, 6);
            case 7:
                return new StraightLayout(theme, 5);
            case 8:
                return new StraightLayout(theme, 0);
            case 9:
                return new StraightLayout(theme, 3);
            default:
                return new StraightLayout(theme, 4);
        }
    }

    /**
     * The picture at uri, scaled (up or down, aspect kept) to fit inside maxWidth x maxHeight, as a
     * mutable ARGB_8888 bitmap; null when it cannot be read.
     */
    public static Bitmap loadFitted(Context context, Uri uri, int maxWidth, int maxHeight) {
        Bitmap decoded = ScreenUtils.decodeSampledBitmap(context, uri, maxWidth, maxHeight);
        if (decoded == null) {
            return null;
        }
        float scale = Math.min((float) maxWidth / decoded.getWidth(), (float) maxHeight / decoded.getHeight());
        Bitmap fitted = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                Math.max(1, Math.round(decoded.getHeight() * scale)), true);
        return fitted.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * A copy of the picture whose visible parts fade out towards their edges (the picture's border
     * and every clear area) over radius pixels. The visible pixels are counted over a
     * (2 radius + 1) square around each pixel, outside the picture counting as clear; at d pixels
     * (up to radius) inside a straight edge the pixel keeps d / radius of its alpha.
     */
    public static Bitmap feather(Bitmap source, int radius) {
        if (radius < 1) {
            return source.copy(Bitmap.Config.ARGB_8888, true);
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] rows = new int[w * h];
        for (int y = 0; y < h; y++) {
            int count = 0;
            for (int x = 0; x <= radius && x < w; x++) {
                count += visible(pixels[y * w + x]);
            }
            for (int x = 0; x < w; x++) {
                rows[y * w + x] = count;
                int in = x + radius + 1;
                int out = x - radius;
                count += (in < w ? visible(pixels[y * w + in]) : 0) - (out >= 0 ? visible(pixels[y * w + out]) : 0);
            }
        }
        float side = 2 * radius + 1;
        float box = side * side;
        int[] result = new int[w * h];
        for (int x = 0; x < w; x++) {
            int count = 0;
            for (int y = 0; y <= radius && y < h; y++) {
                count += rows[y * w + x];
            }
            for (int y = 0; y < h; y++) {
                int i = y * w + x;
                float keep = Math.max(0f, Math.min(1f, (2f * count - box - side) / (box - side)));
                result[i] = Math.round((pixels[i] >>> 24) * keep) << 24 | pixels[i] & 0xFFFFFF;
                int in = y + radius + 1;
                int out = y - radius;
                count += (in < h ? rows[in * w + x] : 0) - (out >= 0 ? rows[out * w + x] : 0);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(result, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int visible(int pixel) {
        return pixel >>> 24 == 0 ? 0 : 1;
    }

    /** Writes the picture as a PNG named name into folder (made when missing); null when it cannot be written. */
    public static File savePng(File folder, String name, Bitmap bitmap) {
        folder.mkdirs();
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * A drawable resource's picture scaled to exactly reqWidth x reqHeight; it is decoded at the
     * smallest power-of-two sample that keeps it at least that size.
     */
    public static Bitmap loadScaledBitmap(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = ScreenUtils.sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, reqWidth), Math.max(1, reqHeight), true);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
