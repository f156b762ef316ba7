/*
 * Saves the photo editor's result. Borders are cleared, then the filtered bitmap is taken from the
 * GPU image view. The sticker layer is drawn over it, scaled to the bitmap's size, and the result
 * is written as a timestamped PNG in the output folder.
 */
package actions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.Toast;

import utils.StorageUtils;

import java.io.File;
import java.io.IOException;

import photo.editor.multiplephotoblender.activities.ProPhotoEditing;

/** The photo editor's save: the filtered photo with the stickers and texts on it, as a PNG in the output folder. */
public class SaveImageTask {
    private final ProPhotoEditing activity;

    public SaveImageTask(ProPhotoEditing activity) {
        this.activity = activity;
    }

    public void execute() {
        activity.clearBorders();
        Bitmap photo = activity.viewBinding.editorImage.gpuImage.getBitmapWithFilterApplied();
        if (photo == null) {
            return;
        }
        FrameLayout layer = activity.viewBinding.stickerContainer;
        // A layer that has not been laid out has zero size and would give an infinite scale, so
        // the photo is then saved without it.
        if (layer.getWidth() > 0 && layer.getHeight() > 0) {
            Canvas canvas = new Canvas(photo);
            // Maps layer pixels to bitmap pixels; for example, a 540-wide layer over a 1080-wide
            // bitmap scales by 2.
            canvas.scale((float) photo.getWidth() / layer.getWidth(), (float) photo.getHeight() / layer.getHeight());
            layer.draw(canvas);
        }
        File folder = StorageUtils.getOutputFolder(activity);
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        folder.mkdirs();
        File file = new File(folder, "Photo_" + System.currentTimeMillis() + ".png");
        try {
            activity.saveBitmap(photo, file);
            Toast.makeText(activity, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
