/*
 * Drives the face editor screen under Robolectric with the sticker, frame, save, editor hand-off
 * and purchase paths. Each test begins with the reset from ProPhotoEditingTest, so static state
 * shared between screens, such as the sticker pack list and AppConfig, starts out the same every
 * time. start() passes the photo through AppConfig.sharedBitmap, which the activity consumes at
 * startup, and addSticker() returns whatever view the screen selected last. One test serves a zip
 * from a local HTTP server to follow a pack download while the activity is paused and resumed.
 */
package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.multiplephotoblender.ProPhotoEditingTest.photo;
import static photo.editor.multiplephotoblender.TestHelpers.click;
import static photo.editor.multiplephotoblender.TestHelpers.clickItem;
import static photo.editor.multiplephotoblender.TestHelpers.collageDone;
import static photo.editor.multiplephotoblender.TestHelpers.draw;
import static photo.editor.multiplephotoblender.TestHelpers.idle;
import static photo.editor.multiplephotoblender.TestHelpers.seek;
import static photo.editor.multiplephotoblender.TestHelpers.touch;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import utils.StorageUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import adapters.StickerGridAdapter;
import common.AppState;
import config.AppConfig;
import models.StickerPack;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import photo.editor.multiplephotoblender.activities.BuyActivity;
import photo.editor.multiplephotoblender.activities.FaceActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FaceActivityTest {

    @Before
    public void reset() {
        // The static pack list and shared bitmap outlive a test, so this reset keeps one test's
        // added packs or bitmap out of the next.
        new ProPhotoEditingTest().reset();
    }

    static FaceActivity start(Bitmap photo) {
        AppConfig.sharedBitmap = photo;
        FaceActivity activity = Robolectric.buildActivity(FaceActivity.class).setup().get();
        // idle(1100) runs before the activity is returned, so the tests see the screen after its
        // startup work, with the shared bitmap taken and the progress bar hidden.
        idle(1100);
        return activity;
    }

    static StickerView addSticker(FaceActivity a, int pack, int sticker) {
        click(a, R.id.Op_sticker_face);
        clickItem(a.stickerListRecyclerView, pack);
        clickItem(a.stickerRecyclerView, sticker);
        // The sticker is read back from selectedView, which relies on a new sticker becoming the
        // selected one.
        return (StickerView) a.selectedView;
    }

    @Test
    public void stickerPacksAndStickerAdjustments() {
        FaceActivity a = start(photo(400, 300));
        assertNull(AppConfig.sharedBitmap);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        click(a, R.id.Op_sticker_face);
        assertEquals(View.VISIBLE, a.stickerPanel.getVisibility());
        StickerView sticker = addSticker(a, 2, 1);
        assertEquals(2, StickerGridAdapter.selectedPack);
        assertSame(sticker, a.stickerViewContainer.getChildAt(0));
        // Pack 2, sticker 1 resolves to that asset path, so both the pack index and the sticker
        // index reach the component info.
        assertEquals("file:///android_asset/stickers2/stars/1.png", sticker.getComponentInfo().path);
        assertEquals(View.VISIBLE, a.stickersPanel.getVisibility());
        idle(10);
        int own = draw(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);

        a.horizontalPicker.setSelectedColor(a.rainbowColors[1]);
        // Picking a rainbow colour tints the sticker fully, so its centre pixel equals that colour
        // exactly; clearing the filter restores the sticker's own pixel.
        assertEquals(a.rainbowColors[1], draw(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
        click(a, R.id.clearColorFilter);
        assertEquals(own, draw(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
        seek(a.stickerHueBar, 200);
        seek(a.stickerAlphaBar, 80);
        assertEquals(200, sticker.getHueProg());
        assertEquals(80, sticker.getAlphaProg());

        // a second sticker, then a touch on the first selects it again with its own values
        StickerView second = addSticker(a, 0, 0);
        assertEquals(0, second.getHueProg());
        // Touching the first sticker selects it again and loads its stored hue of 200 back into
        // the bar; the second sticker started with hue 0.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertSame(sticker, a.selectedView);
        assertEquals(200, a.stickerHueBar.getProgress());

        // a pack that is not on the device offers its download
        ProPhotoEditing.stickerList.add(new StickerPack("remote", null, "http://127.0.0.1:9/remote.zip", new ArrayList<>()));
        a.stickerAdapter.notifyDataSetChanged();
        click(a, R.id.addmorestickers);
        clickItem(a.stickerListRecyclerView, 3);
        assertEquals(View.VISIBLE, a.downloadStickersLayout.getVisibility());
        assertEquals("remote", a.stickerInfoText.getText().toString());
    }

    @Test
    public void aPackDownloadedWhileTheScreenWasAwayOpensItsStickers() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // An in-memory pack zip: info.json lists one file name, and that file is a 20x20 PNG, so
        // the unpacked pack should show one sticker.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("info.json"));
            zip.write("[\"a.png\"]".getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("a.png"));
            photo(20, 20).compress(Bitmap.CompressFormat.PNG, 100, zip);
        }
        CountDownLatch back = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is read back when the pack URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/remote.zip", exchange -> {
            try {
                // The handler holds the response until the latch opens, so the download is still
                // running while the activity pauses and resumes.
                back.await();
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, bytes.size());
            exchange.getResponseBody().write(bytes.toByteArray());
            exchange.close();
        });
        server.start();
        AppConfig.sharedBitmap = photo(400, 300);
        ActivityController<FaceActivity> controller = Robolectric.buildActivity(FaceActivity.class).setup();
        FaceActivity a = controller.get();
        idle(1100);
        try {
            ProPhotoEditing.stickerList.add(new StickerPack("remote", null, "http://127.0.0.1:" + server.getAddress().getPort() + "/remote.zip", new ArrayList<>()));
            a.stickerAdapter.notifyDataSetChanged();
            click(a, R.id.Op_sticker_face);
            clickItem(a.stickerListRecyclerView, 3);
            click(a, R.id.downloadstickers);
            assertTrue(a.isDownloading);
            // the user leaves and comes back while the pack downloads
            controller.pause().resume();
            back.countDown();
            // Polls for up to 500 rounds of 10 ms, about five seconds, running main-looper work
            // each round so that the download's completion can reach the activity.
            for (int i = 0; i < 500 && a.isDownloading; i++) {
                Thread.sleep(10);
                idle(0);
            }
        } finally {
            // Stopping in finally frees the port even when a click or assert throws.
            server.stop(0);
        }
        assertEquals(View.GONE, a.downloadStickersLayout.getVisibility());
        // The prompt is gone and the grid holds the single sticker from info.json, so the result
        // reached the activity after the resume.
        assertEquals(1, a.stickerRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void framesAndCuteFramesPanels() {
        FaceActivity a = start(photo(400, 300));
        click(a, R.id.Op_sticker_frames);
        assertEquals(View.VISIBLE, a.frameEditingPanel.getVisibility());
        assertEquals(View.VISIBLE, a.horizontalPicker3.getVisibility());
        assertEquals(View.INVISIBLE, a.mainFooter.getVisibility());
        // a frame over the photo, tinted, is part of what Save writes
        ImageView frame = a.findViewById(R.id.frameIV);
        clickItem(a.findViewById(R.id.framesRecyclerview), 1);
        assertEquals(View.VISIBLE, frame.getVisibility());
        a.horizontalPicker3.setSelectedColor(a.rainbowColors2[3]);
        click(a, R.id.saveimage);
        Bitmap saved = BitmapFactory.decodeFile(StorageUtils.getOutputFolder(a).listFiles((folder, name) -> name.endsWith(".png"))[0].getPath());
        // Near the left edge at mid height, the saved image shows the frame in the picked tint;
        // the centre still shows the photo's own centre pixel.
        assertEquals(a.rainbowColors2[3], saved.getPixel(2, saved.getHeight() / 2));
        assertEquals(photo(400, 300).getPixel(200, 150), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        click(a, R.id.Op_sticker_cuteframes);
        assertEquals(View.VISIBLE, a.frameEditingPanel.getVisibility());
        // Cute frames share the frame panel but hide the tint picker.
        assertEquals(View.INVISIBLE, a.horizontalPicker3.getVisibility());
        a.onBackPressed();
        // The first back press closes the frame panel and brings the footer back; the second asks
        // before leaving.
        assertEquals(View.GONE, a.frameEditingPanel.getVisibility());
        assertEquals(View.VISIBLE, a.mainFooter.getVisibility());
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveAndContinueInThePhotoEditor() {
        FaceActivity a = start(photo(400, 300));
        addSticker(a, 1, 0);
        int width = a.mainFrameLayout.getLayoutParams().width;
        int height = a.mainFrameLayout.getLayoutParams().height;
        // A 400x300 photo is scaled to the 1080-pixel width by a factor of 2.7, which gives a
        // height of 810.
        assertEquals(1080, width);
        assertEquals(810, height);
        click(a, R.id.saveimage);
        File[] files = StorageUtils.getOutputFolder(a).listFiles((folder, name) -> name.endsWith(".png"));
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(width, saved.getWidth());
        // The corner and centre pixels must differ, so the sticker added at the start appears in
        // the saved file.
        assertNotEquals(saved.getPixel(5, 5), saved.getPixel(width / 2, height / 2));

        click(a, R.id.ediMore);
        assertTrue(FaceActivity.openEditorFlag);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProPhotoEditing.class.getName(), next.getComponent().getClassName());
        // The editor gets the saved image through AppConfig.sharedBitmap, compared pixel by pixel.
        assertTrue(saved.sameAs(AppConfig.sharedBitmap));
        ProPhotoEditing editor = Robolectric.buildActivity(ProPhotoEditing.class, next).setup().get();
        // Starting the editor clears openEditorFlag, and while the flag was set the crop,
        // change-image and add-image options end up hidden.
        assertFalse(FaceActivity.openEditorFlag);
        assertEquals(View.GONE, editor.viewBinding.cropOption.getVisibility());
        assertEquals(View.GONE, editor.viewBinding.changeImageOption.getVisibility());
        assertEquals(View.GONE, editor.viewBinding.addImageOption.getVisibility());
    }

    @Test
    public void buyOpensTheOfferWhichAnswersUnpaid() {
        FaceActivity a = start(photo(400, 300));
        click(a, R.id.stickerscount);
        Intent buy = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        // A cancelled purchase leaves the app unpaid and keeps the sticker count visible.
        shadowOf(a).receiveResult(buy, Activity.RESULT_CANCELED, null);
        assertFalse(AppState.isPremium);
        assertEquals(View.VISIBLE, a.stickerCountText.getVisibility());
    }

    @Test
    public void theCollagesDoneOpensTheChosenEditorWithTheCollage() {
        // Features 1 and 6 go to the photo editor and 9 goes to the face screen; each of them
        // leaves the collage in AppConfig.sharedBitmap.
        int[] features = {1, 6, 9};
        Class<?>[] screens = {ProPhotoEditing.class, ProPhotoEditing.class, FaceActivity.class};
        for (int i = 0; i < features.length; i++) {
            CollageMakerActivity collage = collageDone(features[i], photo(400, 300));
            assertNotNull(AppConfig.sharedBitmap);
            assertEquals(screens[i].getName(), shadowOf(collage).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
