/*
 * Ends the exit panel's screen by calling finish on the given MainActivity when the exit button is
 * tapped.
 */
package a8;

import android.view.View;

import photo.editor.multiplephotoblender.activities.MainActivity;

/** The exit panel's exit: leaves the app. */
public class ExitClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
