/*
 * Each scrapbook button gets its own instance with a code. onClick switches on that code and acts
 * on the activity's fields and launchers: it picks images, changes gradient, blur and picture
 * backgrounds, opens option panels, and saves or hands on the captured frame. plainBackground is
 * also called by the slider and result handlers before they set a picture background. colorSticker
 * tints only a selected StickerView.
 */
package handlers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import adapters.ColorAdapter;
import adapters.PatternAdapter;
import config.AppConfig;
import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import sticker.StickerView;
import utils.BitmapUtils;

/** The scrapbook screen's buttons, chosen by code. */
public class ClickHandler implements View.OnClickListener {
    private final ScrapbookActivity activity;
    private final int code;

    public ClickHandler(ScrapbookActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                // Starts a gallery pick for any image type; the result arrives through
                // pickLauncher's callback, not here.
                activity.pickLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"));
                break;
            case 1:
                // Cycles the orientation through 1 to 8: 8 % 8 + 1 gives 1 and 3 % 8 + 1 gives 4,
                // and a starting 0 also gives 1.
                activity.gradientOrientation = activity.gradientOrientation % 8 + 1;
                activity.applyGradient();
                break;
            case 2:
                // Both gradient ends get new random colours before the gradient is redrawn.
                activity.gradientColors[0] = activity.randomColor();
                activity.gradientColors[1] = activity.randomColor();
                activity.applyGradient();
                break;
            case 3:
                activity.backgroundLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"));
                break;
            case 4:
                // Mode 3 clears the tint and marks, then the source photo blurred at radius 25,
                // the top of the blur slider's range, becomes the background.
                plainBackground(activity, 3);
                activity.backgroundImage.setImageBitmap(activity.blurBitmap(activity.sourceBitmap, 25));
                break;
            case 5:
                activity.clearBorderSelection();
                // The option panel is closed only when the border colour panel is the one showing.
                if (activity.borderColorPanel.getVisibility() == View.VISIBLE) {
                    activity.showOptionPanel(null);
                }
                break;
            case 6:
                // The picker goes back to position 0 before the sticker's tint is cleared with
                // colour 0.
                activity.colorPicker.setSelectedColor(0);
                activity.colorPicker.setSelectedColorPosition(0);
                colorSticker(activity, 0);
                break;
            case 7:
                activity.showOptionPanel(activity.patternPanel);
                break;
            case 8:
                activity.showOptionPanel(activity.cuteBgPanel);
                break;
            case 9:
                activity.onBackPressed();
                break;
            case 10:
                activity.clearBorderSelection();
                activity.showOptionPanel(null);
                break;
            case 11:
            case 13:
                // Done and Enhance hand the canvas on to the photo editor.
                activity.clearBorderSelection();
                // Panels and the border selection are cleared before the frame is captured.
                activity.showOptionPanel(null);
                // The captured frame reaches the photo editor through the static
                // AppConfig.sharedBitmap, not through the intent.
                AppConfig.sharedBitmap = ScrapbookActivity.captureFrame(activity.squarePicFrame);
                activity.progressPanel.setVisibility(View.VISIBLE);
                activity.openActivity(ProPhotoEditing.class);
                break;
            case 12: {
                activity.clearBorderSelection();
                // A null file is reported as a failed save; otherwise the toast shows the saved
                // path.
                File saved = BitmapUtils.saveImage(activity, ScrapbookActivity.captureFrame(activity.squarePicFrame), "Scrapbook_");
                Toast.makeText(activity, saved != null ? "Saved to " + saved.getPath() : "Could not save the scrapbook", Toast.LENGTH_SHORT).show();
                break;
            }
            case 14:
                activity.showOptionPanel(activity.aspectRatioPanel);
                break;
            case 15:
                activity.showOptionPanel(activity.blurPanel);
                break;
            case 16:
                activity.showOptionPanel(activity.colorPanel);
                break;
            case 17:
                // Mode 1 is set and the marks are cleared, then new random ends are drawn and the
                // gradient panel is opened.
                plainBackground(activity, 1);
                activity.gradientColors[0] = activity.randomColor();
                activity.gradientColors[1] = activity.randomColor();
                activity.applyGradient();
                activity.showOptionPanel(activity.gradientPanel);
                break;
        }
    }

    /** Paints the selected sticker in one colour (0: none), its hue set back to none. */
    public static void colorSticker(ScrapbookActivity a, int color) {
        // instanceof is also false for null, so with no sticker selected nothing changes.
        if (a.currentSticker instanceof StickerView) {
            ((StickerView) a.currentSticker).setHueProg(0);
            // The hue slider is set to 0 to match the sticker's reset hue.
            a.hueSeekBar.setProgress(0);
            ((StickerView) a.currentSticker).setStickerColorFiter(color);
        }
    }

    /**
     * Before a background that is neither a colour nor a pattern (mode 1 gradient, 3 a picture):
     * no tint and no colour or pattern marked.
     */
    static void plainBackground(ScrapbookActivity a, int mode) {
        // panelMode records the kind of background; DelayedAction code 0 rebuilds a pattern only
        // when it is 2.
        a.panelMode = mode;
        a.backgroundImage.setColorFilter(0);
        // -1 marks no position in either adapter, and notifying both redraws their lists without a
        // mark.
        ColorAdapter.selectedPosition = -1;
        PatternAdapter.selectedPosition = -1;
        a.colorAdapter.notifyDataSetChanged();
        a.patternAdapter.notifyDataSetChanged();
    }
}
