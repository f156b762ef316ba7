package handlers;

import android.view.View;

import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;

/** The scrapbook screen's delayed steps, chosen by code. */
public class DelayedAction implements Runnable {
    private final ScrapbookActivity activity;
    private final int code;

    public DelayedAction(ScrapbookActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                // After a ratio change: a pattern is rebuilt at the new size; the background shows again.
                if (activity.panelMode == 2) {
                    activity.onPatternSelected(activity.selectedPatternIndex);
                }
                activity.backgroundImage.setVisibility(View.VISIBLE);
                break;
            case 1:
                // The canvas is laid out by now: the photo goes on it as the first sticker.
                activity.addSticker(activity.sourceBitmap);
                activity.progressPanel.setVisibility(View.GONE);
                break;
        }
    }
}
