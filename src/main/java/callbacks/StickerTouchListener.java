/*
 * Ties one scrapbook sticker view to the screen: a touch makes it the current sticker, and a
 * deletion clears the selection only when it was current.
 */
package callbacks;

import sticker.StickerCallback;
import sticker.StickerView;

import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;

/** What a scrapbook sticker reports (code 2, the only one): its selection and its deletion. */
public class StickerTouchListener implements StickerCallback {
    private final ScrapbookActivity activity;
    private final StickerView view;

    public StickerTouchListener(ScrapbookActivity activity, StickerView view, int code) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStickerTouched(StickerView touched) {
        // Other borders are cleared first so only this sticker shows one; the bars are then set
        // from this view's own values before its panel opens.
        activity.clearBorderSelection();
        // The view given at construction is used, not the touched argument.
        activity.currentSticker = view;
        view.setBorderVisibility(true);
        activity.opacitySeekBar.setProgress(view.getAlphaProg());
        activity.hueSeekBar.setProgress(view.getHueProg());
        activity.showOptionPanel(activity.borderColorPanel);
    }

    @Override
    public void onStickerDeleted(StickerView deleted) {
        // Deleting a sticker other than the current one leaves the selection and panel as they
        // are.
        if (activity.currentSticker == view) {
            activity.currentSticker = null;
            activity.showOptionPanel(null);
        }
    }
}
