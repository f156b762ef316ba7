/*
 * Glide target that loads a bitmap at the width and height given to the constructor, then passes
 * it with its file path to the collage view's replace call, or shows a short toast when loading
 * fails.
 */
package w6;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;

/** Puts the newly picked picture into the selected piece of the collage. */
public class ReplaceImageTarget extends CustomTarget<Bitmap> {
    private final CollageMakerActivity activity;
    private final String path;

    public ReplaceImageTarget(CollageMakerActivity activity, int width, int height, String path, int code) {
        super(width, height);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A null path is passed on as an empty string, so replace gets a non-null path.
        activity.puzzleView.replace(resource, path == null ? "" : path);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        Toast.makeText(activity, "Could not open the picture", Toast.LENGTH_SHORT).show();
    }
}
