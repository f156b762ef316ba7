/*
 * A Runnable that holds the main screen and a target activity class and starts that class when
 * run.
 */
package m4;

import android.content.Intent;

import photo.editor.multiplephotoblender.activities.MainActivity;

/** Opens the next screen once the interstitial is done. */
public class ImageTransitions implements Runnable {
    private final MainActivity activity;
    private final Class<?> next;

    public ImageTransitions(MainActivity activity, Class<?> next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void run() {
        // Calls launchActivity with 0 as its first argument and an explicit Intent for the stored
        // class.
        activity.launchActivity(0, activity, new Intent(activity, next));
    }
}
