/*
 * Sends the photo editor's seek bar moves into its fields or into the active sticker or text.
 * Adjustment and filter moves store a value and reapply all edits. Hue, alpha and text alpha
 * changes go straight to the view.
 */
package helpers;

import android.widget.SeekBar;

import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import sticker.StickerView;
import texts.TextSticker;

/**
 * The photo editor's seek bars, chosen by code: 0 the adjustment chosen by currentAdjust (0-12),
 * 1 the sticker's hue, 2 the sticker's alpha, 3 the filter's strength (0-10), 4 the text's or its
 * background's alpha. Only the user's moves count.
 */
public class SeekBarCallback implements SeekBar.OnSeekBarChangeListener {
    private final ProPhotoEditing activity;
    private final int code;

    public SeekBarCallback(ProPhotoEditing activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code, such as syncing a bar to a selection, are ignored, so
        // they never write values back.
        if (!fromUser) {
            return;
        }
        switch (code) {
            case 0:
                // Only currentAdjust values 1 to 7 choose a field, and the raw progress is stored
                // without scaling.
                switch (activity.currentAdjust) {
                    case 1: activity.exposure = progress; break;
                    case 2: activity.contrast = progress; break;
                    case 3: activity.sharpness = progress; break;
                    case 4: activity.highlight = progress; break;
                    case 5: activity.shadow = progress; break;
                    case 6: activity.temperature = progress; break;
                    case 7: activity.vignette = progress; break;
                    // Any other currentAdjust, including 0 and 8 to 12, returns without updating
                    // the label or reapplying the edits.
                    default: return;
                }
                // The value label is updated before the edits are reapplied with the new field
                // value.
                activity.updateAdjustValue(progress);
                activity.applyEdits();
                break;
            case 1:
                // instanceof also rejects null, so with no active sticker the move does nothing.
                if (activity.activeSticker instanceof StickerView) {
                    ((StickerView) activity.activeSticker).setHueProg(progress);
                }
                break;
            case 2:
                if (activity.activeSticker instanceof StickerView) {
                    ((StickerView) activity.activeSticker).setAlphaProg(progress);
                }
                break;
            case 3:
                activity.userEdited = true;
                // Progress 0..10 becomes a strength of 0.0..1.0; for example, 7 gives 0.7.
                // userEdited marks the filter as changed by hand.
                activity.filterStrength = progress / 10f;
                activity.applyEdits();
                break;
            case 4:
                if (activity.activeText instanceof TextSticker) {
                    // When textMode is true the text's alpha is set; when it is false, the
                    // background's alpha is set.
                    if (activity.textMode) {
                        ((TextSticker) activity.activeText).setTextAlpha(progress);
                    } else {
                        ((TextSticker) activity.activeText).setBgAlpha(progress);
                    }
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
