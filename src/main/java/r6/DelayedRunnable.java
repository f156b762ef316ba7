package r6;

import android.view.View;

import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;

/**
 * Work the text screen posts for later. Code 0 (after the first layout): the background preview
 * shows only when a pattern or colour is set. Code 1: the keyboard tab opens the soft keyboard.
 */
public class DelayedRunnable implements Runnable {
    private final TextActivity activity;
    private final int code;

    public DelayedRunnable(TextActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            boolean none = activity.bgDrawable.equals("0") && activity.bgColor == 0;
            activity.backgroundTextImage.setVisibility(none ? View.GONE : View.VISIBLE);
        } else if (code == 1) {
            activity.updateTabColors(activity.keyboardIcon, activity.keyboardLabel);
            activity.inputManager.showSoftInput(activity.editText, 0);
        }
    }
}
