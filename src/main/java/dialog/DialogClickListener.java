package dialog;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog. */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener(int code) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
