package blending;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.multiplephotoblender.Blender.BlenderActivity;

/**
 * Code 1: back from the screen Done opened. When that screen reports success, the blender passes
 * it on to its own caller and closes. Code 0 (the camera launcher) has no button on this screen
 * that launches it.
 */
public class EditorResultCallback implements ActivityResultCallback<ActivityResult> {
    private final BlenderActivity activity;
    private final int code;

    public EditorResultCallback(BlenderActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (code) {
            case 1:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
        }
    }
}
