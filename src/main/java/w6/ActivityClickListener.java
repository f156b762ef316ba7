package w6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.o3_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import config.AppConfig;
import photo.editor.multiplephotoblender.Blender.BlenderActivity;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import photo.editor.multiplephotoblender.MagicEraser.EraserActivity;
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
                activity.setGradientOrientation(activity.getGradientOrientation() % 8 + 1);
                activity.applyGradient();
                break;
            case 2:
                activity.getGradientColors()[0] = activity.randomColor();
                activity.getGradientColors()[1] = activity.randomColor();
                activity.applyGradient();
                break;
            case 3:
                activity.onBackPressed();
                break;
            case 4:
                AppConfig.sharedBitmap = render();
                if (AppConfig.selectedFeature == 7) {
                    AppConfig.selectedBitmap = AppConfig.sharedBitmap;
                    activity.openActivity(BlenderActivity.class);
                }
                if (AppConfig.selectedFeature == 8) {
                    File file = BitmapUtils.savePng(activity.getCacheDir(), "eraser_source.png", AppConfig.sharedBitmap);
                    AppConfig.sourceUri = Uri.fromFile(file);
                    activity.openActivity(EraserActivity.class);
                }
                if (AppConfig.selectedFeature == 1 || AppConfig.selectedFeature == 6) {
                    activity.openActivity(ProPhotoEditing.class);
                }
                if (AppConfig.selectedFeature == 9) {
                    activity.openActivity(FaceActivity.class);
                }
                break;
            case 5:
                save(render());
                break;
        }
    }

    /** The collage as it shows, without the selection marks. */
    private Bitmap render() {
        activity.puzzleView.clearHandling();
        Bitmap bitmap = Bitmap.createBitmap(activity.puzzleView.getWidth(), activity.puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.puzzleView.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void save(Bitmap bitmap) {
        File folder = o3_2.a(activity);
        folder.mkdirs();
        File file = new File(folder, "Collage_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(activity, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Could not save the collage", Toast.LENGTH_SHORT).show();
        }
    }
}
