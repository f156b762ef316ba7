/*
 * Runs one deferred collage step for a CollageMakerActivity, chosen by code.
 */
package w6;

import android.view.View;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;

/** Code 0 loads the pictures into the collage; code 1 hides the loading overlay. */
public class DelayedTask implements Runnable {
    private final CollageMakerActivity activity;
    private final int code;

    public DelayedTask(CollageMakerActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        // Any code other than 0 hides the loading overlay.
        if (code == 0) {
            CollageMakerActivity.loadImages(activity);
        } else {
            activity.progressBarLayout.setVisibility(View.GONE);
        }
    }
}
