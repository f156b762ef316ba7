/*
 * Does the whole save on the calling thread inside execute: it hides the sticker borders, captures
 * mainFrameLayout and writes the file through the screen's saveBitmap.
 */
package tasks;

import android.graphics.Bitmap;
import android.widget.Toast;

import utils.StorageUtils;

import java.io.File;
import java.io.IOException;

import photo.editor.multiplephotoblender.activities.FaceActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;

/** The photo frame's save: the picture with its stickers, as a PNG in the output folder. */
public class SaveImageTask {
    private final FaceActivity activity;

    public SaveImageTask(FaceActivity activity) {
        this.activity = activity;
    }

    public void execute(String... params) {
        // Borders are hidden before the capture so they stay out of the saved picture.
        activity.hideStickerBorder();
        Bitmap picture = ProPhotoEditing.captureLayout(activity.mainFrameLayout);
        File folder = StorageUtils.getOutputFolder(activity);
        folder.mkdirs();
        File file = new File(folder, "Frame_" + System.currentTimeMillis() + ".png");
        try {
            activity.saveBitmap(picture, file);
            Toast.makeText(activity, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failed write only prints its trace; no message is shown.
            e.printStackTrace();
        }
    }
}
