package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/** The folder the app saves its pictures in, and bitmap scaling. */
public class o3_2 {
    public static File a(Context context) {
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(pictures != null ? pictures : context.getFilesDir(), "PhotoEditor");
    }

    /** The picture scaled to exactly width x height. */
    public static Bitmap l(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
