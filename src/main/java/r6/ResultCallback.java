package r6;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;

/** The font store's answer to the text screen, handed to its result handler under the store's code 111. */
public class ResultCallback implements ActivityResultCallback<ActivityResult> {
    private final TextActivity activity;

    public ResultCallback(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.onActivityResult(111, result.getResultCode(), result.getData());
    }
}
