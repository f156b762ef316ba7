package widgets;

import android.content.DialogInterface;

import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;

/** The "I'm Sure" button of the scrapbook's leave dialog (code 4, the only one): leaves the screen. */
public class DialogActionListener implements DialogInterface.OnClickListener {
    private final ScrapbookActivity activity;

    public DialogActionListener(ScrapbookActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openActivity(null);
    }
}
