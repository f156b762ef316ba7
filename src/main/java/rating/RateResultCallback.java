package rating;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import adapters.ColorAdapter;
import adapters.PatternAdapter;
import config.AppConfig;
import f0.d_2;
import photo.editor.multiplephotoblender.SquareShapeImageEditing.SqurepicActivity;

/** Code 8: the cropped picture comes back from the crop screen and becomes the square pic's background. */
public class RateResultCallback implements ActivityResultCallback<ActivityResult> {
    private final SqurepicActivity activity;
    private final int code;

    public RateResultCallback(SqurepicActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (code != 8 || result.getResultCode() != Activity.RESULT_OK || AppConfig.bitmap == null) {
            return;
        }
        activity.bgImageView.setColorFilter(0);
        ColorAdapter.selectedPosition = -1;
        PatternAdapter.selectedPosition = -1;
        activity.colorAdapter.notifyDataSetChanged();
        activity.patternAdapter.notifyDataSetChanged();
        com.bumptech.glide.b.b(activity).g(activity).k(AppConfig.bitmap).M(d_2.b()).G(activity.bgImageView);
        AppConfig.bitmap = null;
    }
}
