package a8;

import android.app.Dialog;
import android.view.View;

/** Code 0: a tap outside the chooser's buttons closes it. */
public class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int code) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
