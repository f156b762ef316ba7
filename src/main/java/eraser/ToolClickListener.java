/*
 * Turns each top button's click into one call on the activity or its EraserView, picked by the
 * code fixed at construction.
 */
package eraser;

import android.view.View;

import config.AppConfig;
import photo.editor.multiplephotoblender.MagicEraser.EraserActivity;
import photo.editor.multiplephotoblender.MagicEraser.FeatherActivity;

/** The eraser's top buttons, chosen by code: 0 leave, 1 undo, 2 redo, 3 save: on to feathering with the cut-out. */
public class ToolClickListener implements View.OnClickListener {
    private final EraserActivity activity;
    private final int code;

    public ToolClickListener(EraserActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // Undo and redo do nothing when their step list is empty.
                activity.eraserView.undo();
                break;
            case 2:
                activity.eraserView.redo();
                break;
            case 3:
                // The progress layout is shown first, while the result is copied and the next
                // screen is opened.
                activity.progressLayout.setVisibility(View.VISIBLE);
                // getResultBitmap returns a new immutable copy, so later edits or undos here do
                // not change what the feather screen reads from the shared field.
                AppConfig.sharedBitmap = activity.eraserView.getResultBitmap();
                activity.openScreen(FeatherActivity.class);
                break;
        }
    }
}
