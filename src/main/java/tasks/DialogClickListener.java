/*
 * Runs the blur screen's openActivity with null when built with code 8; other codes do nothing,
 * and which button was pressed is ignored.
 */
package tasks;

import android.content.DialogInterface;

import photo.editor.multiplephotoblender.imageblur.BlurActivity;

/** Code 8: the "I'm Sure" button of the blur screen's leave dialog. */
public class DialogClickListener implements DialogInterface.OnClickListener {
    private final BlurActivity activity;
    private final int code;

    public DialogClickListener(BlurActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (code == 8) {
            activity.openActivity(null);
        }
    }
}
