package w6;

import android.graphics.Bitmap;

import java.util.ArrayList;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;

/** As PuzzleImageTarget, for a collage opened without pictures: the app icon fills it. */
public class IconImageTarget extends PuzzleImageTarget {
    private final int[] iconIds;

    public IconImageTarget(CollageMakerActivity activity, int width, int height, ArrayList<Bitmap> bitmaps, int count, int[] iconIds) {
        super(activity, width, height, bitmaps, count);
        this.iconIds = iconIds;
    }

    @Override
    int pictureCount() {
        return iconIds.length;
    }
}
