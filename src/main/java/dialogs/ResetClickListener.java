/*
 * Handles the blur screen's confirm button: with code 1 it resets the brush, highlights the zoom
 * option, turns zoom mode on and hides the blur options; other codes do nothing. The builder
 * argument is not kept.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import photo.editor.multiplephotoblender.imageblur.BlurActivity;

/** Code 1: the blur screen's "Do It": the picture as it came, back in zoom mode. */
public class ResetClickListener implements DialogInterface.OnClickListener {
    private final int code;
    private final BlurActivity activity;

    public ResetClickListener(int code, BlurActivity activity, AlertDialog.Builder builder) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (code == 1) {
            activity.setupBrush();
            activity.highlightOption(activity.zoomImage, activity.zoomText);
            activity.zoomMode = true;
            activity.blurOptionsLayout.setVisibility(View.GONE);
        }
    }
}
