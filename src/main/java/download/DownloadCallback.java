/*
 * Follows a sticker pack download on the photo frame screen: either way the download button is
 * restored. On success the pack selected in StickerGridAdapter is unzipped; on failure the
 * downloading flag is cleared and the progress text reset.
 */
package download;

import android.widget.Toast;

import java.io.File;

import adapters.StickerGridAdapter;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.activities.FaceActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

/** A sticker pack's download on the photo frame screen (code 4): unpacked when done. */
public class DownloadCallback implements OnDownloadListener {
    private final FaceActivity activity;

    public DownloadCallback(FaceActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete() {
        resetButton();
        // The pack name is read from the selection when the download completes, so it follows
        // selectedPack at that moment.
        String name = ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack).name;
        // The archive is read from name/.zip under stickersDir and unpacked into the name folder
        // itself.
        activity.unzipStickers(new File(activity.stickersDir, name + "/.zip"), new File(activity.stickersDir, name));
    }

    @Override
    public void onError(Error error) {
        activity.isDownloading = false;
        resetButton();
        activity.progressText.setText(R.string._02);
        Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared by both outcomes so the button shows its normal background and label again.
     */
    private void resetButton() {
        activity.downloadButton.setBackgroundResource(R.drawable.gradientbg1);
        activity.downloadButton.setText("Download");
    }
}
