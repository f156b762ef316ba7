/*
 * Follows AsyncTask's order: onPreExecute on the UI thread shows the panel and builds the merged
 * bitmap, doInBackground writes it, and onPostExecute hides the panel and reports the result.
 */
package tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import photo.editor.multiplephotoblender.imageblur.BlurActivity;
import utils.BitmapUtils;

/** Writes the blur screen's merged picture into the output folder, with the progress panel up meanwhile. */
public class SaveTask extends AsyncTask<Void, Void, File> {
    protected final BlurActivity activity;
    /**
     * Set in onPreExecute and read by doInBackground.
     */
    private Bitmap merged;

    public SaveTask(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.dialogText.setText("Saving...");
        activity.progressBarLayout.setVisibility(View.VISIBLE);
        // Merged here on the UI thread, before the background step reads the field.
        merged = activity.createMergedBitmap();
    }

    @Override
    protected File doInBackground(Void... params) {
        return BitmapUtils.saveImage(activity, merged, "Blur_");
    }

    @Override
    protected void onPostExecute(File file) {
        activity.progressBarLayout.setVisibility(View.GONE);
        // A null file means the save failed.
        Toast.makeText(activity, file != null ? "Saved to " + file.getPath() : "Could not save the picture", Toast.LENGTH_SHORT).show();
    }
}
