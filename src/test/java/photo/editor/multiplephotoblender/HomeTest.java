/*
 * Robolectric tests that drive the home screen and a few screens it opens: MyCollection,
 * WpActivity and BuyActivity. They click views, hand back activity results and call response
 * listeners directly. Then they check visibility, launched intents, shown dialogs and the static
 * fields of AppState, AppConfig and CollageMakerActivity. Those statics outlive each activity, so
 * resetState puts them back before every test, and every test builds fresh activities. Store
 * sections get their data from JSON built by apps() rather than from the network.
 */
package photo.editor.multiplephotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.multiplephotoblender.TestHelpers.clickItem;
import static photo.editor.multiplephotoblender.TestHelpers.items;
import static photo.editor.multiplephotoblender.TestHelpers.solid;
import static photo.editor.multiplephotoblender.TestHelpers.writePng;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import config.AppPreferences;
import utils.StorageUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.android.volley.VolleyError;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import c7.AdResponseListener;
import c7.AppLoader;
import c7.AppsErrorListener;
import c7.AppsResponseListener;
import c7.MainApiResponseListener;
import c7.MoreAppsResponseListener;
import c7.TrendingResponseListener;
import common.AppState;
import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;
import photo.editor.multiplephotoblender.WpStatusSaver.WpActivity;
import photo.editor.multiplephotoblender.activities.BuyActivity;
import photo.editor.multiplephotoblender.activities.MainActivity;
import photo.editor.multiplephotoblender.activities.MyCollection;

