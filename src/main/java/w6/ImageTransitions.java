package w6;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;

/** As PuzzleImageTarget, for a collage opened without pictures: the app icon fills it. */
public class ImageTransitions extends CustomTarget<Bitmap> {
    private final CollageMakerActivity activity;
    private final ArrayList<Bitmap> bitmaps;
    private final int count;
    private final int[] iconIds;

    public ImageTransitions(CollageMakerActivity activity, int width, int height, ArrayList<Bitmap> bitmaps, int count, int[] iconIds) {
        super(width, height);
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.count = count;
        this.iconIds = iconIds;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        bitmaps.add(resource);
        if (bitmaps.size() == count) {
            PuzzleImageTarget.fill(activity, bitmaps, iconIds.length);
        }
    }
}
