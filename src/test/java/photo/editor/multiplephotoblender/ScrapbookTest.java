/*
 * Robolectric tests that drive the scrapbook screen through its own views and check what it shows,
 * starts and saves. Each test hands a photo over in the static AppConfig.bitmap before the
 * activity is built, then waits for the delayed loading before reading stickers or panels. Static
 * fields on AppConfig and the adapters outlive a single test, so reset() puts them back before
 * each one. The cases cover the arrival from a finished collage, adding and adjusting stickers,
 * frame ratios, background choices, saving and hand-off, leaving the screen and inputs the screen
 * rejects.
 */
package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.multiplephotoblender.TestHelpers.asksBeforeLeaving;
import static photo.editor.multiplephotoblender.TestHelpers.cachedPng;
import static photo.editor.multiplephotoblender.TestHelpers.clickItem;
import static photo.editor.multiplephotoblender.TestHelpers.collageDone;
import static photo.editor.multiplephotoblender.TestHelpers.draw;
import static photo.editor.multiplephotoblender.TestHelpers.idle;
import static photo.editor.multiplephotoblender.TestHelpers.solid;
import static photo.editor.multiplephotoblender.TestHelpers.touch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import utils.StorageUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adapters.ColorAdapter;
import adapters.PatternAdapter;
import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import photo.editor.multiplephotoblender.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.multiplephotoblender.activities.CropImageActivitySqurePic;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScrapbookTest {
    /**
     * Kept as a field so a test can drive the lifecycle later, as the enhance test does with
     * pause() and resume().
     */
    private ActivityController<ScrapbookActivity> controller;

    @Before
    public void reset() {
        // These statics are shared between activities, so a value left by an earlier test would
        // otherwise change what the next screen loads or which list item starts out selected.
        AppConfig.bitmap = null;
        AppConfig.sharedBitmap = null;
        // -1 means no item is selected; the tests later expect these to fall back to -1 when
        // another background kind is chosen.
        ColorAdapter.selectedPosition = -1;
        PatternAdapter.selectedPosition = -1;
    }

    /**
     * Passing null reaches the refusal path. setup() runs the activity through onCreate, which
     * reads AppConfig.bitmap, so the photo must be stored first.
     */
    private ScrapbookActivity start(Bitmap photo) {
        AppConfig.bitmap = photo;
        controller = Robolectric.buildActivity(ScrapbookActivity.class).setup();
        // The progress panel stays visible and no sticker exists until the delayed work has run,
        // so without this idle the sticker assertions would fail.
        idle(600);
        return controller.get();
    }

    /**
     * Renders the view into a bitmap and reads its middle pixel, which is the colour a user would
     * see at the centre.
     */
    private static int centre(View view) {
        return draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static Bitmap background(ScrapbookActivity a) {
        // Only valid while the background is a bitmap; with a gradient drawable this cast throws,
        // so callers use it only before or after gradients.
        return ((BitmapDrawable) a.backgroundImage.getDrawable()).getBitmap();
    }

    /**
     * The colour that marks the selected ratio label.
     */
    private static int accent(Activity a) {
        return ContextCompat.getColor(a, R.color.colorAccent);
    }

    @Test
    public void collageDoneOpensTheScrapbookWithThePhotoAsAStickerOnItsBlurredCopy() throws Exception {
        CollageMakerActivity collage = collageDone(3, solid(60, 40, 0xFFCC3333));
        Intent next = shadowOf(collage).getNextStartedActivity();
        assertEquals(ScrapbookActivity.class.getName(), next.getComponent().getClassName());
        Bitmap handed = AppConfig.bitmap;
        // The collage is captured at its view's width, and that same bitmap is what the scrapbook
        // receives.
        assertEquals(collage.puzzleView.getWidth(), handed.getWidth());

        controller = Robolectric.buildActivity(ScrapbookActivity.class, next).setup();
        ScrapbookActivity a = controller.get();
        // The activity takes the bitmap out of AppConfig and clears the field, so a stale photo
        // cannot reach a later screen.
        assertNull(AppConfig.bitmap);
        assertEquals(4, AppConfig.currentScreen);
        // The background is the blurred copy, built at 40 % of the photo's width; for a 1080 px
        // photo that is Math.round(432.0) = 432.
        assertEquals(Math.round(handed.getWidth() * 0.4f), background(a).getWidth());
        assertNotNull(a.originalImageIcon.getDrawable());
        // Right after setup the sticker has not been placed yet, and the 1:1 label is already
        // highlighted as the starting ratio.
        assertEquals(View.VISIBLE, a.progressPanel.getVisibility());
        assertEquals(accent(a), ((TextView) a.findViewById(R.id.tv_1_1)).getCurrentTextColor());

        idle(600);
        assertEquals(View.GONE, a.progressPanel.getVisibility());
        // The first photo sticker is the frame's second child; child 0 is not a sticker here.
        StickerView sticker = (StickerView) a.squarePicFrame.getChildAt(1);
        // assertSame checks that the sticker holds the very bitmap instance that was handed over.
        assertSame(handed, sticker.getComponentInfo().bitmap);
        assertSame(sticker, a.currentSticker);
        assertEquals(View.VISIBLE, a.borderColorPanel.getVisibility());
    }

    @Test
    public void addedPhotoIsCroppedPlacedAndAdjusted() throws Exception {
        ScrapbookActivity a = start(solid(300, 200, 0xFF3366CC));
        StickerView first = (StickerView) a.currentSticker;
        a.findViewById(R.id.addImage).performClick();
        // Tapping add starts a gallery pick and waits for its result.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.fromFile(cachedPng("added.png", solid(60, 40, 0xFF00FF00)));
        // Feeding the pick result back makes the activity decode the file into AppConfig.bitmap
        // (60 px wide), record its uri and then start the crop screen.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivitySqurePic.class.getName(), crop.getComponent().getClassName());
        assertEquals(uri, AppConfig.imageUri);
        assertTrue(AppConfig.imagePicked);
        assertEquals(60, AppConfig.bitmap.getWidth());

        // The crop screen is built from the intent it was started with. Its done button replaces
        // AppConfig.bitmap with a smaller crop.
        CropImageActivitySqurePic cropper = Robolectric.buildActivity(CropImageActivitySqurePic.class, crop).setup().get();
        cropper.findViewById(R.id.crop_done).performClick();
        Bitmap cropped = AppConfig.bitmap;
        assertTrue(cropped.getWidth() < 60);
        // The cropper's own result code is passed back, so the sticker is added only when the crop
        // really succeeded.
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), null);
        StickerView added = (StickerView) a.squarePicFrame.getChildAt(2);
        assertSame(cropped, added.getComponentInfo().bitmap);
        assertSame(added, a.currentSticker);
        // The new sticker is the third child and becomes current, and the shared bitmap is cleared
        // once it has been used.
        assertNull(AppConfig.bitmap);

        // select the first sticker, move it, set its opacity and hue
        a.opacitySeekBar.setProgress(40);
        // While the added sticker is still current, opacity 40 applies to it alone. Touching the
        // first sticker selects it and moves the bar to that sticker's own value, 255.
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_MOVE, 60, 30);
        assertSame(first, a.currentSticker);
        assertEquals(255, a.opacitySeekBar.getProgress());
        float x = first.getX();
        // A further move of 50 px to the right (60 to 110) shifts the sticker by the same 50 px;
        // the 0.5 tolerance allows for float rounding.
        touch(first, MotionEvent.ACTION_MOVE, 110, 30);
        assertEquals(x + 50, first.getX(), 0.5f);
        // Both bars act only on the current sticker, so the added one keeps its opacity of 40.
        a.opacitySeekBar.setProgress(100);
        a.hueSeekBar.setProgress(90);
        assertEquals(100, first.getAlphaProg());
        assertEquals(90, first.getHueProg());
        assertEquals(40, added.getAlphaProg());

        // a colour from the line tints it and drops the hue; clear removes the tint
        ImageView image = (ImageView) first.getChildAt(0);
        View line = a.findViewById(R.id.horizontalPicker2);
        // Touching the middle of the colour line picks a colour there. That colour becomes a
        // filter on the sticker's image, and both the sticker's hue and the bar go back to 0.
        touch(line, MotionEvent.ACTION_DOWN, line.getWidth() / 2f, 5);
        assertEquals(0, first.getHueProg());
        assertEquals(0, a.hueSeekBar.getProgress());
        assertNotNull(image.getColorFilter());
        a.findViewById(R.id.clearColorFilter).performClick();
        assertNull(image.getColorFilter());

        a.findViewById(R.id.closesickeradjust).performClick();
        assertEquals(View.GONE, a.borderColorPanel.getVisibility());
        assertEquals(View.VISIBLE, a.mainOptionPanel.getVisibility());
    }

    @Test
    public void eachRatioResizesTheCanvasAndCaptureTakesTheFreeSize() throws Exception {
        ScrapbookActivity a = start(solid(300, 200, 0xFF3366CC));
        View main = a.mainFrame;
        // Each row holds the ratio button, its label, and the ratio's width and height parts.
        int[][] ratios = {{R.id.lll_3_4, R.id.tv_3_4, 3, 4}, {R.id.lll_2_3, R.id.tv_2_3, 2, 3}, {R.id.lll_3_2, R.id.tv_3_2, 3, 2},
                {R.id.lll_4_3, R.id.tv_4_3, 4, 3}, {R.id.lll_4_6, R.id.tv_4_6, 4, 6}, {R.id.lll_6_4, R.id.tv_6_4, 6, 4},
                {R.id.lll_9_16, R.id.tv_9_16, 9, 16}, {R.id.lll_16_9, R.id.tv_16_9, 16, 9}, {R.id.lll_1_1, R.id.tv_1_1, 1, 1}};
        for (int[] ratio : ratios) {
            a.findViewById(ratio[0]).performClick();
            // A short idle lets the frame be laid out at its new size before it is measured.
            idle(20);
            int w = a.squarePicFrame.getWidth();
            int h = a.squarePicFrame.getHeight();
            assertEquals((double) ratio[2] / ratio[3], (double) w / h, 0.01);
            // The frame fills one side of the main frame and fits inside it on the other. For 16:9
            // in a main frame W wide, the height is W * 9 / 16, which must be no more than the
            // main height.
            assertTrue(w == main.getWidth() && h <= main.getHeight() || h == main.getHeight() && w <= main.getWidth());
            assertEquals(accent(a), ((TextView) a.findViewById(ratio[1])).getCurrentTextColor());
            // Only the chosen label is highlighted; Free must lose its highlight each time.
            assertNotEquals(accent(a), ((TextView) a.findViewById(R.id.tv_free)).getCurrentTextColor());
        }
        a.findViewById(R.id.lll_free).performClick();
        idle(20);
        // Free makes the frame take the whole main frame.
        assertEquals(main.getWidth(), a.squarePicFrame.getWidth());
        assertEquals(main.getHeight(), a.squarePicFrame.getHeight());
        assertEquals(accent(a), ((TextView) a.findViewById(R.id.tv_free)).getCurrentTextColor());

        a.findViewById(R.id.save).performClick();
        File[] saved = StorageUtils.getOutputFolder(a).listFiles();
        // The saved PNG is captured at the frame's size, so after Free it matches the main frame.
        Bitmap png = BitmapFactory.decodeFile(saved[saved.length - 1].getPath());
        assertEquals(main.getWidth(), png.getWidth());
        assertEquals(main.getHeight(), png.getHeight());
    }

    @Test
    public void backgroundColourPatternGradientBlurOriginalAndPicked() throws Exception {
        ScrapbookActivity a = start(solid(300, 200, 0xFF3366CC));
        int blurredWidth = background(a).getWidth();
        a.findViewById(R.id.OP_color).performClick();
        assertEquals(View.VISIBLE, a.colorPanel.getVisibility());
        clickItem(a.colorRecycler, 2);
        // A colour item paints the background in that solid colour.
        assertEquals(a.androidColors[2], centre(a.backgroundImage));

        a.findViewById(R.id.OP_patturn).performClick();
        clickItem(a.patternRecycler, 5);
        // Choosing a pattern clears the colour selection.
        assertEquals(-1, ColorAdapter.selectedPosition);
        Bitmap tile = BitmapFactory.decodeResource(a.getResources(), a.patternResIds[5]);
        View bg = a.backgroundImage;
        // The pattern repeats from the view's origin, so the centre pixel equals the tile pixel at
        // the centre modulo the tile size. With a 1080 px wide view and a 200 px tile, x = 540 %
        // 200 = 140.
        assertEquals(tile.getPixel(bg.getWidth() / 2 % tile.getWidth(), bg.getHeight() / 2 % tile.getHeight()), centre(bg));
        assertEquals(a.backgroundImage.getWidth(), background(a).getWidth());
        // a new ratio rebuilds the pattern at the new size
        a.findViewById(R.id.lll_16_9).performClick();
        idle(50);
        assertEquals(View.VISIBLE, a.backgroundImage.getVisibility());
        // After a ratio change the pattern bitmap is rebuilt to the new frame's height and stays
        // visible.
        assertEquals(a.squarePicFrame.getHeight(), background(a).getHeight());

        a.findViewById(R.id.OP_gradient).performClick();
        assertEquals(View.VISIBLE, a.gradientPanel.getVisibility());
        // A gradient clears the pattern selection.
        assertEquals(-1, PatternAdapter.selectedPosition);
        GradientDrawable gradient = (GradientDrawable) a.backgroundImage.getDrawable();
        int[] colours = gradient.getColors();
        a.findViewById(R.id.newgradient).performClick();
        assertEquals(GradientDrawable.Orientation.TR_BL, ((GradientDrawable) a.backgroundImage.getDrawable()).getOrientation());
        a.findViewById(R.id.randomgradient).performClick();
        // Random gradient swaps in new colours, checked here on the first one.
        assertNotEquals(colours[0], ((GradientDrawable) a.backgroundImage.getDrawable()).getColors()[0]);
        // a gradient is not rebuilt as a pattern after a ratio change
        a.findViewById(R.id.lll_1_1).performClick();
        idle(50);
        // The ratio change keeps the gradient instead of turning it back into a pattern.
        assertTrue(a.backgroundImage.getDrawable() instanceof GradientDrawable);
        assertEquals(View.VISIBLE, a.backgroundImage.getVisibility());

        a.blurSeekBar.setProgress(5);
        // The blur runs on the scaled copy, so the bitmap keeps the same reduced width.
        assertEquals(blurredWidth, background(a).getWidth());
        a.findViewById(R.id.OP_gradient).performClick();
        a.findViewById(R.id.OP_bgs).performClick();
        a.findViewById(R.id.original_img_icon).performClick();
        // The original icon brings back the blurred copy at its reduced width.
        assertEquals(blurredWidth, background(a).getWidth());

        a.findViewById(R.id.addbg).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cachedPng("bg.png", solid(50, 50, 0xFF00AA00)))));
        // A picked background is shown as it is, without a crop step, so the centre pixel is the
        // picked colour.
        assertEquals(0xFF00AA00, centre(a.backgroundImage));
    }

    @Test
    public void enhanceHandsOnSaveWritesAndBackClosesThenAsks() {
        ScrapbookActivity a = start(solid(300, 200, 0xFF3366CC));
        a.findViewById(R.id.OP_enhance).performClick();
        assertEquals(ProPhotoEditing.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Enhance captures the frame at its own width into AppConfig.sharedBitmap before starting
        // the editor.
        assertEquals(a.squarePicFrame.getWidth(), AppConfig.sharedBitmap.getWidth());
        assertEquals(View.VISIBLE, a.progressPanel.getVisibility());
        // The progress panel is hidden only when the activity resumes, which is why the lifecycle
        // is cycled here.
        controller.pause().resume();
        assertEquals(View.GONE, a.progressPanel.getVisibility());
        a.findViewById(R.id.done).performClick();
        assertEquals(ProPhotoEditing.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.save).performClick();
        File[] saved = StorageUtils.getOutputFolder(a).listFiles();
        // A fresh output folder holds only this save, so it can be read as saved[0].
        assertEquals(1, saved.length);
        assertEquals(a.squarePicFrame.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.OP_color).performClick();
        // From a sub-panel, back only returns to the main options and shows no dialog; a second
        // back from the main panel asks before leaving.
        a.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, a.mainOptionPanel.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        asksBeforeLeaving(a, a::onBackPressed);
    }

    @Test
    public void unusableInputsAreRefused() throws Exception {
        // With no photo handed over, the activity shows a toast and finishes from onCreate.
        assertTrue(start(null).isFinishing());
        assertEquals("Can not Handle This Image Please Choose Another One !!", ShadowToast.getTextOfLatestToast());

        ScrapbookActivity a = start(solid(300, 200, 0xFF3366CC));
        a.findViewById(R.id.addImage).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // A uri pointing to a file that does not exist fails to load, so a toast is shown and no
        // crop screen is started.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(a.getCacheDir(), "none.png"))));
        assertEquals("Can't Load This Image Sorry!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // a cancelled crop adds no sticker
        a.findViewById(R.id.addImage).performClick();
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cachedPng("ok.png", solid(20, 20, 0xFFFFFFFF)))));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // Still two children: the first sticker and the frame's first child, with nothing added by
        // the cancelled crop.
        assertEquals(2, a.squarePicFrame.getChildCount());
    }
}
