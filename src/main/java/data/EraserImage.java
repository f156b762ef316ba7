package data;

import android.net.Uri;

/** The picture the eraser works on, for the screens it opens. */
public class EraserImage {
    public static Uri imageUri;
}
