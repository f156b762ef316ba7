package r6;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.multiplephotoblender.ResourceApiData.ResourceDownload;
import s6.ColorPaletteAdapter;
import uz.shift.colorpicker.LineColorPicker;

/**
 * The text screen's buttons by code: 0 opens the font store; 1, 2 and 3 open the custom colour
 * picker for the background, the shadow and the text, which takes each colour as it is picked.
 */
public class IndexedClickListener implements View.OnClickListener {
    private final TextActivity activity;
    private final int code;

    public IndexedClickListener(TextActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            activity.resultLauncher.launch(new Intent(activity, ResourceDownload.class));
            return;
        }
        int[] hues = new int[36];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 10, 1f, 1f});
        }
        LineColorPicker picker = new LineColorPicker(activity);
        picker.setColors(hues);
        picker.setOnColorChangedListener(color -> {
            if (code == 1) {
                ColorPaletteAdapter.applyBackground(activity, color);
            } else {
                activity.applyColor(color, code == 2 ? 2 : 1);
            }
        });
        new AlertDialog.Builder(activity).setView(picker).setPositiveButton(android.R.string.ok, null).show();
    }
}
