/*
 * Closes the exit panel when its cancel button is tapped, by hiding the editLayout of the given
 * MainActivity.
 */
package a8;

import android.view.View;

import common.AppState;
import photo.editor.multiplephotoblender.activities.MainActivity;

/** The exit panel's cancel: hides the panel. */
public class CancelClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editLayout.setVisibility(View.GONE);
        // The shared flag is cleared along with the view, so it matches what is on screen.
        AppState.isExitShown = false;
    }
}
