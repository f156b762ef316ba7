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
        ScrapbookActivity a = activity;
        switch (code) {
            case 0:
                a.pickLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"));
                break;
            case 1:
                a.gradientOrientation = a.gradientOrientation % 8 + 1;
                a.applyGradient();
                break;
            case 2:
                a.gradientColors[0] = a.randomColor();
                a.gradientColors[1] = a.randomColor();
                a.applyGradient();
                break;
            case 3:
                a.colorLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"));
                break;
            case 4:
                plainBackground(a, 3);
                a.backgroundImage.setImageBitmap(a.blurBitmap(a.sourceBitmap, 25));
                break;
            case 5:
                a.clearBorderSelection();
                if (a.borderColorPanel.getVisibility() == View.VISIBLE) {
                    a.showOptionPanel(null);
                }
                break;
            case 6:
                a.colorPicker.setSelectedColor(0);
                a.colorPicker.setSelectedColorPosition(0);
                colorSticker(a, 0);
                break;
            case 7:
                a.showOptionPanel(a.patternPanel);
                break;
            case 8:
                a.showOptionPanel(a.cuteBgPanel);
                break;
            case 9:
                a.onBackPressed();
                break;
            case 10:
                a.clearBorderSelection();
                a.showOptionPanel(null);
                break;
            case 11:
            case 13:
                // Done and Enhance hand the canvas on to the photo editor.
                a.clearBorderSelection();
                a.showOptionPanel(null);
                AppConfig.sharedBitmap = ScrapbookActivity.captureFrame(a.squarePicFrame);
                a.progressPanel.setVisibility(View.VISIBLE);
                a.openActivity(ProPhotoEditing.class);
                break;
            case 12: {
                a.clearBorderSelection();
                File saved = BitmapUtils.saveImage(a, ScrapbookActivity.captureFrame(a.squarePicFrame), "Scrapbook_");
                Toast.makeText(a, saved != null ? "Saved to " + saved.getPath() : "Could not save the scrapbook", Toast.LENGTH_SHORT).show();
                break;
            }
            case 14:
                a.showOptionPanel(a.aspectRatioPanel);
                break;
            case 15:
                a.showOptionPanel(a.blurPanel);
                break;
            case 16:
                a.showOptionPanel(a.colorPanel);
                break;
            case 17:
                plainBackground(a, 1);
                a.gradientColors[0] = a.randomColor();
                a.gradientColors[1] = a.randomColor();
                a.applyGradient();
                a.showOptionPanel(a.gradientPanel);
                break;
        }
    }

    /** Paints the selected sticker in one colour (0: none), its hue set back to none. */
    public static void colorSticker(ScrapbookActivity a, int color) {
        if (a.currentSticker instanceof StickerView) {
            ((StickerView) a.currentSticker).setHueProg(0);
            a.hueSeekBar.setProgress(0);
            ((StickerView) a.currentSticker).setStickerColorFiter(color);
        }
    }

    /**
     * Before a background that is neither a colour nor a pattern (mode 1 gradient, 3 a picture):
     * no tint and no colour or pattern marked.
     */
    static void plainBackground(ScrapbookActivity a, int mode) {
        a.panelMode = mode;
        a.backgroundImage.setColorFilter(0);
        ColorAdapter.selectedPosition = -1;
        PatternAdapter.selectedPosition = -1;
        a.colorAdapter.notifyDataSetChanged();
        a.patternAdapter.notifyDataSetChanged();
    }
}
