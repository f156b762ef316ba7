package eraser;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import data.EraserImage;
import photo.editor.multiplephotoblender.MagicEraser.EraserActivity;
import utils.BitmapUtils;

/**
 * Loads the picture at EraserImage.imageUri, fitted to the eraser's canvas, and puts it on the
 * canvas: the faint hint image of the original under the EraserView that edits it. The eraser then
 * starts in zoom mode with the brush settings its bars show. A picture that cannot be read closes
 * the eraser. The two codes (0, 0) name no variant.
 */
public class BackgroundLoadTask extends AsyncTask<String, Void, Bitmap> {
    private final EraserActivity activity;

    public BackgroundLoadTask(EraserActivity activity, int code, int extra) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return BitmapUtils.loadFitted(activity, EraserImage.imageUri, activity.screenWidth, activity.canvasHeight);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(activity, "Can Not Handle The Image Please Try Another One !!", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        activity.sourceBitmap = bitmap;
        activity.hintImage = new ImageView(activity);
        activity.hintImage.setImageBitmap(bitmap);
        activity.hintImage.setAlpha(0.35f);
        activity.eraserView = new EraserView(activity, bitmap);
        activity.eraserView.setRadius(activity.radiusSeekBar.getProgress());
        activity.eraserView.setThreshold(activity.thresholdSeekBar.getProgress());
        for (View view : new View[] {activity.hintImage, activity.eraserView}) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            activity.mainLayout.addView(view, params);
        }
        activity.showZoomMode();
        activity.progressLayout.setVisibility(View.GONE);
    }
}
