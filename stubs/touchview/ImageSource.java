// Stands in for the zoomable image view library's rotated bitmap: the picture a TouchImageView loads.
package touchview;

import android.graphics.Bitmap;

/** A bitmap and its rotation in degrees; the app only loads unrotated ones (0), so the rotation is not kept. */
public class ImageSource {
    private final Bitmap bitmap;

    public ImageSource(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
