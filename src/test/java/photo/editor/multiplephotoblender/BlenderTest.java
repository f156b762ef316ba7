/*
 * Robolectric tests of the blender screen at a fixed 360 by 640 dp phone size with native
 * graphics, so the tests can read real pixels back. The screen gets its first photo from the
 * static AppConfig.selectedBitmap, which open or the collage's Done fills before the activity is
 * built. Static fields such as BlenderActivity.allBackgrounds and
 * BackgroundAdapter.selectedPosition keep their values from one screen to the next. The tests
 * drive the screen with clicks, synthetic touches and gallery results, then check the layers in
 * stickerFrame, the background view and the files in the output folder.
 */
package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.multiplephotoblender.TestHelpers.cachedPng;
import static photo.editor.multiplephotoblender.TestHelpers.clickItem;
import static photo.editor.multiplephotoblender.TestHelpers.collageDone;
import static photo.editor.multiplephotoblender.TestHelpers.items;
import static photo.editor.multiplephotoblender.TestHelpers.shownColor;
import static photo.editor.multiplephotoblender.TestHelpers.solid;
import static photo.editor.multiplephotoblender.TestHelpers.touch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import adapters.BackgroundAdapter;
import blending.StickerItem;
import common.AppState;
import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.Blender.BlenderActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import storage.EncryptedFileReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BlenderTest {
    /**
     * The colour shown when the screen opens and again after picking strip item 0; the composed
     * picture's corner takes it too.
     */
    private static final int BG1 = Color.rgb(100, 170, 230);
    /**
     * The colour shown after picking strip item 2.
     */
    private static final int BG3 = Color.rgb(110, 180, 110);

    /** The blender as the collage's Done opens it, with a photo of one colour. */
    private static BlenderActivity open(int color) {
        // The screen reads its photo from this static field while it is created, so the field must
        // be set before the activity is built.
        AppConfig.selectedBitmap = solid(300, 200, color);
        BlenderActivity activity = Robolectric.buildActivity(BlenderActivity.class).setup().get();
        // Runs the work the screen posted during setup, so the test sees its results.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A picture file, as a gallery hands it back. */
    private static Intent picked(int color, int width, int height) {
        // The colour is part of the file name, so pictures of different colours get separate
        // cached files; the result carries the file's Uri as its data, as a gallery pick does.
        return new Intent().setData(Uri.fromFile(cachedPng("picked" + color + ".png", solid(width, height, color))));
    }

    @Test
    public void collageDoneOpensTheBlenderWithThePhotoAsAMovableLayer() {
        // Done on the collage renders its picture into AppConfig.selectedBitmap and starts the
        // blender; the tests check both.
        CollageMakerActivity collage = collageDone(7, solid(400, 400, Color.RED));
        Intent next = shadowOf(collage).getNextStartedActivity();
        assertEquals(BlenderActivity.class.getName(), next.getComponent().getClassName());
        Bitmap handed = AppConfig.selectedBitmap;
        assertNotNull(handed);

        // Built from the very intent the collage started.
        BlenderActivity activity = Robolectric.buildActivity(BlenderActivity.class, next).setup().get();
        // Once the photo is taken, the screen clears the static field.
        assertNull(AppConfig.selectedBitmap);
        assertEquals(1, activity.stickerFrame.getChildCount());
        ImageView layer = (ImageView) activity.stickerFrame.getChildAt(0);
        assertSame(handed, ((BitmapDrawable) layer.getDrawable()).getBitmap());
        // Layer ids count from 1, so the handed photo is layer 1.
        assertEquals(1, ((StickerItem) layer.getTag()).id);
        assertEquals(BG1, shownColor(activity.backgroundImageView));

        // One finger down at (100, 100) and moved to (150, 130) drags the layer by 50 px across
        // and 30 px down.
        touch(layer, MotionEvent.ACTION_DOWN, 100, 100);
        touch(layer, MotionEvent.ACTION_MOVE, 150, 130);
        assertEquals(50f, layer.getTranslationX(), 0.01f);
        assertEquals(30f, layer.getTranslationY(), 0.01f);
        // Pointer index 1 is shifted into the action's index bits, so a second finger goes down at
        // (250, 130) while the first stays at (150, 130). Their spacing of 100 px is the pinch's
        // starting distance.
        touch(layer, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 130, 250, 130);
        // The spacing grows from 100 to 200 px, which doubles the scale to 2.
        touch(layer, MotionEvent.ACTION_MOVE, 150, 130, 350, 130);
        assertEquals(2f, layer.getScaleX(), 0.01f);
        // The spacing drops to 1 px, which would shrink the layer far below a tenth; the assertion
        // shows the scale stops at 0.1.
        touch(layer, MotionEvent.ACTION_MOVE, 150, 130, 151, 130);
        assertEquals(0.1f, layer.getScaleY(), 0.01f);
    }

    @Test
    public void stripAndGalleryChangeTheBackground() {
        BlenderActivity activity = open(Color.RED);
        // backimg opens the background panel.
        activity.findViewById(R.id.backimg).performClick();
        assertEquals(View.VISIBLE, activity.backgroundLayout.getVisibility());
        View strip = activity.findViewById(R.id.gridBackground);
        // The strip lists the three bundled backgrounds.
        assertEquals(3, items(strip).size());
        clickItem(strip, 2);
        // Picking updates both the screen's selectedIndex and the adapter's static
        // selectedPosition.
        assertEquals(2, activity.selectedIndex);
        assertEquals(2, BackgroundAdapter.selectedPosition);
        assertEquals(BG3, shownColor(activity.backgroundImageView));

        activity.findViewById(R.id.picbg).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 400 by 200 picture comes back from the gallery pick.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked(Color.YELLOW, 400, 200));
        assertEquals(Color.YELLOW, shownColor(activity.backgroundImageView));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.mainLayout.getLayoutParams();
        // The layer area takes the picture's proportions: 400 / 200 gives a ratio of 2.
        assertEquals(2f, (float) params.width / params.height, 0.01f);
        // -1 marks that no strip item is selected once a gallery picture is the background.
        assertEquals(-1, activity.selectedIndex);

        // a strip background puts the layers back to the whole area
        clickItem(strip, 0);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, activity.mainLayout.getLayoutParams().width);
        assertEquals(BG1, shownColor(activity.backgroundImageView));
    }

    @Test
    public void layersAreAddedSelectedBlendedDuplicatedAndDeleted() {
        BlenderActivity activity = open(Color.RED);
        // picimage adds a layer from a gallery pick.
        activity.findViewById(R.id.picimage).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked(Color.BLUE, 200, 200));
        assertEquals(2, activity.stickerFrame.getChildCount());
        // The new layer gets the next id, 2, and becomes the selected one.
        assertEquals(2, activity.selectedItem.id);

        View first = activity.stickerFrame.getChildAt(0);
        // Touching a layer selects it and updates the status text.
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(1, activity.selectedItem.id);
        assertEquals("Image No (1) Is Selected !!", ((TextView) activity.findViewById(R.id.selectedstatus_tv)).getText().toString());

        ((SeekBar) activity.findViewById(R.id.imageAlphaBar)).setProgress(100);
        // An alpha bar value of 100 gives the view an alpha of 100 / 255, about 0.39.
        assertEquals(100 / 255f, first.getAlpha(), 0.001f);
        ((SeekBar) activity.findViewById(R.id.imageSideBlurBar)).setProgress(20);
        // Side blur puts a new bitmap on the layer whose edges fade. At 20, column 0 is fully
        // transparent, column 10 is partly transparent and the middle column 150 stays opaque.
        Bitmap soft = activity.selectedItem.bitmap;
        assertEquals(0, Color.alpha(soft.getPixel(0, 100)));
        assertTrue(Color.alpha(soft.getPixel(10, 100)) > 0 && Color.alpha(soft.getPixel(10, 100)) < 255);
        assertEquals(255, Color.alpha(soft.getPixel(150, 100)));
        // The view shows that same new bitmap.
        assertSame(soft, ((BitmapDrawable) ((ImageView) first).getDrawable()).getBitmap());

        // Duplicate adds layer 3, selects it and copies the source's alpha and side blur.
        activity.findViewById(R.id.imageDuplicate).performClick();
        assertEquals(3, activity.stickerFrame.getChildCount());
        assertEquals(3, activity.selectedItem.id);
        assertEquals(100, activity.selectedItem.alpha);
        assertEquals(20, activity.selectedItem.sideBlur);
        assertEquals(100 / 255f, activity.stickerFrame.getChildAt(2).getAlpha(), 0.001f);

        // Deleting the selected layer 3 leaves layer 2 selected.
        activity.findViewById(R.id.imageDelete).performClick();
        assertEquals(2, activity.stickerFrame.getChildCount());
        assertEquals(2, activity.selectedItem.id);
        activity.findViewById(R.id.imageDelete).performClick();
        activity.findViewById(R.id.imageDelete).performClick();
        assertEquals(0, activity.stickerFrame.getChildCount());
        // With no layers left, nothing is selected and the option panel closes.
        assertNull(activity.selectedItem);
        assertEquals(View.GONE, activity.mainOptionLayout.getVisibility());
        // The blender button does not reopen the panel while there is no layer.
        activity.findViewById(R.id.blender).performClick();
        assertEquals(View.GONE, activity.mainOptionLayout.getVisibility());
    }

    @Test
    public void doneHandsOnSaveWritesAndBackAsks() {
        BlenderActivity activity = open(Color.RED);
        // Done draws mainLayout into AppConfig.sharedBitmap and starts the editing screen for a
        // result.
        activity.findViewById(R.id.done).performClick();
        Bitmap composed = AppConfig.sharedBitmap;
        assertEquals(activity.mainLayout.getWidth(), composed.getWidth());
        // The corner shows background BG1, and the centre shows the red photo layer.
        assertEquals(BG1, composed.getPixel(2, 2));
        assertEquals(Color.RED, composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2));
        assertEquals(ProPhotoEditing.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        File folder = StorageUtils.getOutputFolder(activity);
        activity.findViewById(R.id.save).performClick();
        // Save writes a single PNG whose name starts with Blender_.
        File[] saved = folder.listFiles((dir, name) -> name.startsWith("Blender_") && name.endsWith(".png"));
        assertEquals(1, saved.length);

        // the open panel closes first, then Back asks
        activity.onBackPressed();
        // The first Back closes the option panel without showing a dialog.
        assertEquals(View.GONE, activity.mainOptionLayout.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The back button then shows the leave dialog; the helper returns that dialog.
        AlertDialog dialog = TestHelpers.asksBeforeLeaving(activity, () -> activity.findViewById(R.id.back).performClick());
        assertEquals("Do You Want To EXIT Without Saving Your WORK ?", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void anUnreadableStoredListLeavesTheBundledBackgrounds() {
        // The list is static, so emptying it makes the next screen load the backgrounds again.
        BlenderActivity.allBackgrounds = new ArrayList();
        BlenderActivity probe = open(Color.RED);
        // Puts unreadable content into the stored data file that the next screen reads.
        EncryptedFileReader.writeFile(probe, AppState.dataFileName, "not readable here");
        BlenderActivity.allBackgrounds = new ArrayList();
        BlenderActivity activity = open(Color.RED);
        // The screen falls back to the three bundled backgrounds and stays open.
        assertEquals(3, BlenderActivity.allBackgrounds.size());
        assertFalse(activity.isFinishing());
    }
}
