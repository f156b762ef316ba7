package helpers;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;

import common.AppState;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import texts.TextSticker;

/**
 * The photo editor's screen results, chosen by code: 0 the buy screen (the badge goes once the app
 * is premium), 1 the gallery (nothing), 2 the text screen (its text is placed on the photo).
 */
public class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    private final ProPhotoEditing activity;
    private final int code;

    public ActivityResultCallback(ProPhotoEditing activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (code == 0 && AppState.isPremium) {
            activity.viewBinding.buyBadge.setVisibility(View.INVISIBLE);
            activity.stickerAdapter.notifyDataSetChanged();
        } else if (code == 2 && result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            int size = activity.dpToPx(activity, 200);
            TextSticker text = new TextSticker(activity, result.getData().getExtras());
            text.setX(activity.viewBinding.stickerContainer.getWidth() / 2f - size / 2f);
            text.setY(activity.viewBinding.stickerContainer.getHeight() / 2f - size / 2f);
            text.setOnClickListener(v -> select((TextSticker) v));
            activity.viewBinding.stickerContainer.addView(text, size, size);
            select(text);
        }
    }

    /** The text becomes the one the text panel edits. */
    private void select(TextSticker text) {
        activity.clearBorders();
        activity.activeText = text;
        text.setBorderVisibility(true);
        activity.showToolbar(1);
        activity.viewBinding.textEditPanel.setVisibility(View.VISIBLE);
        activity.setTextMode(true);
    }
}
