/*
 * Decodes the finished download into the photo editor's filterBitmap or leakBitmap and reapplies
 * the edits. On failure it deletes the file, clears the editor's busy flag, hides the loading view
 * and shows a toast. The path is fixed once in the constructor from the folder and the name.
 */
package helpers;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

/** The download of a filter (code 0) or light effect (code 1) image, shown once it is in. */
public class DownloadCallback implements OnDownloadListener {
    private final ProPhotoEditing activity;
    private final File file;
    private final int code;

    public DownloadCallback(ProPhotoEditing activity, File folder, String fileName, int code) {
        this.activity = activity;
        this.file = new File(folder, fileName);
        this.code = code;
    }

    @Override
    public void onDownloadComplete() {
        // Any code other than 0 is treated as a light effect, so the decoded image goes to
        // leakBitmap.
        if (code == 0) {
            activity.filterBitmap = BitmapFactory.decodeFile(file.getPath());
        } else {
            activity.leakBitmap = BitmapFactory.decodeFile(file.getPath());
        }
        activity.applyEdits();
    }

    @Override
    public void onError(Error error) {
        // Removing the file means no partial image is left at that path.
        file.delete();
        // Clearing busy and hiding the spinner puts the editor back to idle, since no image
        // arrived.
        activity.busy = false;
        activity.viewBinding.loadingView.setVisibility(View.INVISIBLE);
        Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
