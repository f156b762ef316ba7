/*
 * Robolectric tests of the collage screen. Each test fills the static imagePaths, layoutType and
 * pieceSize before building the activity, as the home screen does, then idles so the pictures load
 * into the puzzle view's pieces. The tests work the option panels through clicks and list item
 * picks: layouts, background colour, pattern, gradient and blur, border, corner and padding bars,
 * and piece flip, rotate and replace. They check the view's pieces, drawables and rendered pixels.
 * Static adapter selections and AppConfig fields carry over between tests, so reset puts them back
 * first.
 */
package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.multiplephotoblender.TestHelpers.cachedPng;
import static photo.editor.multiplephotoblender.TestHelpers.clickItem;
import static photo.editor.multiplephotoblender.TestHelpers.draw;
import static photo.editor.multiplephotoblender.TestHelpers.items;
import static photo.editor.multiplephotoblender.TestHelpers.seek;
import static photo.editor.multiplephotoblender.TestHelpers.solid;
import static photo.editor.multiplephotoblender.TestHelpers.touch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import utils.StorageUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import adapters.ColorAdapter;
import adapters.PatternAdapter;
import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import z6.PuzzlePiece;
import z6.PuzzleView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollageTest {
    /**
     * Picture i takes COLORS[i % 5], so its pixels show which pick a piece holds; pick 0 is red.
     */
    private static final int[] COLORS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA};

    @Before
    public void reset() {
        // These statics keep their values across tests; one test sets selectedFeature to 1 before
        // pressing Done.
        ColorAdapter.selectedPosition = -1;
        AppConfig.sharedBitmap = null;
        AppConfig.selectedFeature = 0;
    }

    /** Opens the collage as the home screen does: the picked paths, their count and the layout family. */
    private CollageMakerActivity open(int pictures, int pieceSize) throws Exception {
        ArrayList<Object> paths = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            // Each pick is a 40 by 30 solid PNG in the cache, so pieces must scale it to fill
            // their areas.
            paths.add(cachedPng("pick" + i + ".png", solid(40, 30, COLORS[i % COLORS.length])).getPath());
        }
        CollageMakerActivity.imagePaths = paths;
        // layoutType takes the picture count; pieceSize picks the family of layouts.
        CollageMakerActivity.layoutType = pictures;
        CollageMakerActivity.pieceSize = pieceSize;
        CollageMakerActivity activity = Robolectric.buildActivity(CollageMakerActivity.class).setup().get();
        // Lets the pictures load into the pieces before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PuzzlePiece select(CollageMakerActivity activity, int index) {
        PuzzlePiece piece = activity.puzzleView.getPuzzlePieces().get(index);
        // A tap at an area's centre selects that piece; the view reports it as the handling piece.
        touch(activity.puzzleView, MotionEvent.ACTION_DOWN, piece.getArea().centerX(), piece.getArea().centerY());
        touch(activity.puzzleView, MotionEvent.ACTION_UP, piece.getArea().centerX(), piece.getArea().centerY());
        return activity.puzzleView.getHandlingPiece();
    }

    @Test
    public void opensWithThePicturesLaidOutAndHidesTheOverlay() throws Exception {
        CollageMakerActivity activity = open(3, 0);
        PuzzleView view = activity.puzzleView;
        assertEquals(3, activity.getPuzzleLayout().getAreaCount());
        assertEquals(3, view.getPuzzlePieces().size());
        // With three pictures the list offers 12 layouts.
        assertEquals(12, items(activity.findViewById(R.id.puzzle_list)).size());
        assertEquals(View.VISIBLE, activity.progressBarLayout.getVisibility());
        // The loading overlay is hidden only after a second has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.progressBarLayout.getVisibility());
    }

    @Test
    public void everyAreaGetsAPictureWhateverTheCount() throws Exception {
        // one picture repeats over the two areas of the first layout
        CollageMakerActivity one = open(1, 0);
        // One picture with the first layout fills both of its areas.
        assertEquals(2, one.puzzleView.getPuzzlePieces().size());
        // five pictures picked where only slant layouts were asked for: the straight five-piece layout
        assertEquals(5, open(5, 0).puzzleView.getPuzzlePieces().size());
        // no pictures at all: the app icon fills the layout
        CollageMakerActivity.imagePaths = null;
        CollageMakerActivity.layoutType = 4;
        CollageMakerActivity.pieceSize = 1;
        CollageMakerActivity empty = Robolectric.buildActivity(CollageMakerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, empty.puzzleView.getPuzzlePieces().size());
    }

    @Test
    public void anotherLayoutFromTheListRebuildsTheCollage() throws Exception {
        CollageMakerActivity activity = open(1, 0);
        activity.findViewById(R.id.Op_layout).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_LL).getVisibility());
        // Item 9 is a nine-area layout, and each area gets a piece even with one picture.
        clickItem(activity.findViewById(R.id.puzzle_list), 9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, activity.getPuzzleLayout().getAreaCount());
        assertEquals(9, activity.puzzleView.getPuzzlePieces().size());
        // a layout of its own, at the collage's size: the list's instance stays at its preview's size
        assertEquals(activity.puzzleView.getWidth(), activity.getPuzzleLayout().getOuterBounds().width(), 0.5f);
    }

    @Test
    public void backgroundColourPatternAndGradient() throws Exception {
        CollageMakerActivity activity = open(2, 0);
        PuzzleView view = activity.puzzleView;
        activity.findViewById(R.id.OP_color).performClick();
        clickItem(activity.findViewById(R.id.colorHV), 3);
        // Item 3 sets a plain colour taken from the screen's colour table.
        assertEquals(activity.getColors()[3], ((ColorDrawable) view.getBackground()).getColor());

        activity.findViewById(R.id.OP_patturn).performClick();
        clickItem(activity.findViewById(R.id.patternHV), 5);
        // A pattern clears the colour selection.
        assertEquals(-1, ColorAdapter.selectedPosition);
        Bitmap tiled = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The pattern is tiled into a bitmap the size of the whole view.
        assertEquals(view.getWidth(), tiled.getWidth());
        assertEquals(view.getHeight(), tiled.getHeight());

        activity.findViewById(R.id.OP_gradient).performClick();
        GradientDrawable gradient = (GradientDrawable) view.getDrawable();
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, gradient.getOrientation());
        int[] colors = gradient.getColors();
        activity.findViewById(R.id.newgradient).performClick();
        // Each newgradient click moves to the next orientation: TOP_BOTTOM is followed by TR_BL.
        assertEquals(GradientDrawable.Orientation.TR_BL, ((GradientDrawable) view.getDrawable()).getOrientation());
        activity.findViewById(R.id.randomgradient).performClick();
        // The random gradient gives new colours, compared as a pair.
        assertNotEquals(colors[0] + "," + colors[1], activity.getGradientColors()[0] + "," + activity.getGradientColors()[1]);
        // 1 + 7 = 8 clicks in all. GradientDrawable has eight orientations, so the cycle comes
        // back to TOP_BOTTOM.
        for (int i = 0; i < 7; i++) {
            activity.findViewById(R.id.newgradient).performClick();
        }
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, ((GradientDrawable) view.getDrawable()).getOrientation());

        // the blur list holds the collage's pictures: the second, red and blue halves, blurred
        Bitmap halves = solid(40, 30, COLORS[0]);
        Paint blue = new Paint();
        blue.setColor(COLORS[2]);
        new Canvas(halves).drawRect(20, 0, 40, 30, blue);
        // Overwrites pick 1's file after opening; the blur list reads the collage's picture from
        // its path, so it uses the new halves.
        cachedPng("pick1.png", halves);
        activity.findViewById(R.id.OP_blur).performClick();
        clickItem(activity.findViewById(R.id.cutebgHV), 1);
        // Picking a blurred picture clears the pattern selection.
        assertEquals(-1, PatternAdapter.selectedPosition);
        Bitmap blurred = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int y = blurred.getHeight() / 2;
        assertEquals(COLORS[0], blurred.getPixel(0, y));
        assertEquals(COLORS[2], blurred.getPixel(blurred.getWidth() - 1, y));
        int middle = Color.red(blurred.getPixel(blurred.getWidth() / 2, y));
        // Both edges keep pure red and blue, while the middle mixes them. Its red channel lies
        // between blue's 0x1E and red's 0xE5.
        assertTrue(middle > Color.red(COLORS[2]) && middle < Color.red(COLORS[0]));
    }

    @Test
    public void borderWidthCornerRadiusAndPadding() throws Exception {
        CollageMakerActivity activity = open(2, 1);
        activity.findViewById(R.id.Op_border).performClick();
        SeekBar degree = activity.findViewById(R.id.degree_seek_bar);
        // Border mode turns the lines on and gives the bar a range of 0 to 30.
        activity.findViewById(R.id.btn_border).performClick();
        assertTrue(activity.puzzleView.getNeedDrawLine());
        assertEquals(30, degree.getMax());
        // The bar's listener applies only user moves, so the value goes in through seek.
        seek(degree, 20);
        assertEquals(20, activity.puzzleView.getLineSize());

        activity.findViewById(R.id.btn_corner).performClick();
        // Corner mode reuses the same bar with a range of 0 to 100.
        assertEquals(100, degree.getMax());
        seek(degree, 40);
        assertEquals(40f, activity.puzzleView.getPieceRadian(), 0f);
        // The corner radius leaves the line size at 20.
        assertEquals(20, activity.puzzleView.getLineSize());
        activity.findViewById(R.id.btn_border).performClick();
        activity.findViewById(R.id.btn_corner).performClick();
        // Switching modes keeps the radius.
        assertEquals(40f, activity.puzzleView.getPieceRadian(), 0f);
        activity.findViewById(R.id.btn_corner).performClick();
        // A second press of corner while in corner mode hides the bar.
        assertEquals(View.INVISIBLE, degree.getVisibility());

        seek(activity.findViewById(R.id.seekbarpadding), 25);
        // the first area's edge lies 25 px inside the collage's
        float edge = activity.getPuzzleLayout().getOuterBounds().left;
        // A padding of 25 moves the first area 25 px inside the layout's outer edge.
        assertEquals(edge + 25, activity.puzzleView.getPuzzlePieces().get(0).getArea().getAreaRect().left, 0.01f);
    }

    @Test
    public void selectedPieceIsReplacedRotatedAndFlipped() throws Exception {
        CollageMakerActivity activity = open(2, 1);
        PuzzlePiece piece = select(activity, 0);
        assertNotNull(piece);
        // Selecting a piece shows the editing options.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editingoptionLL).getVisibility());

        activity.findViewById(R.id.btn_flip_horizontal).performClick();
        float[] values = new float[9];
        piece.getMatrix().getValues(values);
        // A horizontal flip makes the piece matrix's x scale negative; a vertical flip does the
        // same to its y scale.
        assertTrue(values[Matrix.MSCALE_X] < 0);
        activity.findViewById(R.id.btn_flip_vertical).performClick();
        piece.getMatrix().getValues(values);
        assertTrue(values[Matrix.MSCALE_Y] < 0);

        float angle = piece.getMatrixAngle();
        activity.findViewById(R.id.btn_rotate).performClick();
        // Rotate turns the piece by 90 degrees; taking the result mod 180 lets 90 and 270 both
        // pass.
        assertEquals(90f, Math.abs(piece.getMatrixAngle() - angle) % 180, 0.5f);
        piece.updateMappedBound();
        RectF area = new RectF(piece.getArea().getAreaRect());
        // Inset by half a pixel so rounding at the edges cannot fail the check that the rotated
        // picture still covers its area.
        area.inset(0.5f, 0.5f);
        assertTrue(piece.getMappedBound().contains(area));

        activity.findViewById(R.id.btn_replace).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File chosen = cachedPng("chosen.png", solid(40, 30, 0xFF00FFFF));
        // The gallery result runs the replace load for the selected piece.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        // The area's centre now draws the chosen cyan picture.
        assertEquals(0xFF00FFFF, draw(activity.puzzleView).getPixel((int) piece.getArea().centerX(), (int) piece.getArea().centerY()));
        // The piece keeps the same object; only its picture is swapped.
        assertSame(piece, activity.puzzleView.getPuzzlePieces().get(0));
    }

    @Test
    public void backClosesThePanelThenAsksBeforeLeaving() throws Exception {
        CollageMakerActivity activity = open(2, 0);
        activity.findViewById(R.id.OP_color).performClick();
        activity.onBackPressed();
        // Back first closes the colour panel and brings back the footer.
        assertEquals(View.GONE, activity.optionLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.footerLayout.getVisibility());

        // The back button then asks before leaving.
        TestHelpers.asksBeforeLeaving(activity, () -> activity.findViewById(R.id.back).performClick());
    }

    @Test
    public void saveWritesTheCollageAndDoneRendersItForTheNextScreen() throws Exception {
        CollageMakerActivity activity = open(3, 0);
        select(activity, 0);
        activity.findViewById(R.id.save).performClick();
        // Save writes one Collage_ file at the view's width.
        File[] saved = StorageUtils.getOutputFolder(activity).listFiles((dir, name) -> name.startsWith("Collage_"));
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(activity.puzzleView.getWidth(), png.getWidth());
        // Saving deselects the piece, so no selection frame is drawn into the file.
        assertEquals(null, activity.puzzleView.getHandlingPiece());
        // the layout's margins are the screen's white, not holes
        assertEquals(0xFFFFFFFF, png.getPixel(0, 0));

        // Feature 1 sends Done to the editing screen.
        AppConfig.selectedFeature = 1;
        activity.findViewById(R.id.done).performClick();
        assertEquals(activity.puzzleView.getHeight(), AppConfig.sharedBitmap.getHeight());
        PuzzlePiece first = activity.puzzleView.getPuzzlePieces().get(0);
        // The rendering handed on shows the first picture at the first piece's centre.
        assertEquals(COLORS[0], AppConfig.sharedBitmap.getPixel((int) first.getArea().centerX(), (int) first.getArea().centerY()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProPhotoEditing.class.getName(), next.getComponent().getClassName());
        // The editing screen opens with that picture and stays open.
        assertFalse(Robolectric.buildActivity(ProPhotoEditing.class, next).setup().get().isFinishing());
    }
}
