/*
 * One click listener shared by several screens. The owner is cast to the screen type that its code
 * belongs to, so a mismatched owner and code throws ClassCastException. Codes other than 8 and 9
 * do nothing.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import photo.editor.multiplephotoblender.activities.BuyActivity;
import photo.editor.multiplephotoblender.activities.FaceActivity;
import photo.editor.multiplephotoblender.imageblur.BlurActivity;

/** Clicks of the app's screens, chosen by code. */
public class ScreenClickListener implements View.OnClickListener {
    private final Object owner;
    private final int code;

    public ScreenClickListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 8: {
                FaceActivity activity = (FaceActivity) owner;
                // Opens the buy screen through FaceActivity's launcher, so the result goes to the
                // callback that launcher was registered with.
                activity.activityResultLauncher.launch(new Intent(activity, BuyActivity.class));
                break;
            }
            case 9:
                // the blur screen's panel close
                ((BlurActivity) owner).blurOptionsLayout.setVisibility(View.GONE);
                break;
        }
    }
}
