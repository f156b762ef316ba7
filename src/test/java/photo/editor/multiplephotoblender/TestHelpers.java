package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;

/** What the screen tests share: the user's taps, slides and touches, the looper, pictures, the collage's Done. */
class TestHelpers {

    /** Runs the main looper for millis of clock time. */
    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap on the view of that id, and the frame after it. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(10);
    }

    /** A tap on a list's item, and the frame after it. The items are the views its adapter made clickable, in order. */
    static void clickItem(View list, int position) {
        items(list).get(position).performClick();
        idle(10);
    }

    static List<View> items(View list) {
        List<View> items = new ArrayList<>();
        collect(list, items);
        return items;
    }

    private static void collect(View view, List<View> items) {
        if (view.hasOnClickListeners()) {
            items.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }

    /** The user moves the bar to progress. */
    static void seek(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, bar.getProgress(), true);
    }

    /** A touch event on the view, with a finger at each (x, y) pair. */
    static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Lays the screen out at phone size, as the next frame would. */
    static void layOut(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour near the corner of the bitmap the view shows. */
    static int shownColor(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Writes the bitmap to the file as a PNG, making its folder. */
    static File writePng(File file, Bitmap bitmap) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    /** A PNG in the app's cache folder, as the gallery or the camera hands it over. */
    static File cachedPng(String name, Bitmap bitmap) {
        return writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), bitmap);
    }

    /** Opens the collage on one picked picture for a home feature and taps its Done; gives the collage. */
    static CollageMakerActivity collageDone(int feature, Bitmap picture) {
        ArrayList<Object> paths = new ArrayList<>();
        paths.add(cachedPng("pick.png", picture).getPath());
        CollageMakerActivity.imagePaths = paths;
        CollageMakerActivity.layoutType = 1;
        CollageMakerActivity.pieceSize = 0;
        AppConfig.selectedFeature = feature;
        CollageMakerActivity collage = Robolectric.buildActivity(CollageMakerActivity.class).setup().get();
        idle(1100);
        collage.findViewById(R.id.done).performClick();
        AppConfig.selectedFeature = 0;
        return collage;
    }

    /**
     * Back asks before leaving: in the dialog it opens, the negative button keeps the screen, the
     * positive one leaves it. Returns the first dialog.
     */
    static AlertDialog asksBeforeLeaving(Activity activity, Runnable back) {
        back.run();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        back.run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        return dialog;
    }
}
