/*
 * Applies the photo frame's hue and alpha bar moves to the sticker that FaceCallback stores in
 * selectedView.
 */
package helpers;

import android.widget.SeekBar;

import photo.editor.multiplephotoblender.activities.FaceActivity;
import sticker.StickerView;

/** The photo frame's seek bars, chosen by code: 0 the selected sticker's hue, 1 its alpha. */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final FaceActivity activity;
    private final int code;

    public SeekBarListener(FaceActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves count; a null or non-StickerView selection fails the instanceof check
        // and is ignored.
        if (!fromUser || !(activity.selectedView instanceof StickerView)) {
            return;
        }
        // Code 0 sets the hue; any other code sets the alpha.
        if (code == 0) {
            ((StickerView) activity.selectedView).setHueProg(progress);
        } else {
            ((StickerView) activity.selectedView).setAlphaProg(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
