/*
 * Serves the photo frame screen as two callbacks. When the buy screen returns, it checks the
 * shared premium flag and not the result code. A sticker touch moves the selection to that sticker
 * and syncs the hue and alpha bars and the pickers to it. A deletion clears the selection and
 * closes the panels.
 */
package helpers;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import common.AppState;
import photo.editor.multiplephotoblender.activities.FaceActivity;
import sticker.StickerCallback;
import sticker.StickerView;

/**
 * The photo frame's buy result (the badge and the ad slot go once the app is premium) and its
 * stickers (a touch selects one for the adjust panel, a delete closes the panel).
 */
public class FaceCallback implements ActivityResultCallback<ActivityResult>, StickerCallback {
    private final FaceActivity activity;

    public FaceCallback(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result itself is ignored and only AppState.isPremium decides, so a cancelled
        // purchase leaves the views unchanged.
        if (AppState.isPremium) {
            activity.stickerCountText.setVisibility(View.INVISIBLE);
            activity.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStickerTouched(StickerView view) {
        // The previous selection's border is hidden first, so only the touched sticker shows one.
        activity.hideStickerBorder();
        activity.selectedView = view;
        view.setBorderVisibility(true);
        activity.stickerHueBar.setProgress(view.getHueProg());
        activity.stickerAlphaBar.setProgress(view.getAlphaProg());
        // showPanel runs only when the panel is hidden, so touching a second sticker while it is
        // open does not call it again.
        if (activity.stickersPanel.getVisibility() == View.GONE) {
            activity.showPanel(activity.stickersPanel);
        }
        // A type equal to exactly "STICKER" hides the hue row and the first picker and shows the
        // second picker; any other type does the reverse.
        boolean plain = view.getComponentInfo().type.equals("STICKER");
        activity.hueLayout.setVisibility(plain ? View.GONE : View.VISIBLE);
        activity.horizontalPicker.setVisibility(plain ? View.GONE : View.VISIBLE);
        activity.horizontalPicker2.setVisibility(plain ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStickerDeleted(StickerView view) {
        activity.selectedView = null;
        activity.showPanel(null);
    }
}
