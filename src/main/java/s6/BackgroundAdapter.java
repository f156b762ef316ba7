package s6;

import android.view.View;
import android.widget.ImageView;

import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;

/**
 * The text screen's background patterns: a tap tiles the pattern over the text's area and keeps
 * its drawable id, as a decimal string, in bgDrawable.
 */
public class BackgroundAdapter extends SwatchAdapter {
    public BackgroundAdapter(TextActivity activity, int[] drawableIds) {
        super(activity, drawableIds);
    }

    @Override
    protected void show(ImageView swatch, int drawableId) {
        swatch.setImageResource(drawableId);
    }

    @Override
    protected void pick(int drawableId) {
        View text = activity.editText;
        activity.backgroundTextImage.setImageBitmap(TextActivity.createTiledBitmap(activity, drawableId, text.getWidth(), text.getHeight()));
        activity.backgroundTextImage.setVisibility(View.VISIBLE);
        activity.bgDrawable = String.valueOf(drawableId);
        activity.bgColor = 0;
    }
}
