/*
 * Acts as both the download-progress listener and the colour-picker listener for the photo frame
 * screen. The code only picks the colour target, because progress handling never reads it.
 */
package helpers;

import android.widget.ImageView;

import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.activities.FaceActivity;
import uz.shift.colorpicker.OnColorChangedListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * The photo frame's listeners, chosen by code: 0 a sticker pack's download progress, 1 and 2 the
 * sticker colour pickers, 3 the frame colour picker.
 */
public class FaceListener implements OnProgressListener, OnColorChangedListener {
    private final FaceActivity activity;
    private final int code;

    public FaceListener(FaceActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onProgress(Progress progress) {
        // Unknown or zero totals are skipped to avoid dividing by zero. Multiplying before
        // dividing keeps the long arithmetic exact; for example, 512 of 2048 bytes gives 25%.
        if (progress.totalBytes > 0) {
            activity.progressText.setText(progress.currentBytes * 100 / progress.totalBytes + "%");
        }
    }

    @Override
    public void onColorChanged(int color) {
        // Every code other than 3 goes to applyColorFilter.
        if (code == 3) {
            ((ImageView) activity.findViewById(R.id.frameIV)).setColorFilter(color);
        } else {
            activity.applyColorFilter(color);
        }
    }
}
