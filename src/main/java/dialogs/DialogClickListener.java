package dialogs;

import android.content.DialogInterface;

/** Dialog buttons of the app's screens, chosen by code. */
public class DialogClickListener implements DialogInterface.OnClickListener {
    private final int code;

    public DialogClickListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (code) {
            case 10:
                // the blur screen's "Cancel"
                dialog.dismiss();
                break;
        }
    }
}
