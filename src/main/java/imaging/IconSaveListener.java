/*
 * A Glide listener for the photo frame screen. It hides the screen's progress bar when a load ends
 * either way. On success it saves the bitmap to the given file with the screen's saveBitmap.
 */
package imaging;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;

import photo.editor.multiplephotoblender.activities.FaceActivity;

/** Watches an image load, chosen by code; 2: the photo frame keeps a pack's icon in a file and stops the spinner. */
public class IconSaveListener implements RequestListener<Bitmap> {
    private final FaceActivity activity;
    private final File file;

    public IconSaveListener(int code, FaceActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves failure handling, such as an error placeholder, to Glide.
        activity.progressBarCompat.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
            boolean isFirstResource) {
        activity.progressBarCompat.setVisibility(View.GONE);
        // An IOException is printed and swallowed, so a failed save does not stop the image being
        // delivered.
        try {
            activity.saveBitmap(resource, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returning false lets the target receive the bitmap after it has been saved.
        return false;
    }
}
