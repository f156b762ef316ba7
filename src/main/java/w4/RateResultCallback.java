package w4;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.q_2;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import utils.BitmapUtils;
import w6.ReplaceImageTarget;

/** Results of the app's launchers, chosen by code. */
public class RateResultCallback implements ActivityResultCallback<ActivityResult> {
    private final Activity activity;
    private final int code;

    public RateResultCallback(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (code == 3 && result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
            // the picture picked to replace the selected piece of the collage
            CollageMakerActivity collage = (CollageMakerActivity) activity;
            Uri uri = result.getData().getData();
            String path;
            try {
                path = collage.getFilePathFromUri(uri);
            } catch (Exception e) {
                path = BitmapUtils.getPathFromUri(collage, uri);
            }
            int width = collage.getScreenWidth();
            q_2<Bitmap> request = com.bumptech.glide.b.b(collage).g(collage).i().J(path).c().i();
            request.H(new ReplaceImageTarget(collage, width, width, path, 0), request);
        }
    }
}