/**
 * Native graphics mode gives bitmaps real pixels, and the qualifiers fix a 360 by 640 dp screen at
 * xxhdpi density.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTest {
    /**
     * These are the three runtime permissions the feature tiles ask for. The permission test hands
     * result arrays back in this same order.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};

    /**
     * AppState, AppConfig and the first-launch flag are static, so without this a value set by one
     * test would leak into the next.
     */
    @Before
    public void resetState() {
        // The loading-bar test depends on this being the first start of the process.
        MainActivity.Companion.setFirstLaunch(true);
        AppState.isPremium = false;
        AppState.latestVersion = "1";
        // With every show flag false, all store sections start hidden.
        AppState.showFirstApps = AppState.showNewApps = AppState.showTrendingApps = AppState.showMoreApps = false;
        AppState.mainApis = new ArrayList<>();
        AppState.moreApps = new ArrayList<>();
        AppConfig.selectedFeature = 0;
    }

    /**
     * setup() takes the activity through create, start and resume. Each call gives a new instance,
     * which is how the tests check what a second start shows.
     */
    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void grantMedia() {
        // Granting on the application shadow makes the permissions count for every activity built
        // after this call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
    }

    /** The last screen the activity started, forgetting the earlier ones. */
    static Intent nextStarted(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return started;
    }

    /**
     * Builds the shape the store listeners read: an "apps" array of count entries. Entry i has the
     * name "App i" and a link ending in "app" followed by i, so a test can tell which item's link
     * was opened.
     */
    private static JSONObject apps(int count) throws Exception {
        JSONArray array = new JSONArray();
        for (int i = 0; i < count; i++) {
            array.put(new JSONObject().put("name", "App " + i).put("link", "https://example.com/app" + i));
        }
        return new JSONObject().put("apps", array);
    }

    /**
     * The first start shows all ten feature tiles. The four store sections and the big banner stay
     * gone until server data arrives, the "opened" counter in the "rate" preferences becomes 1,
     * and the window blocks touches while the loading bar shows.
     */
    @Test
    public void startShowsTilesWithSectionsHiddenAndFreesTouchesAfterTheLoadingDelay() {
        MainActivity activity = home();
        for (int id : new int[]{R.id.photoeditor, R.id.photocollage, R.id.scarapbook, R.id.instapic, R.id.photoframe,
                R.id.multipleblender, R.id.erasebg, R.id.blurbokeh, R.id.wpstatus, R.id.myc}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        for (int id : new int[]{R.id.firstappslistLL, R.id.newappsLL, R.id.trendingappsLL, R.id.wonresLL, R.id.rl_banner_ad_parent_big}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals(1, activity.getSharedPreferences("rate", Activity.MODE_PRIVATE).getInt("opened", 0));
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);

        // Moving the main looper two seconds ahead lets the loading delay pass; after that the bar
        // is hidden and the not-touchable flag is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // the loading bar shows on the first start of the process only
        assertEquals(View.GONE, home().loadingBar.getVisibility());
    }

    /**
     * Without the media permissions a tile opens an explanation dialog. Its close button only
     * dismisses it, while "allow now" requests all three permissions under request code 258.
     */
    @Test
    public void featureWithoutPermissionsAsksThroughTheDialogThenGoesOn() {
        MainActivity activity = home();
        activity.findViewById(R.id.photoeditor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.closepermission).performClick();
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.photoeditor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.allownow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(258, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);

        Dialog asked = ShadowDialog.getLatestDialog();
        // -1 is PERMISSION_DENIED for each entry, and a denial brings up a new explanation dialog
        // rather than the old one.
        activity.onRequestPermissionsResult(258, MEDIA, new int[]{-1, -1, -1});
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(asked, again);
        assertNotNull(again.findViewById(R.id.allownow));
        // After granting, results of 0 (PERMISSION_GRANTED) move on to the source chooser, which
        // is recognised by its camera option.
        grantMedia();
        activity.onRequestPermissionsResult(258, MEDIA, new int[]{0, 0, 0});
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.camera));
    }

    @Test
    public void featureWithPermissionsShowsTheChooserOrGoesStraightOn() {
        grantMedia();
        MainActivity activity = home();
        // Each row pairs a tile with the selectedFeature value its click sets. Each of these seven
        // tiles opens the camera or gallery chooser, which chooseimagemailLL closes.
        int[][] tiles = {{R.id.photoeditor, 1}, {R.id.instapic, 2}, {R.id.scarapbook, 3}, {R.id.blurbokeh, 4},
                {R.id.multipleblender, 7}, {R.id.erasebg, 8}, {R.id.photoframe, 9}};
        for (int[] tile : tiles) {
            activity.findViewById(tile[0]).performClick();
            assertEquals(tile[1], AppConfig.selectedFeature);
            Dialog chooser = ShadowDialog.getLatestDialog();
            assertNotNull(chooser.findViewById(R.id.gallery));
            chooser.findViewById(R.id.chooseimagemailLL).performClick();
            assertFalse(chooser.isShowing());
        }

        activity.findViewById(R.id.photoeditor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // The camera choice starts ACTION_IMAGE_CAPTURE for a result, with a content Uri as the
        // output. The path it records lies inside the app's output folder.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue(activity.currentPhotoPath.startsWith(StorageUtils.getOutputFolder(activity).getPath()));

        activity.findViewById(R.id.photoeditor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // The collage tile skips the chooser: it sets feature 6 and opens the system photo picker
        // at once.
        activity.findViewById(R.id.photocollage).performClick();
        assertEquals(6, AppConfig.selectedFeature);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // These two tiles use a plain start, so nextStarted is used to read them instead of the
        // for-result queue.
        activity.findViewById(R.id.myc).performClick();
        assertEquals(MyCollection.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.wpstatus).performClick();
        assertEquals(WpActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * A camera result opens the collage with one picture and layout 1. Four picked pictures give
     * four paths in pick order and layout 4.
     */
    @Test
    public void pickedImagesOpenTheCollageWithThatManyPictures() throws Exception {
        grantMedia();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.photoeditor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // No camera app runs here, so the test writes the capture output itself before it hands
        // back the result.
        writePng(new File(activity.currentPhotoPath), solid(40, 30, 0xFF336699));
        // home is recreated while the camera app is open
        activity = controller.recreate().get();
        // The result carries no data, so the recreated instance has to know the capture path by
        // itself.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(CollageMakerActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(1, CollageMakerActivity.imagePaths.size());
        assertEquals(1, CollageMakerActivity.layoutType);

        activity.findViewById(R.id.photocollage).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int i = 0; i < 4; i++) {
            // Each picture gets its own solid colour of i times 0x3F3F3F at full alpha; for
            // example i = 2 gives 0xFF7E7E7E.
            Uri uri = Uri.fromFile(writePng(new File(activity.getCacheDir(), "p" + i + ".png"), solid(40, 30, 0xFF000000 | i * 0x3F3F3F)));
            // The first Uri creates the ClipData and later ones are added as items, which is the
            // form a multiple pick comes back in.
            if (clip == null) {
                clip = ClipData.newRawUri("picked", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(CollageMakerActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(4, CollageMakerActivity.imagePaths.size());
        // Index 3 holds p3.png, so the order of the picks and the plain file path of each file Uri
        // are both kept.
        assertEquals(new File(activity.getCacheDir(), "p3.png").getPath(), CollageMakerActivity.imagePaths.get(3));
        assertEquals(4, CollageMakerActivity.layoutType);
    }

    /**
     * A refused request leaves the first-apps section hidden. Each response listener fills its own
     * section, and each row here gives the section, its list and the number of apps sent.
     */
    @Test
    public void storeResponsesFillTheirSectionsAndItemsOpenTheirLinks() throws Exception {
        MainActivity activity = home();
        AppLoader loader = new AppLoader(activity);
        new AppsErrorListener().onErrorResponse(new VolleyError("refused"));
        assertEquals(View.GONE, activity.findViewById(R.id.firstappslistLL).getVisibility());

        new AppsResponseListener(loader).onResponse(apps(3));
        new AdResponseListener(loader).onResponse(apps(2));
        new TrendingResponseListener(loader).onResponse(apps(1));
        int[][] sections = {{R.id.firstappslistLL, R.id.firstapp_recyclerview, 3}, {R.id.newappsLL, R.id.newapps_recyclerview, 2},
                {R.id.trendingappsLL, R.id.trendingapps_recyclerview, 1}};
        for (int[] section : sections) {
            assertEquals(View.VISIBLE, activity.findViewById(section[0]).getVisibility());
            View list = activity.findViewById(section[1]);
            assertEquals(section[2], items(list).size());
            // Clicking the last item must open ACTION_VIEW with that item's link, for example
            // "app2" when three apps were sent.
            clickItem(list, section[2] - 1);
            Intent open = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("https://example.com/app" + (section[2] - 1), open.getDataString());
        }
    }

    /**
     * The string listener copies the JSON fields into AppState. A key the reply leaves out, here
     * showFirstApps, keeps its earlier false.
     */
    @Test
    public void mainApiResponseSetsTheServerParametersAndBadJsonChangesNothing() throws Exception {
        MainActivity activity = home();
        MainApiResponseListener listener = new MainApiResponseListener(new AppLoader(activity));
        listener.onResponse("{\"apis\":[\"a\",\"b\"],\"latestVersion\":\"7\",\"requestKey\":\"k\",\"showNewApps\":true}");
        assertEquals(2, AppState.mainApis.size());
        assertEquals("7", AppState.latestVersion);
        assertEquals("k", AppState.requestKey);
        assertTrue(AppState.showNewApps);
        assertFalse(AppState.showFirstApps);

        // Text that is not JSON leaves every earlier value as it was.
        listener.onResponse("not json");
        assertEquals(2, AppState.mainApis.size());
        assertTrue(AppState.showNewApps);
        // a newer version shows the update offer on the next start
        assertEquals(View.VISIBLE, home().findViewById(R.id.updateappLL).getVisibility());
    }

    /**
     * Back opens the exit panel rather than leaving and sets isExitShown. Cancel hides the panel
     * and clears the flag.
     */
    @Test
    public void exitPanelAndTheStoreLinks() throws Exception {
        MainActivity activity = home();
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.editLayout.getVisibility());
        assertTrue(AppState.isExitShown);
        activity.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, activity.editLayout.getVisibility());
        assertFalse(AppState.isExitShown);

        // "Rate us" and the five-star label both open the app's store page for a result, and "rate
        // us" also stores "yes" under Ratestatus. "Update now" opens the same page with a plain
        // start.
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        activity.findViewById(R.id.tv_rateus).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
        assertEquals("yes", new AppPreferences(activity).preferences.getString("Ratestatus", "no"));
        activity.findViewById(R.id.rateus5TV).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
        activity.findViewById(R.id.updatenow).performClick();
        assertEquals(store, nextStarted(activity).getDataString());

        // Before any more-apps data arrives, "see more" starts nothing. Once two apps are loaded,
        // the latest-apps "see more" opens the first one's link.
        activity.findViewById(R.id.seemore_firstapps).performClick();
        assertNull(nextStarted(activity));
        new MoreAppsResponseListener(new AppLoader(activity)).onResponse(apps(2));
        activity.findViewById(R.id.seemore_lettestapps).performClick();
        assertEquals("https://example.com/app0", nextStarted(activity).getDataString());

        // A second back opens the panel again, and its exit button finishes the activity.
        activity.onBackPressed();
        activity.findViewById(R.id.tv_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Settings opens this package's system app-details page. On the offer screen, "buy now"
     * completes no purchase, so premium stays off, the offer stays open and a toast says so.
     */
    @Test
    public void settingsOpensTheAppDetailsAndBuyStaysUnpaid() {
        MainActivity activity = home();
        activity.findViewById(R.id.setting).performClick();
        Intent settings = nextStarted(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        activity.findViewById(R.id.buynow).performClick();
        Intent buy = nextStarted(activity);
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        BuyActivity offer = Robolectric.buildActivity(BuyActivity.class, buy).setup().get();
        offer.findViewById(R.id.buy_now).performClick();
        assertFalse(AppState.isPremium);
        assertFalse(offer.isFinishing());
        assertEquals("The purchase could not be completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCollectionListsSavedPicturesAndShowsOneFullSize() throws Exception {
        // This empty instance is built before any picture is written, so it shows the empty-state
        // view and an adapter with no items.
        MyCollection empty = Robolectric.buildActivity(MyCollection.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.collection_empty).getVisibility());
        assertEquals(0, empty.grid.getAdapter().getCount());

        writePng(new File(StorageUtils.getOutputFolder(empty), "Collage_1.png"), solid(40, 30, 0xFFFF0000));
        // A new instance is needed to see the written file, because the list is read when the
        // screen opens.
        MyCollection collection = Robolectric.buildActivity(MyCollection.class).setup().get();
        GridView grid = collection.grid;
        assertEquals(1, grid.getAdapter().getCount());
        // Tapping an item shows it full size, and back hides the full view instead of leaving the
        // screen.
        grid.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, collection.fullImage.getVisibility());
        collection.onBackPressed();
        assertEquals(View.GONE, collection.fullImage.getVisibility());
    }

    @Test
    public void statusSaverListsStatusPicturesAndSavesACopy() throws Exception {
        // The saver lists pictures from this folder under external storage. Tapping one copies it
        // under the same name into the output folder and shows a toast.
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        writePng(new File(statuses, "status1.jpg"), solid(40, 30, 0xFF00FF00));
        WpActivity saver = Robolectric.buildActivity(WpActivity.class).setup().get();
        assertEquals(1, saver.grid.getAdapter().getCount());
        saver.grid.performItemClick(null, 0, 0);
        assertTrue(new File(StorageUtils.getOutputFolder(saver), "status1.jpg").isFile());
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
    }
}
