/*
 * Feeds each slider's progress to the scrapbook screen. The blur slider replaces the background
 * with the blurred source photo. The sticker sliders act only when the selected sticker is a
 * StickerView.
 */
package handlers;

import android.widget.SeekBar;

import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;
import sticker.StickerView;

/** The scrapbook screen's sliders, chosen by code: 0 background blur, 1 sticker hue, 2 sticker opacity. */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final ScrapbookActivity activity;
    private final int code;

    public SeekBarListener(ScrapbookActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (code) {
            case 0:
                // The blur takes radii 1 to 25.
                ClickHandler.plainBackground(activity, 3);
                // Progress 0 becomes radius 1, 12 stays 12, and 40 becomes 25.
                activity.backgroundImage.setImageBitmap(activity.blurBitmap(activity.sourceBitmap, Math.max(1, Math.min(25, progress))));
                break;
            case 1:
                // With no sticker selected, or a sticker of another class, the hue and opacity
                // sliders change nothing.
                if (activity.currentSticker instanceof StickerView) {
                    ((StickerView) activity.currentSticker).setHueProg(progress);
                }
                break;
            case 2:
                if (activity.currentSticker instanceof StickerView) {
                    ((StickerView) activity.currentSticker).setAlphaProg(progress);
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
