package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.internal.measurement.o3_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import x6.SlantLayout;
import y6.SimpleStraightLayout;
import y6.StraightLayout;
import z6.PuzzleLayout;

public class BitmapUtils {

    /** Writes the picture as a PNG named prefix + time into the output folder; null when it cannot. */
    public static File saveImage(Context context, Bitmap bitmap, String prefix) {
        File folder = o3_2.a(context);
        folder.mkdirs();
        File file = new File(folder, prefix + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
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
}
