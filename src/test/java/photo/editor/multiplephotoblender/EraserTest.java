/*
 * Drives the magic eraser screen under Robolectric, with native graphics and a fixed 360x640 dp
 * xxhdpi screen, and checks what each tool does to the eraser view's result bitmap. Most tests
 * enter through open(), which writes a two-colour picture to a cached file, points
 * AppConfig.sourceUri at it and calls start(). start() builds the activity and keeps the
 * controller in a field, so a test can later pause and resume the same screen. The save test
 * follows the cut-out into the feather screen and on to the PNG file it writes.
 */
package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.multiplephotoblender.TestHelpers.cachedPng;
import static photo.editor.multiplephotoblender.TestHelpers.collageDone;
import static photo.editor.multiplephotoblender.TestHelpers.shownColor;
import static photo.editor.multiplephotoblender.TestHelpers.solid;
import static photo.editor.multiplephotoblender.TestHelpers.touch;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import utils.StorageUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import photo.editor.multiplephotoblender.MagicEraser.EraserActivity;
import photo.editor.multiplephotoblender.MagicEraser.FeatherActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EraserTest {
    /**
     * Set by every start() call, so it always refers to the activity opened most recently in the
     * running test.
     */
    private ActivityController<EraserActivity> controller;

    /** The eraser as the collage's Done opens it, on a picture file: red on the left, blue on the right. */
    private EraserActivity open() {
        // The colour split at x 100 gives the auto and lasso checks two regions, and after scaling
        // the boundary lands at x 540 on the canvas.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        AppConfig.sourceUri = Uri.fromFile(cachedPng("eraser_test.png", picture));
        return start(new Intent());
    }

    private EraserActivity start(Intent intent) {
        // Background tasks started by the activity then run inline on the calling thread, so the
        // picture has finished loading when setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(EraserActivity.class, intent).setup();
        // Work the activity posted to the main looper during setup runs before the test reads any
        // views.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * A single DOWN, MOVE, UP sequence; when the start and end points are equal it makes a dot of
     * brush radius.
     */
    private static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /**
     * Only transparency is compared, because erase and cut steps change alpha while keeping the
     * colour channels.
     */
    private static int alphaAt(EraserActivity activity, int x, int y) {
        return Color.alpha(activity.eraserView.getResultBitmap().getPixel(x, y));
    }

    @Test
    public void collageDoneOpensTheEraserOnTheRenderAndThePreviewCycles() {
        // Collage feature 8 hands its render to the eraser; the picture file must exist before the
        // eraser is started from that intent.
        CollageMakerActivity collage = collageDone(8, solid(400, 400, Color.RED));
        Intent next = shadowOf(collage).getNextStartedActivity();
        assertEquals(EraserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(AppConfig.sourceUri.getPath()).isFile());

        EraserActivity activity = start(next);
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        Bitmap shown = activity.eraserView.getResultBitmap();
        // The render is scaled to fit, so it fills the screen width or the canvas height,
        // whichever limits it first.
        assertTrue(shown.getWidth() == activity.screenWidth || shown.getHeight() == activity.canvasHeight);
        assertSame(activity.eraserView.getParent(), activity.mainLayout);

        ImageView preview = activity.findViewById(R.id.tbg_img);
        // Each click on btn_bg moves the preview background to the next colour, here mid grey,
        // then dark grey, then blue.
        assertEquals(Color.rgb(200, 200, 200), shownColor(preview));
        activity.findViewById(R.id.btn_bg).performClick();
        assertEquals(Color.rgb(64, 64, 64), shownColor(preview));
        activity.findViewById(R.id.btn_bg).performClick();
        assertEquals(Color.rgb(63, 127, 191), shownColor(preview));
    }

    @Test
    public void eraseRestoreAutoLassoAndZoom() {
        EraserActivity activity = open();
        // the 200x100 picture fills the 1080 wide canvas: 1080x540, red up to x 540
        View canvas = activity.eraserView;
        activity.findViewById(R.id.erase_btn_rel).performClick();
        ((SeekBar) activity.findViewById(R.id.radius_seekbar)).setProgress(20);
        // With radius progress 20, a horizontal stroke along y 200 clears y 215 but not y 230, so
        // the erased half-width is at least 15 and under 30 pixels; x 330 stays opaque because the
        // stroke ends at x 300.
        stroke(canvas, 100, 200, 300, 200);
        assertEquals(0, alphaAt(activity, 100, 200));
        assertEquals(0, alphaAt(activity, 200, 215));
        assertEquals(255, alphaAt(activity, 200, 230));
        assertEquals(255, alphaAt(activity, 330, 200));

        // restore paints the original back
        activity.findViewById(R.id.restore_btn_lay).performClick();
        assertEquals(View.VISIBLE, activity.hintImage.getVisibility());
        // A zero-length dot at 200,200 brings back the original red there, while 100,200 is
        // further away than the brush radius and stays erased.
        stroke(canvas, 200, 200, 200, 200);
        assertEquals(Color.RED, activity.eraserView.getResultBitmap().getPixel(200, 200));
        assertEquals(0, alphaAt(activity, 100, 200));

        // auto clears the red region only, starting where the offset puts the point
        activity.findViewById(R.id.auto_btn_lay).performClick();
        ((SeekBar) activity.findViewById(R.id.offset_seekbar1)).setProgress(250);
        stroke(canvas, 400, 500, 400, 500);
        // Both a point close to the touch and the far corner 10,10 are cleared, which shows the
        // whole connected red area is removed, while 700,300 in the blue half is kept.
        assertEquals(0, alphaAt(activity, 400, 400));
        assertEquals(0, alphaAt(activity, 10, 10));
        assertEquals(255, alphaAt(activity, 700, 300));

        // lasso: outside cut keeps the drawn square only
        activity.eraserView.undo();
        activity.findViewById(R.id.lasso_btn_lay).performClick();
        ((SeekBar) activity.findViewById(R.id.offset_seekbar2)).setProgress(150);
        touch(canvas, MotionEvent.ACTION_DOWN, 600, 100);
        touch(canvas, MotionEvent.ACTION_MOVE, 900, 100);
        touch(canvas, MotionEvent.ACTION_MOVE, 900, 400);
        touch(canvas, MotionEvent.ACTION_MOVE, 600, 400);
        touch(canvas, MotionEvent.ACTION_UP, 600, 400);
        // Closing the path starts an animation on the inside-cut label, which shows the cut
        // choices.
        assertNotNull(activity.insideCutText.getAnimation());
        activity.findViewById(R.id.outside_cut_lay).performClick();
        // With an outside cut, 750,250 inside the drawn 600..900 by 100..400 square stays opaque;
        // the red point to its left and the point below it are cleared.
        assertEquals(255, alphaAt(activity, 750, 250));
        assertEquals(0, alphaAt(activity, 400, 250));
        assertEquals(0, alphaAt(activity, 750, 500));

        // zoom leaves the picture alone and pans the canvas
        activity.findViewById(R.id.zoom_btn_lay).performClick();
        assertEquals(View.GONE, activity.seekContainer.getVisibility());
        touch(activity.mainLayout, MotionEvent.ACTION_DOWN, 750, 250);
        touch(activity.mainLayout, MotionEvent.ACTION_MOVE, 810, 290);
        // The translation equals the drag delta exactly: 810 minus 750 gives 60 and 290 minus 250
        // gives 40.
        assertEquals(60f, activity.mainLayout.getTranslationX(), 0.01f);
        assertEquals(40f, activity.mainLayout.getTranslationY(), 0.01f);
        assertEquals(255, alphaAt(activity, 750, 250));
    }

    @Test
    public void undoAndRedoStepBackAndForth() {
        EraserActivity activity = open();
        View canvas = activity.eraserView;
        activity.findViewById(R.id.erase_btn_rel).performClick();
        // Each dot is one undo step: the first clears 100,100 and the second clears 300,100.
        stroke(canvas, 100, 100, 100, 100);
        stroke(canvas, 300, 100, 300, 100);
        activity.findViewById(R.id.undo_eraser).performClick();
        assertEquals(0, alphaAt(activity, 100, 100));
        assertEquals(255, alphaAt(activity, 300, 100));
        activity.findViewById(R.id.undo_eraser).performClick();
        // After the second undo there is nothing left erased at 100,100.
        assertEquals(255, alphaAt(activity, 100, 100));
        activity.findViewById(R.id.redo_eraser).performClick();
        assertEquals(0, alphaAt(activity, 100, 100));
        assertEquals(255, alphaAt(activity, 300, 100));
        // a new step drops what was undone
        stroke(canvas, 500, 100, 500, 100);
        // The new dot at 500,100 empties the redo stack, so this redo does not bring back the
        // 300,100 step.
        activity.findViewById(R.id.redo_eraser).performClick();
        assertEquals(255, alphaAt(activity, 300, 100));
        assertEquals(0, alphaAt(activity, 500, 100));
    }

    @Test
    public void saveFeathersTheCutOutAndWritesATransparentPng() {
        EraserActivity activity = open();
        activity.findViewById(R.id.lasso_btn_lay).performClick();
        // This lasso square covers 100..400 on both axes, and the outside cut keeps only that
        // square.
        touch(activity.eraserView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(activity.eraserView, MotionEvent.ACTION_MOVE, 400, 100);
        touch(activity.eraserView, MotionEvent.ACTION_MOVE, 400, 400);
        touch(activity.eraserView, MotionEvent.ACTION_MOVE, 100, 400);
        touch(activity.eraserView, MotionEvent.ACTION_UP, 100, 400);
        activity.findViewById(R.id.outside_cut_lay).performClick();
        activity.findViewById(R.id.main_save).performClick();
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeatherActivity.class.getName(), next.getComponent().getClassName());
        // The feather screen gets the cut-out through the intent data, which is the same Uri as
        // AppConfig.sourceUri.
        assertEquals(AppConfig.sourceUri, next.getData());

        FeatherActivity feather = Robolectric.buildActivity(FeatherActivity.class, next).setup().get();
        // 110,250 lies 10 pixels inside the square's left edge. It is fully opaque before
        // feathering and only partly opaque at feather 20, while the centre 250,250 stays solid.
        assertEquals(255, Color.alpha(feather.result.getPixel(110, 250)));
        ((SeekBar) feather.findViewById(R.id.feather_seekbar)).setProgress(20);
        int soft = Color.alpha(feather.result.getPixel(110, 250));
        assertTrue(soft > 0 && soft < 255);
        assertEquals(255, Color.alpha(feather.result.getPixel(250, 250)));
        feather.findViewById(R.id.feather_save).performClick();
        // Exactly one Cutout_*.png is expected in the output folder; 50,50 lies outside the square
        // and must be transparent, and the soft edge value must survive the PNG round trip.
        File[] saved = StorageUtils.getOutputFolder(feather).listFiles((dir, name) -> name.startsWith("Cutout_") && name.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(0, Color.alpha(written.getPixel(50, 50)));
        assertEquals(soft, Color.alpha(written.getPixel(110, 250)));

        // back on the eraser, the progress overlay goes
        controller.pause().resume();
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }

    @Test
    public void backClosesAToolPanelThenAsksBeforeLeaving() {
        EraserActivity activity = open();
        activity.findViewById(R.id.erase_btn_rel).performClick();
        // back with a tool panel open returns to zoom mode
        activity.findViewById(R.id.main_cancel).performClick();
        // The first back press only closes the open tool's seek panel and shows no dialog.
        assertEquals(View.GONE, activity.seekContainer.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        AlertDialog dialog = TestHelpers.asksBeforeLeaving(activity, () -> activity.findViewById(R.id.main_cancel).performClick());
        assertEquals("HoldUp! Are You Sure ?", shadowOf(dialog).getTitle().toString());
    }
}
