package s6;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;

/** The text screen's background colours. */
public class ColorPaletteAdapter extends SwatchAdapter {
    public ColorPaletteAdapter(TextActivity activity, int[] colors) {
        super(activity, colors);
    }

    @Override
    protected void pick(int color) {
        applyBackground(activity, color);
    }

    /** Fills the text's background with a colour in place of any pattern. */
    public static void applyBackground(TextActivity activity, int color) {
        activity.backgroundTextImage.setImageDrawable(new ColorDrawable(color));
        activity.backgroundTextImage.setVisibility(View.VISIBLE);
        activity.bgColor = color;
        activity.bgDrawable = "0";
    }
}
