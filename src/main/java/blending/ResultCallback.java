/*
 * Takes the result of a gallery pick and loads the photo scaled to the space around
 * saveMainLayout, then acts by the code given at construction. A cancelled pick, a missing intent
 * or a missing uri ends it silently; a photo that cannot be loaded ends it with a toast.
 * Background mode also sets mainLayout and stickerFrame to the photo's pixel size and clears the
 * strip selection in both the activity and BackgroundAdapter.
 */
package blending;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import adapters.BackgroundAdapter;
import photo.editor.multiplephotoblender.Blender.BlenderActivity;
import utils.BitmapUtils;

/**
 * A photo picked from the gallery: code 0 adds it as a new layer; code 1 makes it the
 * background, both layers then fitted to the photo's shape and no strip background selected.
 */
public class ResultCallback implements ActivityResultCallback<ActivityResult> {
    private final BlenderActivity activity;
    private final int code;

    public ResultCallback(BlenderActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Each check guards the next read: without RESULT_OK there may be no intent, and without
        // an intent there is no uri to load.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        // The parent of saveMainLayout is the space the photo is fitted into; its current width
        // and height are passed to loadFitted.
        View area = (View) activity.saveMainLayout.getParent();
        Bitmap bitmap = BitmapUtils.loadFitted(activity, result.getData().getData(), area.getWidth(), area.getHeight());
        // A null bitmap means loadFitted could not produce one; the toast is the only feedback,
        // and nothing on screen changes.
        if (bitmap == null) {
            Toast.makeText(activity, "Can Not Handle The Image Please Try Another One !!", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (code) {
            case 0:
                activity.addImageSticker(bitmap);
                break;
            case 1:
                activity.backgroundImageView.setImageBitmap(bitmap);
                // One params object, sized to the bitmap's pixels and centred, is set on both
                // mainLayout and stickerFrame, so the two stay the same size and position over the
                // background.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                layoutParams.gravity = Gravity.CENTER;
                activity.mainLayout.setLayoutParams(layoutParams);
                activity.stickerFrame.setLayoutParams(layoutParams);
                activity.isFullScreen = true;
                // -1 in both the activity and the adapter's static position marks that no strip
                // background is chosen; notifyDataSetChanged then redraws the strip so no item
                // stays highlighted.
                activity.selectedIndex = -1;
                BackgroundAdapter.selectedPosition = -1;
                activity.backgroundAdapter.notifyDataSetChanged();
                break;
        }
    }
}
