/*
 * Hands each tapped colour to the text screen's applyColor with selector 2; the swatch shows it as
 * a plain colour.
 */
package s6;

import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;

/** The text screen's shadow colours. */
public class ColorGridAdapter extends SwatchAdapter {
    public ColorGridAdapter(TextActivity activity, int[] colors) {
        super(activity, colors);
    }

    @Override
    protected void pick(int color) {
        activity.applyColor(color, 2);
    }
}
