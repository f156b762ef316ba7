package w6;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;

/** Collects the picked pictures; once all have arrived they fill the collage, repeated when the layout has more areas. */
public class PuzzleImageTarget extends CustomTarget<Bitmap> {
    private final CollageMakerActivity activity;
    private final ArrayList<Bitmap> bitmaps;
    private final int count;

    public PuzzleImageTarget(CollageMakerActivity activity, int width, int height, ArrayList<Bitmap> bitmaps, int count) {
        super(width, height);
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.count = count;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        bitmaps.add(resource);
        if (bitmaps.size() == count) {
            fill(activity, bitmaps, pictureCount());
        }
    }

    /** How many pictures the collage was opened with. */
    int pictureCount() {
        return CollageMakerActivity.imagePaths.size();
    }

    /** Every area gets a picture: the loaded ones in turn when there are fewer pictures than areas. */
    private static void fill(CollageMakerActivity activity, ArrayList<Bitmap> bitmaps, int pictures) {
        int areas = activity.getPuzzleLayout().getAreaCount();
        if (pictures < areas) {
            for (int i = 0; i < areas; i++) {
                activity.puzzleView.addPiece(bitmaps.get(i % bitmaps.size()));
            }
        } else {
            activity.puzzleView.addPieces(bitmaps);
        }
        activity.puzzleView.invalidate();
    }
}
