package handlers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import config.AppConfig;
import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;

/** The scrapbook screen's results, chosen by code: 0 the crop screen, 1 the gallery pick. */
public class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    private final ScrapbookActivity activity;
    private final int code;

    public ActivityResultHandler(ScrapbookActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (code) {
            case 0:
                if (result.getResultCode() == ScrapbookActivity.RESULT_OK && AppConfig.bitmap != null) {
                    activity.addSticker(AppConfig.bitmap);
                }
                break;
            case 1:
                // 111 is the screen's own request code for a picked image.
                activity.onActivityResult(111, result.getResultCode(), result.getData());
                break;
        }
    }
}
