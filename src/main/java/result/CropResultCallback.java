/*
 * Handles the crop screen's return for the square pic. Only for code 8, with RESULT_OK and
 * AppConfig.bitmap set, it hands the cropped bitmap to OptionClickListener.showBackground and then
 * clears the static field.
 */
package result;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import config.AppConfig;
import photo.editor.multiplephotoblender.SquareShapeImageEditing.SqurepicActivity;
import squarepic.OptionClickListener;

/** Code 8: the cropped picture comes back from the crop screen and becomes the square pic's background. */
public class CropResultCallback implements ActivityResultCallback<ActivityResult> {
    private final SqurepicActivity activity;
    private final int code;

    public CropResultCallback(SqurepicActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // On a cancel the crop screen has not written the field, so nothing is shown.
        if (code != 8 || result.getResultCode() != Activity.RESULT_OK || AppConfig.bitmap == null) {
            return;
        }
        OptionClickListener.showBackground(activity, AppConfig.bitmap);
        // Clearing the field after the hand-off releases the static reference, and keeps a later
        // crop from seeing this picture.
        AppConfig.bitmap = null;
    }
}
