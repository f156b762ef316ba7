package n6;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog. */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(int code) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
