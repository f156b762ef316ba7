package ui;

import android.app.Activity;
import android.content.DialogInterface;

/** The "I'm Sure" button of a screen's leave dialog, chosen by code; 6 leaves the photo frame. */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int code;

    public ExitConfirmListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (code == 6) {
            dialog.dismiss();
            activity.finish();
        }
    }
}
