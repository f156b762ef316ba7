/*
 * Receives an activity result and acts only for code 3: it replaces a collage piece with the
 * picked picture. It resolves a file path for the picked Uri and has Glide decode it into a
 * replace target.
 */
package w4;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import utils.BitmapUtils;
import w6.ReplaceImageTarget;

/** Results of the app's launchers, chosen by code. */
public class LauncherResultCallback implements ActivityResultCallback<ActivityResult> {
    private final Activity activity;
    private final int code;

    public LauncherResultCallback(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled pick or a result without a Uri does nothing.
        if (code == 3 && result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
            // the picture picked to replace the selected piece of the collage
            CollageMakerActivity collage = (CollageMakerActivity) activity;
            Uri uri = result.getData().getData();
            String path;
            try {
                // When the activity's own path lookup throws, the content is copied into the cache
                // folder instead. That copy can yield null when it cannot be read.
                path = collage.getFilePathFromUri(uri);
            } catch (Exception e) {
                path = BitmapUtils.getPathFromUri(collage, uri);
            }
            // The target is a square the width of the screen, and centerInside fits the picture
            // inside it without cropping.
            int width = collage.getScreenWidth();
            RequestBuilder<Bitmap> request = Glide.with(collage).asBitmap().load(path).centerInside().dontAnimate();
            request.into(new ReplaceImageTarget(collage, width, width, path, 0));
        }
    }
}
