package squarepic;

import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import photo.editor.multiplephotoblender.SquareShapeImageEditing.SqurepicActivity;

/** Code 0: the photo's padding, which shows its border colour; code 1: the background's blur. */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final SqurepicActivity activity;
    private final int code;

    public SeekBarListener(SqurepicActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (code == 0) {
            activity.squareImageView.setPadding(progress, progress, progress, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /** The blur is redone once the bar is let go; the blur takes radii 1 to 25. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (code == 1) {
            int radius = Math.max(1, Math.min(25, seekBar.getProgress()));
            activity.bgImageView.setColorFilter(0);
            Glide.with(activity).load(activity.blurBitmap(activity.sourceBitmap, radius)).transition(DrawableTransitionOptions.withCrossFade()).into(activity.bgImageView);
        }
    }
}
