package androidx.constraintlayout.helper.widget;

import android.view.View;
import android.view.WindowManager;

import photo.editor.multiplephotoblender.activities.MainActivity;
import photo.editor.multiplephotoblender.imageblur.BlurActivity;

/** Delayed tasks of the app's screens, chosen by code. */
public class a_2 implements Runnable {
    private final Object owner;
    private final int code;

    public a_2(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 20: {
                MainActivity activity = (MainActivity) owner;
                activity.loadingBar.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                break;
            }
            case 25:
                // after the blur screen's share: a next tap may share again
                ((BlurActivity) owner).shareInProgress = false;
                break;
        }
    }
}
