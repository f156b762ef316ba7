/*
 * Handles the photo editor's sticker-pack download and its two picture pickers. A finished
 * download is unzipped from the pack folder's ".zip" into that folder, with the pack found through
 * the adapter's static selected position. A picked picture is decoded at no more than the screen's
 * size and handed over through AppConfig.sharedBitmap.
 */
package helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import utils.ScreenUtils;

import java.io.File;

import adapters.StickerPackAdapter;
import common.AppState;
import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * The photo editor's listeners, chosen by code: 0 a sticker pack's download (unpacked when done),
 * 1 the picture picked to add as a sticker, 2 the picture picked to replace the photo.
 */
public class ResultCallback implements OnDownloadListener, ActivityResultCallback<ActivityResult> {
    private final ProPhotoEditing activity;
    private final int code;

    public ResultCallback(ProPhotoEditing activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onDownloadComplete() {
        // The button is restored before the unzip starts, whatever the unzip then does.
        resetButton();
        // The pack name comes from StickerPackAdapter.selectedPosition as it reads when the
        // download completes.
        String name = ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name;
        activity.unzipStickers(new File(activity.stickersDir, name + "/.zip"), new File(activity.stickersDir, name));
    }

    @Override
    public void onError(Error error) {
        // Clears the downloading flag and puts back the progress label's resting text,
        // R.string._02.
        activity.downloading = false;
        resetButton();
        activity.viewBinding.downloadProgressText.setText(R.string._02);
        Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
    }

    private void resetButton() {
        activity.viewBinding.downloadButton.setBackgroundResource(R.drawable.gradientbg1);
        activity.viewBinding.downloadButton.setText("Download");
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        AppState.isPickerOpen = false;
        // A cancel, a missing intent or a missing URI all return quietly; the picker flag has
        // already been cleared above.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        // Decoding is sampled to the screen's width and height, so a large photo is scaled down;
        // null means the picture could not be read.
        Bitmap picture = ScreenUtils.decodeSampledBitmap(activity, result.getData().getData(), activity.screenWidth, activity.screenHeight);
        if (picture == null) {
            Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
            return;
        }
        AppConfig.sharedBitmap = picture;
        // Code 1 adds the picture as a sticker through onStickerSelected(-2). Any other code
        // replaces the photo by reloading it, rebuilding the preview and reapplying the edits.
        if (code == 1) {
            activity.onStickerSelected(-2);
        } else {
            activity.loadImage();
            activity.setupPreview();
            activity.applyEdits();
        }
    }
}
