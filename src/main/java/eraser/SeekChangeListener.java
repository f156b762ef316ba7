/*
 * Routes each bar's progress to the EraserView held by the activity, so that view must exist
 * before any bar's progress changes.
 */
package eraser;

import android.widget.SeekBar;

import photo.editor.multiplephotoblender.MagicEraser.EraserActivity;

/** The eraser's bars, chosen by code: 0 the offset (progress 150 is none), 1 the brush radius, 2 the auto threshold. */
public class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final EraserActivity activity;
    private final int code;

    public SeekChangeListener(EraserActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code also reaches the view.
        switch (code) {
            case 0:
                // Progress 150 gives offset 0, 100 gives -50 and 200 gives +50; EraserView
                // subtracts the offset from the touch's y.
                activity.eraserView.setOffset(progress - 150);
                break;
            case 1:
                // setRadius raises anything below 1 to 1, so progress 0 still draws a brush of
                // radius 1.
                activity.eraserView.setRadius(progress);
                break;
            case 2:
                activity.eraserView.setThreshold(progress);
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
