/*
 * Routes a dialog button click by the code given at construction: code 0 calls the blender's
 * openActivity with null, and any other code makes the click do nothing.
 */
package blending;

import android.content.DialogInterface;

import photo.editor.multiplephotoblender.Blender.BlenderActivity;

/** Code 0: the leave dialog's "I'm Sure" closes the blender. */
public class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The blender screen whose openActivity code 0 calls; it is held for the listener's whole
     * life.
     */
    private final BlenderActivity activity;
    private final int code;

    public DialogClickListener(BlenderActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (code) {
            case 0:
                activity.openActivity(null);
                break;
        }
    }
}
