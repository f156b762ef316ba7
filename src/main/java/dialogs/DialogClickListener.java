package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import photo.editor.multiplephotoblender.MagicEraser.EraserActivity;

/**
 * Dialog buttons of the app's screens, chosen by code: 2 the eraser's "I'm Sure", which closes the
 * eraser; 10 the blur screen's "Cancel".
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int code;

    public DialogClickListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    public DialogClickListener(int code) {
        this(null, code);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (code) {
            case 2:
                ((EraserActivity) activity).openScreen(null);
                break;
            case 10:
                dialog.dismiss();
                break;
        }
    }
}
