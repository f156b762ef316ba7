/*
 * Links a sticker's touch and delete events to the photo editor: a touched sticker becomes the
 * active one and gets a border, and a deleted one clears the active sticker.
 */
package gestures;

import android.view.View;

import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import sticker.StickerCallback;
import sticker.StickerView;

/** A sticker on the photo editor's photo (code 3): a touch selects it for the sticker panel, a delete closes the panel. */
public class StickerTouchCallback implements StickerCallback {
    private final ProPhotoEditing activity;

    /**
     * The sticker and code arguments are not kept, so each instance behaves the same for any
     * sticker.
     */
    public StickerTouchCallback(ProPhotoEditing activity, StickerView sticker, int code) {
        this.activity = activity;
    }

    @Override
    public void onStickerTouched(StickerView view) {
        // Borders are cleared before this sticker's border is shown.
        activity.clearBorders();
        activity.activeSticker = view;
        view.setBorderVisibility(true);
        activity.syncStickerSliders();
        // The toolbar is switched and the panel shown only while the panel is hidden, so touching
        // another sticker with it open leaves both as they are.
        if (activity.viewBinding.stickerEditPanel.getVisibility() == View.GONE) {
            activity.showToolbar(0);
            activity.viewBinding.stickerEditPanel.setVisibility(View.VISIBLE);
        }
        // A type of exactly STICKER hides the hue controls and the first colour picker and shows
        // the second picker; any other type does the reverse.
        boolean plain = view.getComponentInfo().type.equals("STICKER");
        activity.viewBinding.hueControls.setVisibility(plain ? View.GONE : View.VISIBLE);
        activity.colorPicker.setVisibility(plain ? View.GONE : View.VISIBLE);
        activity.colorPicker2.setVisibility(plain ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStickerDeleted(StickerView view) {
        activity.activeSticker = null;
        activity.showPanel(null);
    }
}
