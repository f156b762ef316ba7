/*
 * One listener class serves every control of the square pic screen. Each instance holds a code
 * fixed at construction, and onClick switches on it to change the gradient, set a blurred or
 * picked background, save or hand on the framed picture, navigate, or open one option panel. Codes
 * outside 0 to 13 do nothing. showBackground is public and static and takes the screen as an
 * argument.
 */
package squarepic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import adapters.ColorAdapter;
import adapters.PatternAdapter;
import config.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import photo.editor.multiplephotoblender.SquareShapeImageEditing.SqurepicActivity;
import utils.BitmapUtils;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;

/** The square pic screen's buttons and tabs, chosen by code. */
public class OptionClickListener implements View.OnClickListener {
    private final SqurepicActivity activity;
    private final int code;

    public OptionClickListener(SqurepicActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                // Cycles the type through 1 to 8: 8 becomes 8 % 8 + 1 = 1, 3 becomes 4, and a
                // starting 0 becomes 1.
                activity.gradientType = activity.gradientType % 8 + 1;
                activity.applyGradient();
                break;
            case 1:
                newGradientColors();
                activity.applyGradient();
                break;
            case 2:
                activity.pickImageLauncher.launch(new Intent(Intent.ACTION_PICK).setType("image/*"));
                break;
            case 3:
                // The background becomes the source photo blurred at radius 25, the top of the
                // range SeekBarListener allows.
                showBackground(activity, activity.blurBitmap(activity.sourceBitmap, 25));
                break;
            case 4: {
                // Captures the whole square frame as drawn and prefixes the saved name with
                // "Square_"; a null file means the save failed.
                File file = BitmapUtils.saveImage(activity, SqurepicActivity.captureLayout(activity.squareFrame), "Square_");
                Toast.makeText(activity, file != null ? "Saved to " + file.getPath() : "Could not save the picture", Toast.LENGTH_SHORT).show();
                break;
            }
            case 5:
                // Passes null, so no panel is named.
                activity.showOptionPanel(null);
                break;
            case 6:
                activity.onBackPressed();
                break;
            case 7:
                // handed on to the photo editor, which reads sharedBitmap
                AppConfig.sharedBitmap = SqurepicActivity.captureLayout(activity.squareFrame);
                activity.openActivity(ProPhotoEditing.class);
                break;
            case 8:
                activity.showOptionPanel(activity.borderColorLayout);
                break;
            case 9:
                activity.showOptionPanel(activity.blurBgLayout);
                break;
            case 10:
                activity.showOptionPanel(activity.colorLayout);
                break;
            case 11:
                // a colour tint would cover the gradient
                activity.bgImageView.setColorFilter(0);
                newGradientColors();
                activity.applyGradient();
                activity.showOptionPanel(activity.gradientLayout);
                break;
            case 12:
                activity.showOptionPanel(activity.patternLayout);
                break;
            case 13:
                activity.showOptionPanel(activity.cuteBgLayout);
                break;
        }
    }

    /** A picture as the background, in place of a colour or pattern: no tint and no colour or pattern marked. */
    public static void showBackground(SqurepicActivity activity, Bitmap picture) {
        // A tint left on the view would colour the picture as well.
        activity.bgImageView.setColorFilter(0);
        // Both adapters keep their marked row in a static field; -1 clears it, and the notify
        // calls redraw the rows so the marks disappear.
        ColorAdapter.selectedPosition = -1;
        PatternAdapter.selectedPosition = -1;
        activity.colorAdapter.notifyDataSetChanged();
        activity.patternAdapter.notifyDataSetChanged();
        Glide.with(activity).load(picture).transition(DrawableTransitionOptions.withCrossFade()).into(activity.bgImageView);
    }

    private void newGradientColors() {
        // Both ends of the gradient are replaced in place in the screen's array, and the callers
        // reapply the gradient afterwards.
        activity.gradientColors[0] = activity.randomColor();
        activity.gradientColors[1] = activity.randomColor();
    }
}
