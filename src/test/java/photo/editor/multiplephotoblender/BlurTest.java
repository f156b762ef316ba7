/*
 * Robolectric tests of the blur screen, which takes its picture from the static
 * AppConfig.sharedBitmap, scales it to 1080 px and shows a fully blurred copy under an overlay.
 * Strokes made by touching the overlay paint a mask that decides where the blur shows, and
 * createMergedBitmap combines the original picture, the blurred copy and the mask. A 10 px black
 * and white checker makes blurred pixels easy to tell apart: they turn grey. The save tasks run on
 * the calling thread, and their results arrive when the test idles the main looper.
 */
package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.multiplephotoblender.TestHelpers.collageDone;
import static photo.editor.multiplephotoblender.TestHelpers.layOut;
import static photo.editor.multiplephotoblender.TestHelpers.solid;
import static photo.editor.multiplephotoblender.TestHelpers.touch;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import utils.StorageUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.imageblur.BlurActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BlurTest {
    /**
     * A fresh 1080 by 1080 checker for each test, the size the screen scales pictures to.
     */
    private Bitmap checker;

    @Before
    public void reset() {
        // Clears any picture a previous test handed on; noHandedPictureClosesTheScreen needs this
        // field to be null.
        AppConfig.sharedBitmap = null;
        // For example, pixel (15, 5) gives 1 + 0 = 1, which is odd, so it is white; pixel (505,
        // 505) gives 50 + 50 = 100, which is even, so it is black.
        checker = checker(1080, 1080);
        // the save tasks run at once; their results come with the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Black and white squares of 10 px: blurred, they turn grey. */
    private static Bitmap checker(int width, int height) {
        // ARGB_8888, so each pixel can be set and read back at full precision.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, (x / 10 + y / 10) % 2 == 0 ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }

    /** Opens the screen as the collage's Done does, with the picture in AppConfig.sharedBitmap. */
    private static BlurActivity open(Bitmap bitmap) {
        AppConfig.sharedBitmap = bitmap;
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class).setup().get();
        // Lays the screen out before the test reads or touches its views.
        layOut(activity);
        return activity;
    }

    private static void click(BlurActivity activity, int id) {
        activity.findViewById(id).performClick();
        layOut(activity);
    }

    /** A finger drawn along a row of the picture, from x1 to x2, in steps of 20 px. */
    private static void stroke(BlurActivity activity, float x1, float x2, float y) {
        View overlay = activity.blurImageOverlay;
        // Maps picture coordinates into view coordinates through the overlay's current image
        // matrix, so strokes land where they are meant to at any zoom or pan.
        Matrix toView = activity.blurImageOverlay.getImageMatrix();
        for (float x = x1; x <= x2; x += 20) {
            float[] point = {x, y};
            toView.mapPoints(point);
            // For a stroke from 100 to 980, x = 100 sends DOWN, 120 to 960 send MOVE, and 980
            // sends UP because 1000 would pass x2. x1 to x2 should be a multiple of 20 apart, or
            // the last step lands short of x2.
            int action = x == x1 ? MotionEvent.ACTION_DOWN : x + 20 > x2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            touch(overlay, action, point[0], point[1]);
        }
    }

    /** True for a grey that blurred black and white squares give. */
    private static boolean grey(int color) {
        // Only the red channel is checked, since the checker's pixels are grey levels; black gives
        // 0 and white gives 0xFF, so both fall outside 0x50 to 0xB0.
        int red = (color >> 16) & 0xFF;
        return red > 0x50 && red < 0xB0;
    }

    private static int maskAlpha(BlurActivity activity, int x, int y) {
        // The unsigned shift gives the alpha as 0 to 255; 0xFF000000 >>> 24 is 255, while >> would
        // give -1.
        return activity.maskBitmap.getPixel(x, y) >>> 24;
    }

    @Test
    public void opensWithTheHandedPictureAndBothLayersZoomAndPanTogether() {
        // A 2160 px picture comes in as 1080 px, so it is halved.
        BlurActivity activity = open(checker(2160, 2160));
        // The screen clears the static field once it has taken the picture.
        assertNull(AppConfig.sharedBitmap);
        assertEquals(1080, activity.originalBitmap.getWidth());
        Bitmap bottom = ((BitmapDrawable) activity.blurImage.getDrawable()).getBitmap();
        // The bottom view shows the blurred copy itself, grey even where the checker is black or
        // white.
        assertSame(activity.blurredBitmap, bottom);
        assertEquals(1080, bottom.getHeight());
        assertTrue(grey(bottom.getPixel(500, 500)));
        // nothing is blurred until painted
        assertEquals(activity.originalBitmap.getPixel(505, 505), activity.createMergedBitmap().getPixel(505, 505));
        // The screen opens in zoom mode, where touches move the picture rather than paint.
        assertTrue(activity.zoomMode);

        View overlay = activity.blurImageOverlay;
        // The fingers start at 240 and 840, 600 px apart about x = 540, then move out
        // symmetrically to 800 and 1000 px apart.
        touch(overlay, MotionEvent.ACTION_DOWN, 240, 600);
        touch(overlay, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 240, 600, 840, 600);
        touch(overlay, MotionEvent.ACTION_MOVE, 140, 600, 940, 600);
        touch(overlay, MotionEvent.ACTION_MOVE, 40, 600, 1040, 600);
        touch(overlay, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 600, 1040, 600);
        touch(overlay, MotionEvent.ACTION_UP, 40, 600);
        float[] zoomed = new float[9];
        activity.blurImageOverlay.getImageMatrix().getValues(zoomed);
        assertEquals(1.25f, zoomed[Matrix.MSCALE_X], 0.01f);
        // Both image views share the same matrix, so the blurred layer stays aligned under the
        // overlay.
        assertEquals(activity.blurImageOverlay.getImageMatrix(), activity.blurImage.getImageMatrix());

        // One finger moves from 600 to 550 and then to 520, 80 px to the left in all.
        touch(overlay, MotionEvent.ACTION_DOWN, 600, 600);
        touch(overlay, MotionEvent.ACTION_MOVE, 550, 600);
        touch(overlay, MotionEvent.ACTION_MOVE, 520, 600);
        touch(overlay, MotionEvent.ACTION_UP, 520, 600);
        float[] panned = new float[9];
        activity.blurImageOverlay.getImageMatrix().getValues(panned);
        // The pan moves the translation by exactly those 80 px, at the zoomed scale.
        assertEquals(zoomed[Matrix.MTRANS_X] - 80, panned[Matrix.MTRANS_X], 0.01f);
        assertEquals(activity.blurImageOverlay.getImageMatrix(), activity.blurImage.getImageMatrix());
    }

    @Test
    public void noHandedPictureClosesTheScreen() {
        // No handed picture is set, since the field was cleared in reset.
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("Image not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paintsBlurOnAndOffWithTheChosenBrushAndStrengthAndResets() {
        BlurActivity activity = open(checker);
        // blurLayout leaves zoom mode, so touches now paint.
        click(activity, R.id.blurLayout);
        assertFalse(activity.zoomMode);
        assertEquals(View.VISIBLE, activity.blurOptionsLayout.getVisibility());
        // A stroke along row 300; row 500 is not touched.
        stroke(activity, 100, 980, 300);
        Bitmap merged = activity.createMergedBitmap();
        assertTrue(grey(merged.getPixel(505, 300)));
        assertEquals(checker.getPixel(505, 500), merged.getPixel(505, 500));

        // the brush: 20 to 90 px wide; 30 px off the line only the wide one reaches
        SeekBar brush = activity.findViewById(R.id.brushsize_seekbar);
        // The bar reads 0 for 20 px and 70 for 90 px. A 90 px brush reaches 45 px each side, so y
        // = 630 is covered; at 0 it reaches 10 px, so y = 930 is not. Painted mask pixels have low
        // alpha.
        brush.setProgress(70);
        stroke(activity, 100, 980, 600);
        assertTrue(maskAlpha(activity, 540, 630) < 0x80);
        brush.setProgress(0);
        stroke(activity, 100, 980, 900);
        assertTrue(maskAlpha(activity, 540, 930) > 0x80);

        // a weak blur, from the bar once let go; earlier strokes keep theirs
        SeekBar strength = activity.findViewById(R.id.blur_seekbar);
        // A change made from code doesn't run the blur. The stop-touch callback applies it, so the
        // test calls it directly.
        strength.setProgress(2);
        activity.onStopTrackingTouch(strength);
        // The bottom view now shows the recomputed blurred copy.
        assertSame(activity.blurredBitmap, ((BitmapDrawable) activity.blurImage.getDrawable()).getBitmap());
        stroke(activity, 100, 980, 800);
        merged = activity.createMergedBitmap();
        // Pixels (505, 805) and (500, 800) are both black: 50 + 80 is even. At this weak strength,
        // the pixel 5 px inside its square keeps its colour, while the one on the square's corner
        // changes.
        assertEquals(checker.getPixel(505, 805), merged.getPixel(505, 805));
        assertNotEquals(checker.getPixel(500, 800), merged.getPixel(500, 800));
        // Row 300 keeps the strong blur it was painted with.
        assertTrue(grey(merged.getPixel(505, 300)));

        // unblur: the original comes back where the finger goes
        click(activity, R.id.undoLayout);
        // In unblur mode the strength bar is hidden.
        assertEquals(View.INVISIBLE, activity.intensityOptionLayout.getVisibility());
        brush.setProgress(70);
        stroke(activity, 100, 540, 300);
        merged = activity.createMergedBitmap();
        // Unblurring x 100 to 540 on row 300 restores the original at x 305, while x 805 stays
        // grey.
        assertEquals(checker.getPixel(305, 305), merged.getPixel(305, 305));
        assertTrue(grey(merged.getPixel(805, 300)));

        // reset asks first; "Do It" shows the picture as it came, in zoom mode
        click(activity, R.id.resetLayout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's result is posted, so the looper must run before the effect can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        // Declining the reset keeps the painted blur.
        assertTrue(grey(activity.createMergedBitmap().getPixel(805, 300)));
        click(activity, R.id.resetLayout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.zoomMode);
        // Accepting the reset brings back the picture as it came, in zoom mode.
        assertTrue(activity.createMergedBitmap().sameAs(checker));
    }

    @Test
    public void shareHandsOnDoneAndSaveWriteAndCancelAsksBeforeLeaving() {
        BlurActivity activity = open(checker);
        click(activity, R.id.blurLayout);
        stroke(activity, 100, 980, 300);
        Bitmap merged = activity.createMergedBitmap();

        click(activity, R.id.shareLayout);
        // Share hands the merged picture on through the static field.
        assertTrue(AppConfig.sharedBitmap.sameAs(merged));
        // a second tap within the second shares nothing; after it, it shares again
        AppConfig.sharedBitmap = null;
        click(activity, R.id.shareLayout);
        assertNull(AppConfig.sharedBitmap);
        // Once the one-second guard has passed, a tap is accepted again. The editing screen
        // started by the first tap is checked here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ProPhotoEditing.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.shareLayout);
        assertTrue(AppConfig.sharedBitmap.sameAs(merged));

        click(activity, R.id.main_save);
        // The save task ran inline; idling delivers its result.
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = StorageUtils.getOutputFolder(activity).listFiles((dir, name) -> name.startsWith("Blur_"));
        assertEquals(1, saved.length);
        // The saved file decodes to the same pixels as the merged picture, and the progress
        // overlay is hidden afterwards.
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).sameAs(merged));
        assertEquals(View.GONE, activity.progressBarLayout.getVisibility());
        assertFalse(activity.isFinishing());

        // cancel closes the panel first, then asks
        click(activity, R.id.main_cancel);
        // The first cancel closes the open option panel.
        assertEquals(View.GONE, activity.blurOptionsLayout.getVisibility());
        click(activity, R.id.main_cancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining the leave dialog keeps the screen open; Back then asks again, and accepting
        // closes the screen.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        BlurActivity done = open(checker);
        click(done, R.id.blurLayout);
        click(done, R.id.closeblurOptions);
        assertEquals(View.GONE, done.blurOptionsLayout.getVisibility());
        click(done, R.id.done);
        shadowOf(Looper.getMainLooper()).idle();
        // Done saves as well, so a second Blur_ file joins the first in the same output folder,
        // and the screen closes.
        assertEquals(2, StorageUtils.getOutputFolder(activity).listFiles((dir, name) -> name.startsWith("Blur_")).length);
        assertTrue(done.isFinishing());
    }

    @Test
    public void theCollagesDoneOpensTheBlurScreenWithTheCollage() throws Exception {
        // The collage's Done starts the blur screen when given feature 4.
        Intent next = shadowOf(collageDone(4, solid(400, 400, 0xFFE53935))).getNextStartedActivity();
        assertEquals(BlurActivity.class.getName(), next.getComponent().getClassName());
        BlurActivity blur = Robolectric.buildActivity(BlurActivity.class, next).setup().get();
        assertFalse(blur.isFinishing());
        // The blur screen opens with the collage's red rendering.
        assertEquals(0xFFE53935, blur.originalBitmap.getPixel(10, 10));
    }
}
