package w6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.o3_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import config.AppConfig;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import photo.editor.multiplephotoblender.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.multiplephotoblender.imageblur.BlurActivity;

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
                switch (AppConfig.selectedFeature) {
                    case 2:
                        AppConfig.selectedBitmap = AppConfig.sharedBitmap;
                        AppConfig.sharedBitmap = null;
                        activity.openActivity(SqurepicActivity.class);
                        break;
                    case 4:
                        activity.openActivity(BlurActivity.class);
                        break;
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
