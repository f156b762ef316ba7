package blending;

import android.graphics.Bitmap;

/** A photo layer of the blender: its view id, the photo as picked and as shown, and its blend settings. */
public class StickerItem {
    public int id;
    public Bitmap originalBitmap;
    public Bitmap bitmap;
    /** Width of the soft edge. */
    public int sideBlur;
    /** 0 (clear) to 255 (opaque). */
    public int alpha;

    public StickerItem(int id, Bitmap originalBitmap, Bitmap bitmap, int sideBlur, int alpha) {
        this.id = id;
        this.originalBitmap = originalBitmap;
        this.bitmap = bitmap;
        this.sideBlur = sideBlur;
        this.alpha = alpha;
    }
}
