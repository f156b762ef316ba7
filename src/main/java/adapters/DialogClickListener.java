package adapters;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog (the leave dialogs' Cancel: 8 photo frame, 9 photo editor). */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener(int code) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
