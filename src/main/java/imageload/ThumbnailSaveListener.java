/*
 * A Glide listener for the photo editor. It hides the pack-preview spinner whether the load fails
 * or succeeds. On success it also writes the loaded bitmap to the given file through the editor's
 * saveBitmap.
 */
package imageload;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;

import photo.editor.multiplephotoblender.activities.ProPhotoEditing;

/** Watches an image load, chosen by code; 3: the photo editor keeps a pack's icon in a file and stops the spinner. */
public class ThumbnailSaveListener implements RequestListener<Bitmap> {
    private final ProPhotoEditing activity;
    private final File file;

    public ThumbnailSaveListener(int code, ProPhotoEditing activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        activity.viewBinding.packPreviewProgress.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its own failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
            boolean isFirstResource) {
        activity.viewBinding.packPreviewProgress.setVisibility(View.GONE);
        // A write failure is only printed, and the load still counts as handled normally.
        try {
            activity.saveBitmap(resource, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returning false lets Glide also deliver the bitmap to the target, so it is shown as well
        // as saved.
        return false;
    }
}
