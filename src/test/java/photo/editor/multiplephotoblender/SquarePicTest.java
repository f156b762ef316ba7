/*
 * Robolectric tests for the square-picture screen, which fits a handed-over photo into a square as
 * wide as the screen (360 dp at xxhdpi, so 1080 px) over a blurred copy of it. Each test stores
 * the picture in AppConfig.selectedBitmap, builds the activity and forces a layout so that sizes
 * and pixels can be read. The tests check finger moves and pinches, background colour, pattern,
 * gradient, blur and picked pictures, padding and border, and the save, done and back buttons.
 * reset() clears the static adapter selections and AppConfig bitmaps, which would otherwise carry
 * over between tests.
 */
package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.multiplephotoblender.TestHelpers.cachedPng;
import static photo.editor.multiplephotoblender.TestHelpers.clickItem;
import static photo.editor.multiplephotoblender.TestHelpers.collageDone;
import static photo.editor.multiplephotoblender.TestHelpers.layOut;
import static photo.editor.multiplephotoblender.TestHelpers.touch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import utils.StorageUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import adapters.ColorAdapter;
import adapters.ColorSelectionState;
import adapters.PatternAdapter;
import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import photo.editor.multiplephotoblender.activities.CropImageActivitySqurePic;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SquarePicTest {
    /**
     * Two clearly different colours, so a read pixel shows which half of the picture, or which
     * border, lies there.
     */
    private static final int RED = 0xFFE53935;
    private static final int BLUE = 0xFF1E88E5;

    @Before
    public void reset() {
        ColorAdapter.selectedPosition = -1;
        PatternAdapter.selectedPosition = -1;
        ColorSelectionState.selectedPosition = -1;
        AppConfig.selectedBitmap = null;
        AppConfig.sharedBitmap = null;
        AppConfig.bitmap = null;
    }

    /** A width x height picture, red on the left half and blue on the right. */
    private static Bitmap picture(int width, int height) {
        // Columns with x < width / 2 are red; for width 1080, columns 0 to 539 are red and 540 to
        // 1079 blue.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, x < width / 2 ? RED : BLUE);
            }
        }
        return bitmap;
    }

    /** Opens the screen as the collage's Done does, with the picture in AppConfig.selectedBitmap. */
    private static SqurepicActivity open(Bitmap bitmap) {
        AppConfig.selectedBitmap = bitmap;
        SqurepicActivity activity = Robolectric.buildActivity(SqurepicActivity.class).setup().get();
        // Without a forced layout the views would still report zero sizes.
        layOut(activity);
        return activity;
    }

    private static int tint(SqurepicActivity activity) {
        // Throws if the background has no filter or a different kind of filter; a tint of 0 is how
        // the tests detect that a tint was cleared.
        return ((PorterDuffColorFilter) activity.bgImageView.getColorFilter()).getColor();
    }

    @Test
    public void opensWithThePhotoInAScreenWideSquareOverItsBlurredCopyAndTheFingersMoveIt() {
        // Scaled to fit the 1080 px width, the 2160 x 1440 picture is halved to 1080 x 720.
        SqurepicActivity activity = open(picture(2160, 1440));
        assertNull(AppConfig.selectedBitmap);
        assertEquals(1080, activity.squareFrame.getWidth());
        assertEquals(1080, activity.squareFrame.getHeight());
        Bitmap photo = ((BitmapDrawable) activity.squareImageView.getDrawable()).getBitmap();
        assertEquals(1080, photo.getWidth());
        assertEquals(720, photo.getHeight());
        // the blurred copy is made at 40 % of the photo
        Bitmap background = ((BitmapDrawable) activity.bgImageView.getDrawable()).getBitmap();
        // 40 % of 1080 x 720 is 432 x 288.
        assertEquals(432, background.getWidth());
        assertEquals(288, background.getHeight());
        assertEquals(View.VISIBLE, activity.mainOptionLayout.getVisibility());
        assertEquals(View.GONE, activity.optionLayout.getVisibility());

        // the frame hands the events on in the photo's own, moving coordinates
        View frame = activity.squareFrame;
        touch(frame, MotionEvent.ACTION_DOWN, 100, 400);
        touch(frame, MotionEvent.ACTION_MOVE, 150, 430);
        touch(frame, MotionEvent.ACTION_MOVE, 200, 460);
        // The total move from (100, 400) to (200, 460) is (100, 60), reached in two steps of (50,
        // 30).
        assertEquals(100f, activity.squareImageView.getTranslationX(), 0.01f);
        assertEquals(60f, activity.squareImageView.getTranslationY(), 0.01f);
        // POINTER_DOWN with pointer index 1 shifted into the action puts a second finger down at
        // (600, 500), 200 px from the first.
        touch(frame, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 500, 600, 500);
        touch(frame, MotionEvent.ACTION_MOVE, 300, 500, 700, 500);
        touch(frame, MotionEvent.ACTION_MOVE, 200, 500, 800, 500);
        assertEquals(3f, activity.squareImageView.getScaleX(), 0.01f);
        // The finger gap grows from 200 to 400 to 600 px, and the scale follows that ratio: 600 /
        // 200 = 3.
        assertEquals(3f, activity.squareImageView.getScaleY(), 0.01f);
    }

    @Test
    public void noHandedPictureClosesTheScreen() {
        // reset() has nulled AppConfig.selectedBitmap, so this build has no picture to show.
        SqurepicActivity activity = Robolectric.buildActivity(SqurepicActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("Can not Handle This Image Please Choose Another One !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundColourPatternGradientBlurAndAPickedPicture() throws Exception {
        SqurepicActivity activity = open(picture(600, 400));
        // a selection left in the shared state by another screen must not break a tap
        ColorSelectionState.selectedPosition = 2;
        activity.findViewById(R.id.OP_color).performClick();
        assertEquals(View.VISIBLE, activity.colorLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.mainOptionLayout.getVisibility());
        clickItem(activity.findViewById(R.id.colorHV), 3);
        // The colour is applied as a tint filter on the background, and the tap clears the
        // leftover shared selection.
        assertEquals(activity.androidColors[3], tint(activity));
        assertEquals(-1, ColorSelectionState.selectedPosition);

        activity.findViewById(R.id.OP_patturn).performClick();
        clickItem(activity.findViewById(R.id.patternHV), 5);
        assertEquals(-1, ColorAdapter.selectedPosition);
        // A pattern clears the colour selection and sets the tint to 0.
        assertEquals(0, tint(activity));
        Bitmap tiled = ((BitmapDrawable) activity.bgImageView.getDrawable()).getBitmap();
        // The tiled bitmap is built at the square's 1080 px width.
        assertEquals(1080, tiled.getWidth());
        Bitmap tile = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ptn_6);
        // The tile repeats from the origin, so one tile width to the right, pixel (tile width, 0)
        // matches the tile's own (0, 0).
        assertEquals(tile.getPixel(0, 0), tiled.getPixel(tile.getWidth(), 0));

        clickItem(activity.findViewById(R.id.colorHV), 1);
        activity.findViewById(R.id.OP_gradient).performClick();
        // The colour chosen first is dropped when a gradient is applied, leaving a tint of 0.
        assertEquals(0, tint(activity));
        GradientDrawable gradient = (GradientDrawable) activity.bgImageView.getDrawable();
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, gradient.getOrientation());
        assertEquals(activity.gradientColors[0], gradient.getColors()[0]);
        activity.findViewById(R.id.newgradient).performClick();
        assertEquals(GradientDrawable.Orientation.TR_BL, ((GradientDrawable) activity.bgImageView.getDrawable()).getOrientation());
        int[] colors = ((GradientDrawable) activity.bgImageView.getDrawable()).getColors();
        activity.findViewById(R.id.randomgradient).performClick();
        // The two colours are compared as a pair, so the test passes if either of them changed.
        assertNotEquals(colors[0] + "," + colors[1], activity.gradientColors[0] + "," + activity.gradientColors[1]);

        // the blur takes radii 1 to 25 only: the bar's 0 is blurred at 1
        activity.findViewById(R.id.OP_blur).performClick();
        SeekBar blur = activity.findViewById(R.id.blurseekbar);
        blur.setProgress(0);
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        // The blurred copy is built at 40 % of the 600 px picture: 240 px wide.
        assertEquals(240, ((BitmapDrawable) activity.bgImageView.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.OP_bgs).performClick();
        activity.findViewById(R.id.addbg).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = cachedPng("chosen.png", picture(2160, 2160));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivitySqurePic.class.getName(), crop.getComponent().getClassName());
        // A picked background goes to the crop screen first, with the loaded picture waiting in
        // AppConfig.bitmap.
        assertNotNull(AppConfig.bitmap);
        // the crop screen hands the cropped picture back in AppConfig.bitmap
        Bitmap cropped = picture(300, 300);
        AppConfig.bitmap = cropped;
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        // The cropped bitmap is shown as is, and the shared field is cleared afterwards.
        assertSame(cropped, ((BitmapDrawable) activity.bgImageView.getDrawable()).getBitmap());
        assertNull(AppConfig.bitmap);

        activity.findViewById(R.id.original_img_icon).performClick();
        // The original icon returns to the 240 px blurred copy of the photo.
        assertEquals(240, ((BitmapDrawable) activity.bgImageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void paddingAndBorderColourFrameThePhoto() {
        SqurepicActivity activity = open(picture(1080, 720));
        activity.findViewById(R.id.OP_enhance).performClick();
        // Here OP_enhance opens the padding and border panel, not an editor.
        assertEquals(View.VISIBLE, activity.borderColorLayout.getVisibility());
        activity.paddingSeekBar.setProgress(40);
        clickItem(activity.findViewById(R.id.border_colorHV), 2);
        int border = activity.androidColors[2];
        // The border is the image view's background colour, which shows through the padding.
        assertEquals(border, ((ColorDrawable) activity.squareImageView.getBackground()).getColor());
        layOut(activity);

        Bitmap square = SqurepicActivity.captureLayout(activity.squareFrame);
        // a 40 px frame around the photo, which fills the width of the square
        int top = activity.squareImageView.getTop();
        // The photo gets 1080 - 2 * 40 = 1000 px of width, so its height is 1000 * 720 / 1080 =
        // 666 px; adding 80 px of padding gives 746 px, with a tolerance of 1 for rounding.
        assertEquals(1000 * 720 / 1080 + 80, activity.squareImageView.getHeight(), 1);
        assertEquals(border, square.getPixel(20, 540));
        assertEquals(border, square.getPixel(540, top + 20));
        // 20 px above the image view's top lies outside the view, so the border colour must not
        // appear there.
        assertNotEquals(border, square.getPixel(540, top - 20));
        assertEquals(RED, square.getPixel(60, 540));
        // Inside the 40 px frame the photo starts at x = 40, so x = 60 is in the red half and x =
        // 1020 in the blue half, which ends at x = 1040.
        assertEquals(BLUE, square.getPixel(1020, 540));
    }

    @Test
    public void saveWritesTheSquareDoneHandsItOnAndBackAsksBeforeLeaving() {
        SqurepicActivity activity = open(picture(1080, 720));
        activity.saveButton.performClick();
        // Only files named with the Square_ prefix are counted, so other files in the output
        // folder are ignored.
        File[] saved = StorageUtils.getOutputFolder(activity).listFiles((dir, name) -> name.startsWith("Square_"));
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(1080, png.getWidth());
        assertEquals(1080, png.getHeight());
        // The save is the full 1080 x 1080 square, and x = 100 falls in the photo's red left half.
        assertEquals(RED, png.getPixel(100, 540));

        activity.doneButton.performClick();
        assertEquals(1080, AppConfig.sharedBitmap.getHeight());
        // Done hands a 1080 px tall capture of the square to the editor through
        // AppConfig.sharedBitmap.
        assertEquals(BLUE, AppConfig.sharedBitmap.getPixel(1000, 540));
        assertEquals(ProPhotoEditing.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.OP_color).performClick();
        // Back from a sub-panel only restores the main options; the helper then checks that back
        // from there asks before leaving.
        activity.backButton.performClick();
        assertEquals(View.VISIBLE, activity.mainOptionLayout.getVisibility());
        assertEquals(View.GONE, activity.optionLayout.getVisibility());
        TestHelpers.asksBeforeLeaving(activity, activity.backButton::performClick);
    }

    @Test
    public void theCollagesDoneOpensTheSquarePicWithTheCollage() throws Exception {
        Intent next = shadowOf(collageDone(2, picture(400, 400))).getNextStartedActivity();
        assertEquals(SqurepicActivity.class.getName(), next.getComponent().getClassName());
        // The collage's handover does not go through AppConfig.sharedBitmap.
        assertNull(AppConfig.sharedBitmap);
        SqurepicActivity square = Robolectric.buildActivity(SqurepicActivity.class, next).setup().get();
        // The screen built from the collage's intent stays open, so it received a picture, and
        // scales it to the square's 1080 px width.
        assertTrue(!square.isFinishing());
        assertEquals(1080, ((BitmapDrawable) square.squareImageView.getDrawable()).getBitmap().getWidth());
    }
}
