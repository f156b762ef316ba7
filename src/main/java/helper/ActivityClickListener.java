/*
 * A dialog button listener that acts only for code 5 and ignores clicks for any other code.
 */
package helper;

import android.content.DialogInterface;

import photo.editor.multiplephotoblender.SquareShapeImageEditing.SqurepicActivity;

/** Code 5: the "I'm Sure" button of the square pic screen's leave dialog. */
public class ActivityClickListener implements DialogInterface.OnClickListener {
    private final SqurepicActivity activity;
    private final int code;

    public ActivityClickListener(SqurepicActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (code == 5) {
            // The which argument is not checked; openActivity is called with null instead of a
            // screen class.
            activity.openActivity(null);
        }
    }
}
