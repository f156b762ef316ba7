/*
 * Each instance casts its owner to the screen that its code belongs to. When run, it ends that
 * screen's busy state by hiding a loading view or progress bar, letting touches through again, or
 * clearing a flag. A code that does not match the owner's class fails the cast, and a code with no
 * case does nothing.
 */
package handlers;

import android.view.View;
import android.view.WindowManager;

import photo.editor.multiplephotoblender.activities.FaceActivity;
import photo.editor.multiplephotoblender.activities.MainActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import photo.editor.multiplephotoblender.imageblur.BlurActivity;

/** Delayed tasks of the app's screens, chosen by code. */
public class ScreenDelayedTask implements Runnable {
    private final Object owner;
    private final int code;

    public ScreenDelayedTask(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 20: {
                MainActivity activity = (MainActivity) owner;
                activity.loadingBar.setVisibility(View.GONE);
                // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                break;
            }
            case 19:
                ((FaceActivity) owner).progressBar.setVisibility(View.GONE);
                break;
            case 22: {
                ProPhotoEditing activity = (ProPhotoEditing) owner;
                // busy is reset along with the loading view; INVISIBLE keeps the view's layout
                // space.
                activity.busy = false;
                activity.viewBinding.loadingView.setVisibility(View.INVISIBLE);
                break;
            }
            case 25: {
                // the blur screen's share hands the merged picture on; a next tap may share again
                BlurActivity activity = (BlurActivity) owner;
                activity.shareInProgress = false;
                activity.openActivity(ProPhotoEditing.class);
                break;
            }
        }
    }
}
