package sticker;

import android.graphics.Bitmap;

/** Where a new sticker goes and what it shows; read by StickerView.setComponentInfo. */
public class StickerInfo {
    /** Left and top edge of the image inside the parent, in px. */
    public int posX;
    public int posY;
    /** Size of the image, in px. */
    public int width;
    public int height;
    /** Rotation in degrees. */
    public float rotation;
    /** The image when StickerView.sourceType is 0: an asset ("file:///android_asset/...") or a file path. */
    public String path;
    /** The image when StickerView.sourceType is 1. */
    public Bitmap bitmap;
    /** "STICKER", "STICKER2" (a pack sticker) or "STICKER3" (a picked photo). */
    public String type;
}
