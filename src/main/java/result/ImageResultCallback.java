/*
 * Handles the picker's result for code 1. It decodes the chosen Uri into AppConfig.bitmap and then
 * launches the crop screen. With cropRequested false, the crop screen reads its picture from that
 * same field, and the cropped result returns through cropLauncher.
 */
package result;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import utils.ScreenUtils;

import config.AppConfig;
import photo.editor.multiplephotoblender.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.multiplephotoblender.activities.CropImageActivitySqurePic;

/** Code 1: the picture picked for the square pic's background, decoded for the crop screen. */
public class ImageResultCallback implements ActivityResultCallback<ActivityResult> {
    private final SqurepicActivity activity;
    private final int code;

    public ImageResultCallback(SqurepicActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancel, an empty intent or an intent without a Uri does nothing.
        if (code != 1 || result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        // Sampled against the screen size to keep the bitmap small. A null result means the
        // picture could not be decoded.
        AppConfig.bitmap = ScreenUtils.decodeSampledBitmap(activity, result.getData().getData(), activity.screenWidth, activity.screenHeight);
        if (AppConfig.bitmap == null) {
            Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
        } else {
            // The field is filled before the launch because the crop screen reads it in its
            // onCreate.
            activity.cropLauncher.launch(new Intent(activity, CropImageActivitySqurePic.class));
        }
    }
}
