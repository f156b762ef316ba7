package photo.editor.multiplephotoblender;

import android.app.Activity;
import android.app.Application;

import m4.ImageTransitions;

public class MyApplication extends Application {
    public static MyApplication instance;
    public boolean isExportShown;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** No ad service is part of this build, so the transition runs at once. */
    public void showInterstitial(Activity activity, ImageTransitions transition) {
        transition.run();
    }
}
