/*
 * Closes the dialog when built with code 2; any other code makes the click do nothing.
 */
package dialogs;

import android.content.DialogInterface;

/** Code 2: a dialog's "Cancel" closes the dialog. */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; picks the action in onClick.
     */
    private final int code;

    public DialogButtonListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (code) {
            case 2:
                dialog.dismiss();
                break;
        }
    }
}
