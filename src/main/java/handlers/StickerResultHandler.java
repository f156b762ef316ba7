/*
 * Checks the pick result and decodes the chosen image with the screen size as its target, then
 * clears the colour and pattern marks and shows the image as the scrapbook background.
 */
package handlers;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import utils.ScreenUtils;

import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;

/**
 * The scrapbook screen's other results, chosen by code: 1 a picture picked for the background.
 * Code 0 belongs to stickerLauncher, which nothing on this screen launches.
 */
public class StickerResultHandler implements ActivityResultCallback<ActivityResult> {
    private final ScrapbookActivity activity;
    private final int code;

    public StickerResultHandler(ScrapbookActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any other code, a cancelled pick, or a result with no intent or no URI returns with
        // nothing changed.
        if (code != 1 || result.getResultCode() != ScrapbookActivity.RESULT_OK || result.getData() == null
                || result.getData().getData() == null) {
            return;
        }
        Bitmap picture = ScreenUtils.decodeSampledBitmap(activity, result.getData().getData(), activity.screenWidth, activity.screenHeight);
        // An image that fails to decode leaves the background as it was and shows a toast.
        if (picture == null) {
            Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Marks are cleared only after a successful decode, so a failed pick keeps the current
        // colour or pattern selection.
        ClickHandler.plainBackground(activity, 3);
        activity.backgroundImage.setImageBitmap(picture);
    }
}
