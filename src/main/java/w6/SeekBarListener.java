package w6;

import android.widget.SeekBar;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;

/**
 * Code 0: the pieces' padding; code 1: the line size or corner radius, by the edit mode. Only the
 * user's moves apply: the screen also sets the bar to show the current value.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final CollageMakerActivity activity;
    private final int code;

    public SeekBarListener(CollageMakerActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (code == 0) {
            activity.puzzleView.setPiecePadding(progress);
        } else if (activity.getEditMode() == 1) {
            activity.puzzleView.setLineSize(progress);
        } else if (activity.getEditMode() == 2) {
            activity.puzzleView.setPieceRadian(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
