package actions;

import android.app.Activity;
import android.content.DialogInterface;

/** The "I'm Sure" button of a screen's leave dialog, chosen by code; 7 leaves the photo editor. */
public class ConfirmExitListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int code;

    public ConfirmExitListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (code == 7) {
            dialog.dismiss();
            activity.finish();
        }
    }
}
