/*
 * Robolectric tests of the ProPhotoEditing editor. The photo arrives through the static
 * AppConfig.sharedBitmap: start() sets it before building the activity, and the activity clears it
 * once it has taken the photo. Each test opens a tool panel by clicking its button, changes
 * settings through the TestHelpers click, clickItem, seek and touch helpers, and then reads the
 * outcome from the preview bitmap and public fields. In these tests "done" keeps an edit, while
 * "close" and back return to what the panel opened with. reset clears the statics that would
 * otherwise carry between tests.
 */
package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.multiplephotoblender.TestHelpers.asksBeforeLeaving;
import static photo.editor.multiplephotoblender.TestHelpers.cachedPng;
import static photo.editor.multiplephotoblender.TestHelpers.click;
import static photo.editor.multiplephotoblender.TestHelpers.clickItem;
import static photo.editor.multiplephotoblender.TestHelpers.draw;
import static photo.editor.multiplephotoblender.TestHelpers.idle;
import static photo.editor.multiplephotoblender.TestHelpers.seek;
import static photo.editor.multiplephotoblender.TestHelpers.touch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adapters.FilterAdapter;
import adapters.StickerPackAdapter;
import common.AppState;
import config.AppConfig;
import models.StickerPack;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.multiplephotoblender.activities.BuyActivity;
import photo.editor.multiplephotoblender.activities.CropImageActivitySqurePic;
import photo.editor.multiplephotoblender.activities.FaceActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import sticker.StickerView;
import texts.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProPhotoEditingTest {

    /**
     * The sticker, filter and leak lists are static. Emptying them stops entries added by one
     * test, such as the remote sticker pack, from showing up in the next.
     */
    @Before
    public void reset() {
        AppConfig.sharedBitmap = null;
        AppConfig.cropRequested = false;
        AppState.isPremium = false;
        FaceActivity.openEditorFlag = false;
        ProPhotoEditing.stickerList = new ArrayList<>();
        ProPhotoEditing.filterList = new ArrayList<>();
        ProPhotoEditing.leakList = new ArrayList<>();
    }

    /** A blue picture with an orange disc in the middle. */
    static Bitmap photo(int width, int height) {
        // ARGB_8888 keeps exact colours, so getPixel on the preview can be compared to Color.rgb
        // values.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(90, 140, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 180, 60));
        // The disc's radius is a third of the height, so on a 400 by 300 picture it covers the
        // centre (200, 150) but not the corners such as (5, 5) or (10, 10).
        canvas.drawCircle(width / 2f, height / 2f, height / 3f, paint);
        return photo;
    }

    static ProPhotoEditing start(Bitmap photo) {
        AppConfig.sharedBitmap = photo;
        // sharedBitmap is set before the build because the activity reads it while it is created.
        ProPhotoEditing activity = Robolectric.buildActivity(ProPhotoEditing.class).setup().get();
        // idle(1100) lets the work the activity posts after opening run before any test reads the
        // preview.
        idle(1100);
        return activity;
    }

    /** The last frame the preview shows. */
    static Bitmap preview(ProPhotoEditing a) {
        // The editor's surfaceView is an ImageView holding a BitmapDrawable; the casts fail if
        // either of these changes.
        return ((BitmapDrawable) ((ImageView) a.viewBinding.editorImage.surfaceView).getDrawable()).getBitmap();
    }

    @Test
    public void opensWithTheHandedPhotoAndHoldShowsTheOriginal() {
        // The 360 dp xxhdpi screen is 1080 px wide, so the 1600 by 1200 photo is scaled by 1080 /
        // 1600 = 0.675, which gives 1200 × 0.675 = 810 px of height.
        ProPhotoEditing a = start(photo(1600, 1200));
        assertNull(AppConfig.sharedBitmap);
        // wider than the 1080 px screen: scaled to its width
        assertEquals(1080, preview(a).getWidth());
        assertEquals(810, preview(a).getHeight());
        assertEquals(Color.rgb(90, 140, 200), preview(a).getPixel(10, 10));
        assertEquals(View.INVISIBLE, a.viewBinding.originalPreview.getVisibility());
        // Holding a finger on the overlay shows the unedited photo, and lifting it hides it again.
        touch(a.viewBinding.touchOverlay, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, a.viewBinding.originalPreview.getVisibility());
        touch(a.viewBinding.touchOverlay, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.INVISIBLE, a.viewBinding.originalPreview.getVisibility());
    }

    @Test
    public void withoutAPhotoTheEditorCloses() {
        ProPhotoEditing a = start(null);
        assertTrue(a.isFinishing());
    }

    /**
     * The food preset lowers the blue of the background pixel. Close puts back the preset that was
     * kept (food), "none" gives back the exact original, and back while open also returns to food,
     * which is preset 2.
     */
    @Test
    public void beautifyPresetsDoneCloseAndBack() {
        ProPhotoEditing a = start(photo(400, 300));
        Bitmap original = preview(a);
        click(a, R.id.Op_beautify);
        assertEquals(View.VISIBLE, a.viewBinding.beautifyPanel.getVisibility());
        click(a, R.id.OP_food);
        Bitmap food = preview(a);
        assertTrue(Color.blue(food.getPixel(10, 10)) < Color.blue(original.getPixel(10, 10)));
        click(a, R.id.donebeautify);
        assertEquals(View.GONE, a.viewBinding.beautifyPanel.getVisibility());
        click(a, R.id.Op_beautify);
        click(a, R.id.OP_landscape);
        assertFalse(food.sameAs(preview(a)));
        click(a, R.id.closebeautify);
        assertTrue(food.sameAs(preview(a)));
        click(a, R.id.Op_beautify);
        click(a, R.id.OP_none);
        assertTrue(original.sameAs(preview(a)));
        a.onBackPressed();
        assertEquals(2, a.selectedPreset);
        assertTrue(food.sameAs(preview(a)));
    }

    /**
     * There are 33 filters, and item 5 is recorded in the static FilterAdapter.selectedPosition.
     * The strength bar runs from 0, which equals the original, to 10, which equals the full
     * filter. Closing after trying item 9 goes back to filter 5 in both the activity and the
     * adapter.
     */
    @Test
    public void colourFiltersWithStrengthDoneAndClose() {
        ProPhotoEditing a = start(photo(400, 300));
        Bitmap original = preview(a);
        click(a, R.id.Op_filter);
        assertEquals(33, a.filterAdapter.getItemCount());
        clickItem(a.viewBinding.filterRecycler, 5);
        assertEquals(5, FilterAdapter.selectedPosition);
        Bitmap filtered = preview(a);
        assertFalse(original.sameAs(filtered));
        assertEquals(View.VISIBLE, a.viewBinding.filterIntensitySeekBar.getVisibility());
        seek(a.viewBinding.filterIntensitySeekBar, 0);
        assertTrue(original.sameAs(preview(a)));
        seek(a.viewBinding.filterIntensitySeekBar, 10);
        assertTrue(filtered.sameAs(preview(a)));
        click(a, R.id.donefilter);
        click(a, R.id.Op_filter);
        clickItem(a.viewBinding.filterRecycler, 9);
        assertFalse(filtered.sameAs(preview(a)));
        click(a, R.id.closefilter);
        assertEquals(5, a.selectedFilter);
        assertEquals(5, FilterAdapter.selectedPosition);
        assertTrue(filtered.sameAs(preview(a)));
    }

    /**
     * Opening the panel selects adjustment 1, exposure, and the buttons select 1 to 7 in this
     * order.
     */
    @Test
    public void theSevenAdjustmentsDoneCloseAndBack() {
        ProPhotoEditing a = start(photo(400, 300));
        Bitmap original = preview(a);
        click(a, R.id.Op_adjust);
        assertEquals(1, a.currentAdjust);
        int[] buttons = {R.id.ivchangeexposureLL, R.id.ivchangecontrastLL, R.id.ivchangesharpenLL,
                R.id.ivchangehighlightLL, R.id.iveditshadowLL, R.id.ivchangetemperatureLL, R.id.ivchangevignetteLL};
        // Each adjustment pushed to 10 must change the preview. The label of exposure and
        // temperature is measured from 6, so 10 reads as 10 - 6 = 4.
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            assertEquals(i + 1, a.currentAdjust);
            Bitmap before = preview(a);
            seek(a.viewBinding.adjustSeekBar, 10);
            assertFalse("adjustment " + (i + 1), before.sameAs(preview(a)));
            // exposure and temperature read from the middle of the scale
            assertEquals(i == 0 || i == 5 ? "4" : "10", a.viewBinding.adjustValueText.getText().toString());
        }
        // Close undoes all seven: exposure goes back to its neutral 6, vignette back to 0, and the
        // preview back to the original.
        click(a, R.id.closeadjust);
        assertEquals(6, a.exposure);
        assertEquals(0, a.vignette);
        assertTrue(original.sameAs(preview(a)));

        // Contrast 5 is kept with "done" and shows again when the panel reopens. A later change to
        // 9 is dropped by back, so contrast stays 5 and the preview stays as it was.
        click(a, R.id.Op_adjust);
        click(a, R.id.ivchangecontrastLL);
        seek(a.viewBinding.adjustSeekBar, 5);
        click(a, R.id.doneadjust);
        Bitmap contrast = preview(a);
        click(a, R.id.Op_adjust);
        click(a, R.id.ivchangecontrastLL);
        assertEquals(5, a.viewBinding.adjustSeekBar.getProgress());
        seek(a.viewBinding.adjustSeekBar, 9);
        a.onBackPressed();
        assertEquals(5, a.contrast);
        assertTrue(contrast.sameAs(preview(a)));
    }

    /**
     * There are 45 light effects, and picking one starts with blend type 1. The blend button steps
     * to type 2, and rotating and flipping each change the preview. Back drops the effect entirely
     * (selectedLeak 0), hides the panel and restores the original.
     */
    @Test
    public void lightEffectsWithBlendRotateFlipAndBack() {
        ProPhotoEditing a = start(photo(400, 300));
        Bitmap original = preview(a);
        click(a, R.id.Op_lightfx);
        assertEquals(45, a.leakAdapter.getItemCount());
        clickItem(a.viewBinding.leakRecycler, 3);
        assertEquals(1, a.blenderType);
        Bitmap screen = preview(a);
        assertFalse(original.sameAs(screen));
        click(a, R.id.blendertype);
        assertEquals(2, a.blenderType);
        Bitmap softLight = preview(a);
        assertFalse(screen.sameAs(softLight));
        click(a, R.id.rotateLeaks);
        Bitmap turned = preview(a);
        assertFalse(softLight.sameAs(turned));
        click(a, R.id.fliphorizontal);
        assertFalse(turned.sameAs(preview(a)));
        a.onBackPressed();
        assertEquals(0, a.selectedLeak);
        assertEquals(View.GONE, a.viewBinding.lightFxPanel.getVisibility());
        assertTrue(original.sameAs(preview(a)));
    }

    /**
     * Picking grid item 2 of pack 1 adds a StickerView as the first child of the container and
     * makes it the active sticker. The sticker records its asset path and opens the sticker edit
     * panel.
     */
    @Test
    public void stickersFromABundledPackAndThePackStrip() {
        ProPhotoEditing a = start(photo(400, 300));
        click(a, R.id.Op_sticker);
        assertEquals(View.VISIBLE, a.viewBinding.stickerListPanel.getVisibility());
        clickItem(a.viewBinding.stickerPackRecycler, 1);
        assertEquals(1, StickerPackAdapter.selectedPosition);
        clickItem(a.viewBinding.stickerGridRecycler, 2);
        StickerView sticker = (StickerView) a.viewBinding.stickerContainer.getChildAt(0);
        assertSame(sticker, a.activeSticker);
        assertEquals("file:///android_asset/stickers2/hearts/2.png", sticker.getComponentInfo().path);
        assertEquals(View.VISIBLE, a.viewBinding.stickerEditPanel.getVisibility());
        idle(10);
        // The centre pixel of the sticker, drawn with no colour filter, is the reference for the
        // colour checks below.
        int own = draw(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);

        // The colour picker tints the sticker's centre pixel to exactly the chosen colour, and
        // clearing the filter brings back the reference pixel.
        a.colorPicker.setSelectedColor(a.rainbowColors[3]);
        assertEquals(a.rainbowColors[3], draw(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
        click(a, R.id.clearColorFilter);
        assertEquals(own, draw(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
        // Hue and alpha bar values are stored on the sticker, and a hue of 120 moves the centre
        // pixel away from the reference.
        seek(a.viewBinding.stickerHueSeekBar, 120);
        assertEquals(120, sticker.getHueProg());
        assertNotEquals(own, draw(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
        seek(a.viewBinding.stickerAlphaSeekBar, 100);
        assertEquals(100, sticker.getAlphaProg());

        float x = sticker.getX();
        // A drag from x 300 to 350 must move the sticker 50 px to the right, within half a pixel.
        touch(sticker, MotionEvent.ACTION_DOWN, 300, 300);
        touch(sticker, MotionEvent.ACTION_MOVE, 350, 330);
        assertEquals(x + 50, sticker.getX(), 0.5f);

        // a pack that is not on the device offers its download
        ProPhotoEditing.stickerList.add(new StickerPack("remote", null, "http://127.0.0.1:9/remote.zip", new ArrayList<>()));
        // The pack list changed in place, so the adapter is told before the panel is reopened.
        a.stickerAdapter.notifyDataSetChanged();
        click(a, R.id.Op_sticker);
        clickItem(a.viewBinding.stickerPackRecycler, 3);
        assertEquals(View.VISIBLE, a.viewBinding.downloadLayout.getVisibility());
        assertEquals(View.GONE, a.viewBinding.stickerGridRecycler.getVisibility());
        assertEquals("remote", a.viewBinding.packNameText.getText().toString());
        // The download button toggles: the first click shows "Cancel", and the second cancels,
        // shows "Download" again and clears the downloading flag.
        a.findViewById(R.id.downloadstickers).performClick();
        assertEquals("Cancel", a.viewBinding.downloadButton.getText().toString());
        a.findViewById(R.id.downloadstickers).performClick();
        assertEquals("Download", a.viewBinding.downloadButton.getText().toString());
        assertFalse(a.downloading);
    }

    /**
     * The text screen is opened for a result, and these extras stand in for what it sends back.
     * The blue background shows at (20, 20) of the drawn sticker.
     */
    @Test
    public void textFromTheTextScreenIsPlacedRecolouredAndFaded() {
        ProPhotoEditing a = start(photo(400, 300));
        click(a, R.id.Op_text);
        Intent text = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
        Bundle result = new Bundle();
        result.putString("text", "Hello");
        result.putString("fontName", "");
        result.putInt("tColor", Color.RED);
        result.putInt("tAlpha", 100);
        result.putInt("shadowColor", Color.BLACK);
        result.putInt("shadowProg", 5);
        result.putString("bgDrawable", "0");
        result.putInt("bgColor", Color.BLUE);
        result.putInt("bgAlpha", 255);
        shadowOf(a).receiveResult(text, Activity.RESULT_OK, new Intent().putExtras(result));
        idle(10);

        TextSticker sticker = (TextSticker) a.activeText;
        assertSame(a.viewBinding.stickerContainer, sticker.getParent());
        assertEquals(View.VISIBLE, a.viewBinding.textEditPanel.getVisibility());
        assertEquals(Color.BLUE, draw(sticker).getPixel(20, 20));
        // At first the text picker and the alpha bar act on the text itself.
        a.textColorPicker.setSelectedColor(a.rainbowColors3[4]);
        assertEquals(a.rainbowColors3[4], sticker.getTextColor());
        seek(a.viewBinding.textAlphaSeekBar, 40);
        assertEquals(40, sticker.getTextAlpha());
        // After textBGeditorTV, the same picker and bar set the background colour and alpha, and
        // the text colour chosen before stays unchanged.
        click(a, R.id.textBGeditorTV);
        a.textColorPicker.setSelectedColor(a.rainbowColors3[2]);
        seek(a.viewBinding.textAlphaSeekBar, 30);
        assertEquals(a.rainbowColors3[2], sticker.getBgColor());
        assertEquals(30, sticker.getBgAlpha());
        assertEquals(a.rainbowColors3[4], sticker.getTextColor());
    }

    /**
     * Food, filter 5, exposure at 9 and vignette at 7 are kept before the info panel opens.
     */
    @Test
    public void effectsInfoListsTheEditsAndEachResetResetsOne() {
        ProPhotoEditing a = start(photo(400, 300));
        Bitmap original = preview(a);
        click(a, R.id.Op_beautify);
        click(a, R.id.OP_food);
        click(a, R.id.donebeautify);
        click(a, R.id.Op_filter);
        clickItem(a.viewBinding.filterRecycler, 5);
        click(a, R.id.donefilter);
        click(a, R.id.Op_adjust);
        seek(a.viewBinding.adjustSeekBar, 9);
        click(a, R.id.ivchangevignetteLL);
        seek(a.viewBinding.adjustSeekBar, 7);
        click(a, R.id.doneadjust);

        click(a, R.id.effectinfo);
        assertEquals(View.VISIBLE, a.viewBinding.effectInfoPanel.getVisibility());
        // Filter labels count from one, so filter index 5 reads "FL-6", and exposure 9 reads 9 - 6
        // = 3. Contrast was not touched, so it reads "0".
        assertEquals("Food", a.viewBinding.presetValueText.getText().toString());
        assertEquals("FL-6", a.viewBinding.filterValueText.getText().toString());
        assertEquals("None", a.viewBinding.lightFxValueText.getText().toString());
        assertEquals("3", a.viewBinding.exposureValueText.getText().toString());
        assertEquals("7", a.viewBinding.vignetteValueText.getText().toString());
        assertEquals("0", a.viewBinding.contrastValueText.getText().toString());

        // Each reset clears only its own edit: the filter reset leaves preset 2, and the exposure
        // reset puts exposure back to 6 while vignette stays 7. A second filter reset finds
        // nothing to clear and only shows a toast.
        click(a, R.id.infofilterReset);
        assertEquals("None", a.viewBinding.filterValueText.getText().toString());
        assertEquals(0, FilterAdapter.selectedPosition);
        assertEquals(2, a.selectedPreset);
        click(a, R.id.infofilterReset);
        assertEquals("Nothing To Reset !!", ShadowToast.getTextOfLatestToast());
        click(a, R.id.infoexposerReset);
        assertEquals(6, a.exposure);
        assertEquals(7, a.vignette);
        click(a, R.id.infovignetteReset);
        click(a, R.id.infobeautyReset);
        assertEquals("None", a.viewBinding.presetValueText.getText().toString());
        // With filter, exposure, vignette and preset all reset, the preview equals the original
        // again.
        assertTrue(original.sameAs(preview(a)));

        // a later filter starts from full strength again
        click(a, R.id.closeeffectinfo);
        click(a, R.id.Op_filter);
        click(a, R.id.closefilter);
        // The strength bar shows its top value of 10 again.
        assertEquals(10, a.viewBinding.filterIntensitySeekBar.getProgress());
    }

    @Test
    public void cropChangeImageAndAddImage() throws Exception {
        ProPhotoEditing a = start(photo(400, 300));
        // The crop screen gets the unedited original through sharedBitmap and is opened for a
        // result.
        click(a, R.id.Op_crop);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertSame(a.originalBitmap, AppConfig.sharedBitmap);
        CropImageActivitySqurePic screen = Robolectric.buildActivity(CropImageActivitySqurePic.class, crop).setup().get();
        View frame = screen.findViewById(R.id.crop_view);
        // the frame starts a tenth inside the picture; its top left corner is dragged a further tenth in
        float scale = Math.min(frame.getWidth() / 400f, frame.getHeight() / 300f);
        float left = (frame.getWidth() - 400 * scale) / 2 + 40 * scale;
        float top = (frame.getHeight() - 300 * scale) / 2 + 30 * scale;
        touch(frame, MotionEvent.ACTION_DOWN, left, top);
        touch(frame, MotionEvent.ACTION_MOVE, left + 40 * scale, top + 30 * scale);
        touch(frame, MotionEvent.ACTION_UP, left + 40 * scale, top + 30 * scale);
        click(screen, R.id.crop_done);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(280, preview(a).getWidth());
        assertEquals(210, preview(a).getHeight());
        assertFalse(AppConfig.cropRequested);

        // a cancelled crop keeps the photo
        click(a, R.id.Op_crop);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Even a cancelled crop leaves sharedBitmap empty, and the photo stays 280 px wide.
        assertNull(AppConfig.sharedBitmap);
        assertEquals(280, preview(a).getWidth());

        click(a, R.id.Op_changeimage);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // no app here answers ACTION_PICK, so the screen asks for any image content
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked 200 by 100 image replaces the photo, and the picker-open flag is cleared
        // afterwards.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cachedPng("changed.png", photo(200, 100)))));
        assertEquals(200, preview(a).getWidth());
        assertFalse(AppState.isPickerOpen);

        click(a, R.id.Op_addimage);
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // "Add image" puts the picked picture on as a STICKER3 sticker at its own 120 px width and
        // leaves the 200 px photo underneath unchanged.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cachedPng("added.png", photo(120, 90)))));
        StickerView added = (StickerView) a.activeSticker;
        assertEquals("STICKER3", added.getComponentInfo().type);
        assertEquals(120, added.getComponentInfo().bitmap.getWidth());
        assertEquals(200, preview(a).getWidth());
    }

    @Test
    public void saveWritesTheComposedPhotoAndBackAsksBeforeLeaving() {
        ProPhotoEditing a = start(photo(400, 300));
        click(a, R.id.Op_filter);
        clickItem(a.viewBinding.filterRecycler, 5);
        click(a, R.id.donefilter);
        click(a, R.id.Op_sticker);
        clickItem(a.viewBinding.stickerGridRecycler, 3);
        idle(10);
        Bitmap filtered = preview(a);
        // Saving writes a single PNG at the photo's 400 px width into the output folder. A corner
        // pixel matches the filtered preview, while the centre differs because the sticker is
        // drawn over it.
        click(a, R.id.saveImage);
        File[] files = StorageUtils.getOutputFolder(a).listFiles((folder, name) -> name.endsWith(".png"));
        assertEquals(1, files.length);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(400, saved.getWidth());
        assertEquals(filtered.getPixel(5, 5), saved.getPixel(5, 5));
        assertNotEquals(filtered.getPixel(200, 150), saved.getPixel(200, 150));

        // back first closes the sticker panel, then asks
        a.onBackPressed();
        // The first back only hides the sticker edit panel and shows no dialog; asksBeforeLeaving
        // then checks that the next back asks before leaving.
        assertEquals(View.GONE, a.viewBinding.stickerEditPanel.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        asksBeforeLeaving(a, a::onBackPressed);
    }

    @Test
    public void buyOpensTheOfferAndOnlyPremiumHidesTheBadge() {
        ProPhotoEditing a = start(photo(400, 300));
        // The sticker count badge opens the offer for a result. A cancelled result leaves premium
        // off and the badge shown.
        click(a, R.id.stickerscount);
        Intent buy = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        shadowOf(a).receiveResult(buy, Activity.RESULT_CANCELED, null);
        assertFalse(AppState.isPremium);
        assertEquals(View.VISIBLE, a.viewBinding.buyBadge.getVisibility());

        // Premium is read when the editor opens, so a new editor is built to see the badge hidden.
        AppState.isPremium = true;
        assertEquals(View.INVISIBLE, start(photo(400, 300)).viewBinding.buyBadge.getVisibility());
    }
}
