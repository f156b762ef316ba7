/*
 * Handles the confirm button of a leave dialog for the screen picked by code; codes other than 1,
 * 4 and 6 do nothing.
 */
package u6;

import android.app.Activity;
import android.content.DialogInterface;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;

/** The "I'm Sure" button of a screen's leave dialog, chosen by code: 1 the collage, 4 the scrapbook, 6 the photo frame. */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int code;

    public ExitConfirmListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (code) {
            // Codes 1 and 4 cast the activity, so it must be of the matching class.
            case 1:
                ((CollageMakerActivity) activity).openActivity(null);
                break;
            case 4:
                ((ScrapbookActivity) activity).openActivity(null);
                break;
            case 6:
                // For code 6 the dialog is dismissed before the activity finishes, so it is not
                // left attached to a closing window.
                dialog.dismiss();
                activity.finish();
                break;
        }
    }
}
