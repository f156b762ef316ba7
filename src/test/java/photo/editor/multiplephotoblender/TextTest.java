/*
 * Tests the text styling screen under Robolectric with native graphics. Each test opens the screen
 * with the extras built in open(), then works its colour lists, seek bars, picker dialogs and font
 * grid, and checks the edit field, the background image view and the screen's public fields. Font
 * tests either write a pack (a zip plus info.json) under the output folder's .fonts directory
 * before opening, or serve one from a local HTTP server to the store screen and then check that
 * the list reloads. AppState.storeItems, TextActivity.fontList and FontAdapter.selectedPosition
 * are static, so their values carry from one screen and test to the next.
 */
package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.multiplephotoblender.TestHelpers.clickItem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import utils.StorageUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import common.AppState;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.multiplephotoblender.ResourceApiData.ResourceDownload;
import r7.StoreItem;
import s6.FontAdapter;
import uz.shift.colorpicker.LineColorPicker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TextTest {
    /**
     * Runs after each test: storeItems is static, so entries added by the badge and store tests
     * would otherwise reach the tests that follow.
     */
    @After
    public void resetState() {
        AppState.storeItems.clear();
    }

    /** The text screen as the photo editor's text option opens it. */
    private static TextActivity open() {
        // The position and size are all 0, the text and font name are empty, the text is white at
        // alpha 100, and the shadow is black with progress 5. There is no background drawable, the
        // background is black at alpha 0, there is no rotation and view is "mosaic". The OK test
        // reads tAlpha 100 and shadowProg 5 back from these.
        Intent intent = new Intent().putExtra("X", 0).putExtra("Y", 0).putExtra("wi", 0).putExtra("he", 0)
                .putExtra("text", "").putExtra("fontName", "").putExtra("tColor", Color.WHITE).putExtra("tAlpha", 100)
                .putExtra("shadowColor", Color.BLACK).putExtra("shadowProg", 5).putExtra("bgDrawable", 0)
                .putExtra("bgColor", Color.BLACK).putExtra("bgAlpha", 0).putExtra("rotation", 0f).putExtra("view", "mosaic");
        // setup() creates, starts, resumes and shows the activity; idling the main looper
        // afterwards runs whatever the screen posted while starting.
        TextActivity activity = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The tests pair item n of a colour list with colorPalette[n], so each list's item order must
     * follow this array.
     */
    private static int paletteColor(TextActivity activity, int position) {
        return activity.colorPalette[position];
    }

    /** A font pack's zip, holding one font: a.ttf. */
    private static byte[] packZip(Activity activity) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes);
             InputStream font = activity.getAssets().open("fonts/DejaVuSerif-Italic.ttf")) {
            zip.putNextEntry(new ZipEntry("a.ttf"));
            byte[] buffer = new byte[8192];
            for (int n; (n = font.read(buffer)) > 0; ) {
                zip.write(buffer, 0, n);
            }
        }
        // Read only after the try block, because closing the ZipOutputStream writes the zip's
        // central directory; bytes taken before that would not be a complete zip.
        return bytes.toByteArray();
    }

    /** A downloaded pack on disk: its zip and its info.json. */
    private static File writePack(Activity activity, String pack) throws Exception {
        // The pack lives in <output folder>/.fonts/<pack>, with the zip stored under the bare name
        // .zip and info.json listing the font file names as a JSON array.
        File dir = new File(StorageUtils.getOutputFolder(activity), ".fonts/" + pack);
        dir.mkdirs();
        Files.write(new File(dir, ".zip").toPath(), packZip(activity));
        Files.write(new File(dir, "info.json").toPath(), "[\"a.ttf\"]".getBytes("UTF-8"));
        return dir;
    }

    /** Opens a custom colour picker of the screen and picks a colour on it. */
    private static void pickCustom(TextActivity activity, int buttonId, int color) {
        activity.findViewById(buttonId).performClick();
        // The click has just opened the dialog, so the latest one is this button's picker; its
        // custom view is the LineColorPicker. The assertions that follow expect the colour to be
        // applied by the time the dialog is dismissed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((LineColorPicker) shadowOf(dialog).getView()).setSelectedColor(color);
        dialog.dismiss();
    }

    @Test
    public void typingHidesTheHint() {
        TextActivity activity = open();
        assertEquals(View.VISIBLE, activity.hintView.getVisibility());
        activity.editText.setText("Hello");
        assertEquals(View.GONE, activity.hintView.getVisibility());
        // The hint returns once the text is empty again, so its visibility follows every text
        // change, not just the first.
        activity.editText.setText("");
        assertEquals(View.VISIBLE, activity.hintView.getVisibility());
    }

    @Test
    public void bundledAndDownloadedFontsApply() throws Exception {
        TextActivity probe = open();
        // The first screen only supplies a Context for StorageUtils; the pack is written after it
        // opens, so the second screen is the one expected to list it.
        File pack = writePack(probe, "Pack");
        TextActivity activity = open();
        // Four fonts in all: position 1 is a bundled font whose name starts with fonts/, and
        // position 3, the last, is the pack's font.
        assertEquals(4, TextActivity.fontList.size());
        Typeface first = activity.editText.getTypeface();

        clickItem(activity.findViewById(R.id.font_gridview), 1);
        assertEquals(1, FontAdapter.selectedPosition);
        assertTrue(activity.fontName.startsWith("fonts/"));
        assertNotSame(first, activity.editText.getTypeface());

        clickItem(activity.findViewById(R.id.font_gridview), 3);
        // Choosing the pack's font must have unpacked a.ttf from the .zip into the pack folder;
        // fontName becomes that file's path.
        assertTrue(new File(pack, "a.ttf").exists());
        assertEquals(new File(pack, "a.ttf").getPath(), activity.fontName);
        assertEquals(3, FontAdapter.selectedPosition);
        // Text is set because OK with empty text only warns. The result then carries the grid
        // position chosen, 3.
        activity.editText.setText("Hi");
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("fontPosition", -1));
    }

    @Test
    public void textColourFromThePaletteAndOpacity() {
        TextActivity activity = open();
        activity.findViewById(R.id.textcolorimg).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.color_rel).getVisibility());
        clickItem(activity.findViewById(R.id.color_listview1), 2);
        assertEquals(paletteColor(activity, 2), activity.editText.getCurrentTextColor());
        ((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(50);
        assertEquals(0.5f, activity.editText.getAlpha(), 0.001f);
    }

    @Test
    public void shadowColourAndRadius() {
        TextActivity activity = open();
        // open() passes black as shadowColor, yet this colour is expected right after opening.
        assertEquals(Color.parseColor("#fdab52"), activity.editText.getShadowColor());
        activity.findViewById(R.id.shadowimg).performClick();
        clickItem(activity.findViewById(R.id.color_listview2), 4);
        assertEquals(paletteColor(activity, 4), activity.editText.getShadowColor());
        ((SeekBar) activity.findViewById(R.id.seekBar2)).setProgress(12);
        // Progress maps straight to the radius (12 gives 12f), and changing the radius keeps the
        // colour picked before.
        assertEquals(12f, activity.editText.getShadowRadius(), 0.001f);
        assertEquals(paletteColor(activity, 4), activity.editText.getShadowColor());
    }

    @Test
    public void backgroundPatternColourOpacityAndNone() {
        TextActivity activity = open();
        activity.findViewById(R.id.backgroundimg).performClick();
        // Opening the background panel already sets the image's alpha to 125/255, about 0.49,
        // before anything is chosen.
        assertEquals(125 / 255f, activity.backgroundTextImage.getAlpha(), 0.001f);

        // Item 5 of the pattern list shows ptn5 tiled into a bitmap exactly the edit field's width
        // and height, and bgDrawable records the resource id as a string.
        clickItem(activity.findViewById(R.id.listview), 5);
        assertEquals(View.VISIBLE, activity.backgroundTextImage.getVisibility());
        Bitmap tiled = ((BitmapDrawable) activity.backgroundTextImage.getDrawable()).getBitmap();
        assertEquals(activity.editText.getWidth(), tiled.getWidth());
        assertEquals(activity.editText.getHeight(), tiled.getHeight());
        int pattern = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ptn5).getPixel(0, 0);
        assertEquals(pattern, tiled.getPixel(tiled.getWidth() - 1, tiled.getHeight() - 1));
        assertEquals(String.valueOf(R.drawable.ptn5), activity.bgDrawable);

        // A plain colour replaces the pattern: the drawable becomes a ColorDrawable, bgColor holds
        // the colour, and bgDrawable goes back to "0", the same 0 that open() starts with.
        clickItem(activity.findViewById(R.id.color_listview3), 3);
        assertEquals(paletteColor(activity, 3), ((ColorDrawable) activity.backgroundTextImage.getDrawable()).getColor());
        assertEquals(paletteColor(activity, 3), activity.bgColor);
        assertEquals("0", activity.bgDrawable);

        // None hides the background image and sets bgColor to transparent, 0.
        activity.findViewById(R.id.txt_bg_none).performClick();
        assertEquals(View.GONE, activity.backgroundTextImage.getVisibility());
        assertEquals(Color.TRANSPARENT, activity.bgColor);
    }

    @Test
    public void newFontsBadgeShowsOnlyWhileTheFontCatalogueIsUnseen() {
        // Four copies of a store item with version "2"; the store test fills the list the same
        // way.
        for (int i = 0; i < 4; i++) {
            AppState.storeItems.add(new StoreItem("2", null));
        }
        TextActivity activity = open();
        assertEquals(View.VISIBLE, activity.newFontsLabel.getVisibility());
        // commit() saves at once, so once the saved FontsVersion matches the item's "2", leaving
        // the font panel and coming back must hide the badge.
        activity.storeHelper.preferences.edit().putString("FontsVersion", "2").commit();
        activity.findViewById(R.id.textcolorimg).performClick();
        activity.findViewById(R.id.fontstyleimg).performClick();
        assertEquals(View.GONE, activity.newFontsLabel.getVisibility());
    }

    @Test
    public void customPickerColoursTextShadowAndBackground() {
        TextActivity activity = open();
        // Each of the three buttons opens its own picker: the colour goes to the text, the shadow
        // and the background in turn, and for the background to bgColor as well.
        pickCustom(activity, R.id.color_picker1, Color.RED);
        assertEquals(Color.RED, activity.editText.getCurrentTextColor());
        pickCustom(activity, R.id.color_picker2, Color.GREEN);
        assertEquals(Color.GREEN, activity.editText.getShadowColor());
        pickCustom(activity, R.id.color_picker3, Color.BLUE);
        assertEquals(Color.BLUE, ((ColorDrawable) activity.backgroundTextImage.getDrawable()).getColor());
        assertEquals(Color.BLUE, activity.bgColor);
    }

    @Test
    public void moreFontsOpensTheStoreWhoseDownloadReloadsTheList() throws Exception {
        TextActivity activity = open();
        // Font 1 is picked before the store opens, so after the reload the test can pick it again
        // and see the typeface change.
        clickItem(activity.findViewById(R.id.font_gridview), 1);
        activity.findViewById(R.id.mystorefont).performClick();
        // The store is started for a result; the same Intent opens both store screens below and is
        // handed back as the result.
        Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ResourceDownload.class.getName(), store.getComponent().getClassName());
        // With storeItems empty, the store screen shows only this status text.
        ResourceDownload empty = Robolectric.buildActivity(ResourceDownload.class, store).setup().get();
        assertEquals("No font packs to download", ((TextView) empty.findViewById(R.id.download_status)).getText().toString());

        byte[] zip = packZip(activity);
        // Port 0 lets the system choose a free port, which is read back for the URL below. The
        // handler sends the zip with its exact length and then closes the exchange.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Pack.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            exchange.getResponseBody().write(zip);
            exchange.close();
        });
        server.start();
        // One catalogue item with version "2", holding a single pack whose URL points at the local
        // server.
        StoreItem fonts = new StoreItem("2", null);
        fonts.items.add(new StoreItem("Pack", "http://127.0.0.1:" + server.getAddress().getPort() + "/Pack.zip"));
        for (int i = 0; i < 4; i++) {
            AppState.storeItems.add(fonts);
        }
        ResourceDownload download = Robolectric.buildActivity(ResourceDownload.class, store).setup().get();
        try {
            ListView packs = download.findViewById(R.id.pack_list);
            // Tapping the first pack starts the download. The HTTP transfer takes real time, so
            // the loop sleeps 10 ms and runs the main looper, up to 1000 times (about 10 s), until
            // the store finishes.
            packs.performItemClick(packs.getChildAt(0), 0, 0);
            for (int i = 0; i < 1000 && !download.isFinishing(); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            // stop(0) closes the server at once, even when the loop ended because it ran out of
            // tries.
            server.stop(0);
        }
        // If the loop ran out of tries before the store finished, RESULT_OK was never set and this
        // check fails.
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());

        // Delivers the store's OK to the text screen. Afterwards the list holds 4 fonts with the
        // pack's a.ttf at index 3, the badge is hidden and the grid selection is back at 0.
        shadowOf(activity).receiveResult(store, Activity.RESULT_OK, null);
        assertEquals(4, TextActivity.fontList.size());
        assertEquals("a.ttf", new File(TextActivity.fontList.get(3).path).getName());
        assertEquals(View.GONE, activity.newFontsLabel.getVisibility());
        assertEquals(0, FontAdapter.selectedPosition);
        // the font picked before the store applies again
        Typeface reloaded = activity.editText.getTypeface();
        clickItem(activity.findViewById(R.id.font_gridview), 1);
        assertEquals(1, FontAdapter.selectedPosition);
        assertNotSame(reloaded, activity.editText.getTypeface());
    }

    @Test
    public void okReturnsTheStyleOnlyWithTextAndBackCancels() {
        // OK with the empty text from open() only shows the warning toast and keeps the screen
        // open.
        TextActivity activity = open();
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(activity.getString(R.string.textlib_warn_text), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Worked example: " Hello\nthere " comes back as "Hello there", with the ends trimmed and
        // the newline turned into a space.
        activity.editText.setText(" Hello\nthere ");
        clickItem(activity.findViewById(R.id.color_listview1), 2);
        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Hello there", result.getStringExtra("text"));
        // No font was picked, so the returned fontName is the path of the first entry in the list.
        assertEquals(TextActivity.fontList.get(0).path, result.getStringExtra("fontName"));
        assertEquals(paletteColor(activity, 2), result.getIntExtra("tColor", 0));
        assertEquals(100, result.getIntExtra("tAlpha", 0));
        assertEquals(activity.editText.getShadowColor(), result.getIntExtra("shadowColor", 0));
        // shadowProg 5, like tAlpha 100, comes back unchanged from open()'s extras.
        assertEquals(5, result.getIntExtra("shadowProg", 0));
        assertEquals("0", result.getStringExtra("bgDrawable"));
        // OK only returns a result; it starts no other screen.
        assertEquals(shadowOf(activity).getNextStartedActivity(), null);

        // A fresh screen, since the first one is already finishing; back on it finishes with
        // RESULT_CANCELED.
        TextActivity other = open();
        other.findViewById(R.id.btn_back).performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
