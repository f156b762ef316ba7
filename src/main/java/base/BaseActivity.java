package base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's screens: navigation and the banner slot. */
public class BaseActivity extends AppCompatActivity {

    /** Code 0 starts the intent from the activity; a null intent is ignored. */
    public void launchActivity(int code, Activity activity, Intent intent) {
        if (code == 2) { // code 2 finishes the activity, so the result it set reaches its caller
            activity.finish();
            return;
        }
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /** No ad service is part of this build: the banner's parent is hidden. */
    public void loadBannerAd(FrameLayout placeholder, RelativeLayout parent) {
        parent.setVisibility(View.GONE);
    }
}
