/*
 * Dispatches the home screen's taps by the integer code given at construction, with one listener
 * instance per button. Most feature buttons go through openFeature: it stores a feature number in
 * AppConfig.selectedFeature and then asks the activity to check permissions. Other codes close or
 * answer the permission dialog, or open a link, the store listing, the purchase screen or the
 * app's settings page. A code that is not listed does nothing.
 */
package a8;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import config.AppPreferences;
import android.view.View;

import androidx.core.app.ActivityCompat;

import common.AppState;
import config.AppConfig;
import photo.editor.multiplephotoblender.activities.BuyActivity;
import photo.editor.multiplephotoblender.activities.MainActivity;

/** The home screen's buttons, chosen by code. */
public class ClickHandler implements View.OnClickListener {
    private final MainActivity activity;
    private final int code;

    public ClickHandler(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                activity.permissionDialog.dismiss();
                break;
            case 1:
                activity.permissionDialog.dismiss();
                // From Android 13 (TIRAMISU) the granular media permissions replace the storage
                // ones. The camera is requested on every version.
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA}
                        : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                // 258 is the request code that the activity's permission result callback gets
                // back.
                ActivityCompat.requestPermissions(activity, permissions, 258);
                break;
            case 2:
                // the loading overlay only takes the taps
                break;
            case 3:
                // Button codes and feature numbers differ: 3→1, 4→2, 5→3, 6→5, 7→11, 12→4, 13→7,
                // 14→8, 15→9, 18→6.
                openFeature(1);
                break;
            case 4:
                openFeature(2);
                break;
            case 5:
                openFeature(3);
                break;
            case 6:
                openFeature(5);
                break;
            case 7:
                openFeature(11);
                break;
            case 8:
            case 9:
                // Codes 8 and 9 both open the link field of the first moreApps entry. An empty
                // list does nothing.
                if (!AppState.moreApps.isEmpty()) {
                    activity.onLinkClicked(AppState.moreApps.get(0).optString("link"));
                }
                break;
            case 10:
                // Ratestatus is written as "yes" before the store page opens, using apply so the
                // write is not waited on.
                SharedPreferences.Editor editor = new AppPreferences(activity).preferences.edit();
                editor.putString("Ratestatus", "yes").apply();
                activity.rateLauncher.launch(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                break;
            case 11:
                activity.openPlayStore();
                break;
            case 12:
                openFeature(4);
                break;
            case 13:
                openFeature(7);
                break;
            case 14:
                openFeature(8);
                break;
            case 15:
                openFeature(9);
                break;
            case 16:
                activity.startActivity(new Intent(activity, BuyActivity.class));
                break;
            case 17:
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                break;
            case 18:
                openFeature(6);
                break;
        }
    }

    private void openFeature(int feature) {
        // Set first, so the value is already in place when checkPermissions runs.
        AppConfig.selectedFeature = feature;
        activity.checkPermissions();
    }
}
