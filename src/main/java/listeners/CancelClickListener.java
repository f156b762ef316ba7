package listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** A dialog's "Cancel", chosen by code: 4 the eraser's leave dialog, 1 the blur screen's reset dialog. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    private final int code;

    public CancelClickListener(int code) {
        this.code = code;
    }

    public CancelClickListener(AlertDialog.Builder builder, int code) {
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (code) {
            case 1:
            case 4:
                dialog.dismiss();
                break;
        }
    }
}
