/*
 * Handles the collage screen's buttons, chosen by code: closing the option panel, changing the
 * gradient, going back, and passing the rendered collage on. For the hand-off, the collage is
 * drawn to a bitmap and placed in AppConfig's static fields for the next screen, or saved to the
 * output folder.
 */
package w6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import config.AppConfig;
import photo.editor.multiplephotoblender.Blender.BlenderActivity;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import photo.editor.multiplephotoblender.MagicEraser.EraserActivity;
import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.multiplephotoblender.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.multiplephotoblender.imageblur.BlurActivity;
import photo.editor.multiplephotoblender.activities.FaceActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import utils.BitmapUtils;

/** The collage screen's buttons, chosen by code. */
public class ActivityClickListener implements View.OnClickListener {
    private final CollageMakerActivity activity;
    private final int code;

    public ActivityClickListener(CollageMakerActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                activity.optionLayout.setVisibility(View.GONE);
                activity.footerLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // The orientation cycles through 1 to 8: 3 becomes 4 and 8 wraps to 1.
                activity.setGradientOrientation(activity.getGradientOrientation() % 8 + 1);
                activity.applyGradient();
                break;
            case 2:
                // Both entries of the colour array are replaced before applyGradient redraws.
                activity.getGradientColors()[0] = activity.randomColor();
                activity.getGradientColors()[1] = activity.randomColor();
                activity.applyGradient();
                break;
            case 3:
                activity.onBackPressed();
                break;
            case 4:
                AppConfig.sharedBitmap = render();
                // Every feature first gets the render in sharedBitmap. Features 2 and 3 move it to
                // another field and clear sharedBitmap, while 7 keeps it in both. A feature number
                // not listed renders the collage but opens nothing.
                switch (AppConfig.selectedFeature) {
                    case 1:
                    case 6:
                        activity.openActivity(ProPhotoEditing.class);
                        break;
                    case 2:
                        AppConfig.selectedBitmap = AppConfig.sharedBitmap;
                        AppConfig.sharedBitmap = null;
                        activity.openActivity(SqurepicActivity.class);
                        break;
                    case 3:
                        AppConfig.bitmap = AppConfig.sharedBitmap;
                        AppConfig.sharedBitmap = null;
                        activity.openActivity(ScrapbookActivity.class);
                        break;
                    case 4:
                        activity.openActivity(BlurActivity.class);
                        break;
                    case 7:
                        AppConfig.selectedBitmap = AppConfig.sharedBitmap;
                        activity.openActivity(BlenderActivity.class);
                        break;
                    case 8:
                        // The fixed name means each hand-off to the eraser overwrites the previous
                        // cache file, which the eraser then reads through sourceUri.
                        File file = BitmapUtils.savePng(activity.getCacheDir(), "eraser_source.png", AppConfig.sharedBitmap);
                        AppConfig.sourceUri = Uri.fromFile(file);
                        activity.openActivity(EraserActivity.class);
                        break;
                    case 9:
                        activity.openActivity(FaceActivity.class);
                        break;
                }
                break;
            case 5: {
                // saveImage names the file Collage_ plus the current milliseconds, and returns
                // null when it cannot write, which picks the failure message.
                File saved = BitmapUtils.saveImage(activity, render(), "Collage_");
                Toast.makeText(activity, saved != null ? "Saved to " + saved.getPath() : "Could not save the collage", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /** The collage as it shows, without the selection marks. */
    private Bitmap render() {
        // Selection handling is cleared before drawing, so the marks around the chosen piece are
        // not part of the picture.
        activity.puzzleView.clearHandling();
        Bitmap bitmap = Bitmap.createBitmap(activity.puzzleView.getWidth(), activity.puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.puzzleView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
