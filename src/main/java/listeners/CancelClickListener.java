package listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** The "Cancel" buttons of the app's dialogs, chosen by code. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    private final int code;

    public CancelClickListener(AlertDialog.Builder builder, int code) {
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (code) {
            case 1:
                // the blur screen's reset dialog
                dialog.dismiss();
                break;
        }
    }
}
