/*
 * Passes the photo editor's crop result, sticker-pack download progress and colour picks on to it.
 * The crop path reads the cropped photo from AppConfig.sharedBitmap, which it shares with the crop
 * screen. It then rebuilds the editor in this order: load, preview, edits.
 */
package helpers;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import config.AppConfig;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import uz.shift.colorpicker.OnColorChangedListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * The photo editor's listeners, chosen by code: 0 the crop screen's result (the cropped photo
 * replaces the photo), 1 a sticker pack's download progress, 2 and 3 the sticker colour pickers,
 * 4 the text colour picker.
 */
public class IdCallback implements ActivityResultCallback<ActivityResult>, OnProgressListener, OnColorChangedListener {
    private final ProPhotoEditing activity;
    private final int code;

    public IdCallback(ProPhotoEditing activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The pending-crop flag is cleared whatever the outcome.
        AppConfig.cropRequested = false;
        // Both an OK result and a non-null shared bitmap are needed before the editor reloads the
        // photo.
        if (result.getResultCode() == Activity.RESULT_OK && AppConfig.sharedBitmap != null) {
            activity.loadImage();
            activity.setupPreview();
            activity.applyEdits();
        } else {
            // On a cancel or a missing bitmap the shared bitmap is dropped, so no earlier one
            // stays there.
            AppConfig.sharedBitmap = null;
        }
    }

    @Override
    public void onProgress(Progress progress) {
        if (progress.totalBytes > 0) {
            activity.viewBinding.downloadProgressText.setText(progress.currentBytes * 100 / progress.totalBytes + "%");
        }
    }

    @Override
    public void onColorChanged(int color) {
        // Only code 4 colours the text; codes 2, 3 and any other code set the sticker hue.
        if (code == 4) {
            activity.applyTextColor(color);
        } else {
            activity.setStickerHue(color);
        }
    }
}
