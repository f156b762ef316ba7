// Stands in for the zoomable image view library's rotated bitmap: the picture a TouchImageView loads.
package touchview;

import android.graphics.Bitmap;

/** A bitmap and its rotation in degrees; the app only loads unrotated ones (0). */
public class ImageSource {
    private final Bitmap bitmap;
    private final int rotation;

    public ImageSource(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getRotation() {
        return rotation;
    }
}
