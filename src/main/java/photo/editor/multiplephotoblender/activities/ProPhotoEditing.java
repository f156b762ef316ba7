/*
 * Runs a photo editing screen over a bitmap handed over through AppConfig.sharedBitmap, and draws
 * it in a GPU-filtered image view. Each panel (beautify presets, lookup filters, seven
 * adjustments, light effects) edits its own fields, and applyEdits rebuilds the whole GPUImage
 * filter chain from those fields after every change. Every panel keeps a working value beside a
 * saved copy: the done buttons copy working values into the saved copies, while the close and back
 * actions copy them back and re-render. Stickers and text are separate views added on top of the
 * image in stickerContainer. The filter, light effect and sticker-pack lists are static, so they
 * outlive one instance, and adapters, download callbacks and loaders report back through the
 * public callback methods. The busy flag is raised when a filter or light effect starts loading
 * and is lowered at the end of applyEdits, so taps in between are ignored.
 */
package photo.editor.multiplephotoblender.activities;

import actions.ConfirmExitListener;
import actions.SaveImageTask;

import adapters.DialogClickListener;
import adapters.FilterAdapter;
import adapters.LeakAdapter;
import adapters.ScanListener;
import adapters.StickerAdapter;
import adapters.StickerPackAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import config.AppPreferences;
import handlers.ScreenDelayedTask;
import listeners.NoOpListener;
import utils.ScreenUtils;
import utils.StorageUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.downloader.PRDownloader;
import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import assets.AssetReader;

import base.BaseActivity;

import photo.editor.binding.ActivityPhotoEditing2Binding;

import callbacks.AdCallback;

import utils.ZipUtils;

import common.AppState;
import common.CryptoUtils;

import config.AppConfig;


import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import gestures.StickerTouchCallback;

import helpers.ActivityResultCallback;
import helpers.DownloadCallback;
import helpers.IdCallback;
import helpers.LayoutCallback;
import helpers.ResultCallback;
import helpers.SeekBarCallback;

import imageload.ThumbnailSaveListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import listeners.ColorPickListener;

import loaders.ContentLoader;

import models.FilterItem;
import models.LeakItem;
import models.StickerPack;
import r7.StoreItem;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.co.cyberagent.android.gpuimage.util.Rotation;

import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.multiplephotoblender.myimageview.CustomImageView;


import sticker.StickerInfo;
import sticker.StickerView;


import texts.TextSticker;

import touch.TouchHandler;

import utils.BitmapUtils;

import widgets.PositionScroller;

import uz.shift.colorpicker.LineColorPicker;

public class ProPhotoEditing extends BaseActivity implements View.OnClickListener, ColorPickListener, AdCallback {
    /**
     * Sticker packs shared by all editor instances. setupRecyclers only rebuilds the list when it
     * is null or holds fewer than 7 packs, so packs found by an earlier instance are kept.
     */
    public static ArrayList<StickerPack> stickerList = new ArrayList<>();
    /**
     * Raw list of FilterItem. Every reader casts its entries, and index 0 is the "none" entry
     * throughout the class. setupRecyclers rebuilds it only when it is null or holds fewer than 33
     * entries.
     */
    public static ArrayList filterList = new ArrayList<>();
    /**
     * Raw list of LeakItem, shared across instances like filterList. Index 0 means no light
     * effect, and Op_lightfx checks for exactly 45 entries.
     */
    public static ArrayList leakList = new ArrayList<>();
    public ContentLoader contentLoader;
    public LineColorPicker colorPicker;
    public LineColorPicker colorPicker2;
    /**
     * Filled from the rainbow, rainbow2 and rainbow3 colour arrays in loadColorPickers. Their
     * first entries become each picker's starting colour, and rainbowColors3[0] is also the reset
     * colour for the text picker.
     */
    public int[] rainbowColors;
    public int[] rainbowColors2;
    /**
     * Pixel gap between two adjust-slider ticks, set in setupSeekBars to (screenWidth - 2 *
     * thumbSize) / 12. For a 1080 px screen and a 90 px thumb that is 900 / 12 = 75.
     */
    public int tickStep;
    public int[] rainbowColors3;
    /**
     * Half the screen width in pixels. updateAdjustValue offsets the value label from this point.
     */
    public int centerX;
    public LinearLayoutManager stickerLayoutManager;
    /**
     * Size of the slider thumb: 30 dp converted to pixels and rounded. At density 3 that is
     * (int)(90 + 0.5) = 90.
     */
    public int thumbSize;
    public LineColorPicker textColorPicker;
    /**
     * Lookup table bitmap for the chosen beautify preset, loaded by applyPreset. applyEdits uses
     * it only while selectedPreset is not 0.
     */
    public Bitmap presetBitmap;
    public ActivityPhotoEditing2Binding viewBinding;
    /**
     * Id returned when the sticker-pack download starts. The downloadstickers button passes it to
     * PRDownloader.cancel.
     */
    public int downloadId;
    /**
     * The crop launcher is registered in onCreate, and the rest are registered in
     * registerLaunchers. All of them must be registered before the activity reaches STARTED, or
     * registerForActivityResult throws.
     */
    public ActivityResultLauncher cropLauncher;
    public ActivityResultLauncher buyLauncher;
    public ActivityResultLauncher addImageLauncher;
    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher changeImageLauncher;
    /**
     * Decoded image of the selected light effect. It is null for "none", after a failed decode,
     * and while a reload is pending, and applyEdits skips the blend step while it is null.
     */
    public Bitmap leakBitmap;
    public ActivityResultLauncher textLauncher;
    /**
     * Hidden ".stickers" folder under the output folder. Each downloaded pack gets a subfolder
     * named after the pack, holding its ".zip" archive, its info.json list and the unpacked
     * images.
     */
    public File stickersDir;
    /**
     * Both fields are typed View, so every reader checks instanceof StickerView or TextSticker
     * before casting.
     */
    public View activeSticker;
    public View activeText;
    public Bitmap resultBitmap;
    public FilterAdapter filterAdapter;
    public LeakAdapter leakAdapter;
    public StickerAdapter stickerAdapter;
    public int screenWidth;
    public int screenHeight;
    /**
     * Working copy of the photo. loadImage takes it from AppConfig.sharedBitmap and scales it down
     * to the screen width when it is wider.
     */
    public Bitmap originalBitmap;
    public LinearLayoutManager filterLayoutManager;
    public LinearLayoutManager leakLayoutManager;
    /**
     * Scroller shared by the filter, light effect and sticker strips. Its target position is set
     * just before each startSmoothScroll call.
     */
    public PositionScroller smoothScroller;
    public AppPreferences prefsHolder;
    /**
     * True while a light effect list is being requested from the content loader. onLeakDataChanged
     * clears it whether or not the data changed.
     */
    public boolean leaksPending;
    public Animation slideUpAnimation;
    /**
     * Exposure and temperature are stored on a scale centred at 6, where 6 means no change, so the
     * info panel and value label show them as value - 6. Contrast, sharpness, highlight, shadow
     * and vignette count up from a neutral 0.
     */
    public int exposure = 6;
    public int contrast = 0;
    public int sharpness = 0;
    public int highlight = 0;
    public int shadow = 0;
    public int temperature = 6;
    /**
     * Which value the adjust slider is editing: 1 exposure, 2 contrast, 3 sharpness, 4 highlight,
     * 5 shadow, 6 temperature, 7 vignette. It stays 0 until the adjust panel is first opened.
     */
    public int currentAdjust = 0;
    public int vignette = 0;
    /**
     * The saved* fields hold the last confirmed value of each edit. Done buttons write them, and
     * close buttons, back presses and resets read them.
     */
    public int savedContrast = 0;
    public int savedExposure = 6;
    public int savedHighlight = 0;
    public int savedShadow = 0;
    public int savedSharpness = 0;
    public int savedTemperature = 6;
    public int savedVignette = 0;
    /**
     * Index into filterList of the filter being previewed. savedFilter is the confirmed one, and 0
     * means no filter.
     */
    public int selectedFilter = 0;
    public int savedFilter = 0;
    /**
     * Beautify preset: 0 none, 1 auto, 2 food, 3 landscape, 4 portrait, matching the cases in
     * applyPreset.
     */
    public int selectedPreset = 0;
    public int savedPreset = 0;
    /**
     * Index into leakList of the light effect being previewed. 0 means none.
     */
    public int selectedLeak = 0;
    public int savedLeak = 0;
    /**
     * Intensity of the lookup filter, from 0 to 1. The intensity seek bar shows it times 10, so
     * 1.0 appears as progress 10.
     */
    public float filterStrength = 1.0F;
    public float savedFilterStrength = 1.0F;
    /**
     * Rotation of the light effect: 1 to 4 map to 0, 90, 180 and 270 degrees in applyEdits. The
     * rotate button cycles through them.
     */
    public int selectedLeakRotation = 1;
    public int savedLeakRotation = 1;
    /**
     * Flips apply only to the light-effect blend, and they are passed into setRotation together
     * with the rotation.
     */
    public boolean flipHorizontal = false;
    public boolean flipVertical = false;
    /**
     * Blend mode for the light effect: 0 overlay, 1 screen, 2 soft light, 3 lighten. Choosing a
     * light effect takes the value from its LeakItem.
     */
    public int blenderType = 0;
    public int savedBlenderType = 0;
    public Bitmap filterBitmap = null;
    /**
     * Set when a filter or light effect load begins, and cleared at the end of applyEdits or in
     * the offline branches of loadFilter and loadLeak. While it is set, onFilterSelected and
     * onLeakSelected return at once.
     */
    public boolean busy = false;
    public boolean downloading = false;
    /**
     * Set by the blend, rotate and flip buttons, so that the next applyEdits leaves the strips
     * where they are. applyEdits clears it when it finishes.
     */
    public boolean userEdited = false;
    public boolean initialized = false;
    /**
     * True while the text panel edits the text itself, false while it edits the text background.
     * applyTextColor and setTextMode both branch on it.
     */
    public boolean textMode = true;
    public final ZipUtils zipUtils = new ZipUtils();

    /** Draws the given layout into a new bitmap of its layout size. */
    public static Bitmap captureLayout(final FrameLayout layout) {
        // The bitmap is sized from the layout params, so those must hold positive pixel sizes.
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2) would make createBitmap throw
        // IllegalArgumentException.
        final Bitmap bitmap = Bitmap.createBitmap(layout.getLayoutParams().width, layout.getLayoutParams().height,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Re-applies the layout's current bounds before drawing, so the canvas gets the children
        // at their laid-out positions.
        layout.layout(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
        layout.draw(canvas);
        return bitmap;
    }

    /** Leak adapter callback. */
    @Override
    public final void onLeakSelected(final int index) {
        // The busy check drops taps while an earlier load is still running, and the equality check
        // avoids reloading the effect already shown.
        if (ProPhotoEditing.this.busy) return;
        if (ProPhotoEditing.this.selectedLeak == index) return;

        ProPhotoEditing.this.busy = true;
        ProPhotoEditing.this.viewBinding.loadingView.setVisibility(View.VISIBLE);
        // Each effect carries its own default blend mode, so picking one replaces any mode chosen
        // with the blend button.
        ProPhotoEditing.this.blenderType = ((LeakItem) ProPhotoEditing.leakList.get(index)).blenderType;
        ProPhotoEditing.this.selectedLeak = index;
        ProPhotoEditing.this.leakAdapter.notifyDataSetChanged();
        // loadLeak ends in applyEdits, which hides the loading view and clears busy. For an effect
        // that is downloaded, that happens later, in the download result.
        ProPhotoEditing.this.loadLeak(ProPhotoEditing.this.selectedLeak);
    }

    // =========================================================================
    // BACK
    // =========================================================================

    /** Handle back press: restore edits if user was tweaking a panel. */
    @Override
    public final void onBackPressed() {
        // Checks go from the topmost overlay down. Only the first visible panel is closed, and the
        // exit dialog appears only when no panel is open.
        if ((ProPhotoEditing.this.viewBinding.effectInfoPanel.getVisibility() == View.VISIBLE)) {
            ProPhotoEditing.this.showPanel(null);
            return;
        }
        // The sticker panels have no saved state to restore, so closing them only hides the
        // selection borders and the panel.
        if ((ProPhotoEditing.this.viewBinding.stickerListPanel.getVisibility() == View.VISIBLE) || (ProPhotoEditing.this.viewBinding.stickerEditPanel.getVisibility() == View.VISIBLE)) {
            ProPhotoEditing.this.clearBorders();
            ProPhotoEditing.this.showPanel(null);
            return;
        }
        // Same restore as the closeadjust button: all seven values go back to their last confirmed
        // copies before re-rendering.
        if (ProPhotoEditing.this.viewBinding.adjustPanel.getVisibility() == View.VISIBLE) {
            ProPhotoEditing.this.showPanel(null);
            ProPhotoEditing.this.contrast = ProPhotoEditing.this.savedContrast;
            ProPhotoEditing.this.exposure = ProPhotoEditing.this.savedExposure;
            ProPhotoEditing.this.highlight = ProPhotoEditing.this.savedHighlight;
            ProPhotoEditing.this.shadow = ProPhotoEditing.this.savedShadow;
            ProPhotoEditing.this.sharpness = ProPhotoEditing.this.savedSharpness;
            ProPhotoEditing.this.temperature = ProPhotoEditing.this.savedTemperature;
            ProPhotoEditing.this.vignette = ProPhotoEditing.this.savedVignette;
            ProPhotoEditing.this.applyEdits();
            ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Text editing keeps its changes on the TextSticker itself, so back only closes the panel
        // and hides the borders.
        if (ProPhotoEditing.this.viewBinding.textEditPanel.getVisibility() == View.VISIBLE) {
            ProPhotoEditing.this.showPanel(null);
            ProPhotoEditing.this.clearBorders();
            return;
        }
        // Mirrors closefilter. The seek bar goes back to the saved strength times 10, and the
        // filter bitmap is reloaded for the saved index.
        if (ProPhotoEditing.this.viewBinding.filterPanel.getVisibility() == View.VISIBLE) {
            ProPhotoEditing.this.showPanel(null);
            ProPhotoEditing.this.viewBinding.filterIntensitySeekBar.setVisibility(View.INVISIBLE);
            ProPhotoEditing.this.selectedFilter = ProPhotoEditing.this.savedFilter;
            ProPhotoEditing.this.filterStrength = ProPhotoEditing.this.savedFilterStrength;
            ProPhotoEditing.this.viewBinding.filterIntensitySeekBar.setProgress((int) (ProPhotoEditing.this.filterStrength * 10.0f));
            FilterAdapter.selectedPosition = ProPhotoEditing.this.selectedFilter;
            ProPhotoEditing.this.filterAdapter.notifyDataSetChanged();
            ProPhotoEditing.this.loadFilter(ProPhotoEditing.this.selectedFilter);
            ProPhotoEditing.this.viewBinding.panelHint.setVisibility(View.GONE);
            ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Mirrors closelightleaks. leakBitmap is dropped before the reload, so a saved index of 0,
        // or a failed decode, leaves no effect on screen.
        if (ProPhotoEditing.this.viewBinding.lightFxPanel.getVisibility() == View.VISIBLE) {
            ProPhotoEditing.this.showPanel(null);
            ProPhotoEditing.this.selectedLeak = ProPhotoEditing.this.savedLeak;
            ProPhotoEditing.this.selectedLeakRotation = ProPhotoEditing.this.savedLeakRotation;
            ProPhotoEditing.this.blenderType = ProPhotoEditing.this.savedBlenderType;
            LeakAdapter.selectedPosition = ProPhotoEditing.this.selectedLeak;
            ProPhotoEditing.this.leakAdapter.notifyDataSetChanged();
            ProPhotoEditing.this.leakBitmap = null;
            System.gc();
            ProPhotoEditing.this.loadLeak(ProPhotoEditing.this.selectedLeak);
            ProPhotoEditing.this.viewBinding.panelHint.setVisibility(View.GONE);
            ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Mirrors closebeautify: applyPreset reloads the bitmap of the saved preset, and for
        // preset 0 it stays null.
        if (ProPhotoEditing.this.viewBinding.beautifyPanel.getVisibility() == View.VISIBLE) {
            ProPhotoEditing.this.selectedPreset = ProPhotoEditing.this.savedPreset;
            ProPhotoEditing.this.applyPreset(ProPhotoEditing.this.selectedPreset);
            ProPhotoEditing.this.showPanel(null);
            ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
            ProPhotoEditing.this.applyEdits();
            ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Reached only when no editing panel is open, so back asks before leaving the unsaved
        // edit.
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ProPhotoEditing.this);
        alertBuilder.setTitle("HoldUp! Are You Sure ?");
        alertBuilder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");

        // The positive button closes the editor through ConfirmExitListener, and the negative one
        // goes to DialogClickListener.
        alertBuilder.setPositiveButton("I'm Sure", new ConfirmExitListener(this, 7));

        alertBuilder.setNegativeButton("Cancel", new DialogClickListener(9));
        // show() throws BadTokenException when the window is no longer attached, for example while
        // the activity is finishing. It is swallowed so that back does not crash.
        try {
            alertBuilder.show();
        } catch (final WindowManager.BadTokenException e) {
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results come back through the launchers registered in onCreate, so this override only
        // forwards to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // =========================================================================
    // LIFECYCLE
    // =========================================================================

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The binding has to exist before anything else, because every later step reaches the
            // views through viewBinding.
            this.viewBinding = ActivityPhotoEditing2Binding.inflate(this.getLayoutInflater());

            this.setContentView(this.viewBinding.getRoot());

            // IdCallback with 0 receives the crop screen's result. Registration has to happen
            // here, while the activity is still being created.
            this.cropLauncher = this.registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new IdCallback(this, 0));

            this.registerLaunchers();

        } catch (final Exception e) {
            Toast.makeText(ProPhotoEditing.this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            this.finish();
        }
        // PRDownloader reads its settings from the ComponentHolder singleton. NoOpsDbHelper gives
        // it a database helper whose name suggests download progress isn't stored.
        final DefaultHttpClient httpClient = new DefaultHttpClient();
        final ComponentHolder config = ComponentHolder.getInstance();
        // The downloader settings, with 30 s read and connect timeouts, are filled in before
        // DownloadRequestQueue.initialize() so that the first download already uses them.
        config.readTimeout = 30000;
        config.connectTimeout = 30000;
        config.userAgent = "PRDownloader";
        config.httpClient = httpClient;
        config.dbHelper = new NoOpsDbHelper();
        DownloadRequestQueue.initialize();
        try {
            // showLoading raises busy and shows the loading view first, so taps made while the
            // lists are still being built are ignored.
            this.showLoading();
            this.setupListeners();

            // ContentLoader must exist before setupRecyclers, which calls loadFilters, loadLightFx
            // or loadStickers on it when a list is incomplete.
            this.contentLoader = new ContentLoader(this);
            this.setupRecyclers();
            // setupSeekBars reads screenWidth, which setupRecyclers sets, so this order must be
            // kept.
            this.setupSeekBars();

            // The slide-up animation is loaded before showPanel, which starts it on the toolbar or
            // panel.
            this.slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            this.setupPreview();

            this.showPanel(null);

            // mkdir() only creates the last level and returns false if the folder already exists.
            // That is enough here, because a missing folder is simply created on the next start.
            this.stickersDir = new File(StorageUtils.getOutputFolder(this), ".stickers");
            this.stickersDir.mkdir();

            this.loadColorPickers();

            this.highlightTab(this.viewBinding.nonePreset);

            // One-shot static flag, cleared as soon as it is read, so only this opening hides the
            // crop, change-image and add-image options.
            if (FaceActivity.openEditorFlag) {
                FaceActivity.openEditorFlag = false;
                this.viewBinding.cropOption.setVisibility(View.GONE);
                this.viewBinding.changeImageOption.setVisibility(View.GONE);
                this.viewBinding.addImageOption.setVisibility(View.GONE);
            }
        } catch (final Exception e) {
            Toast.makeText(ProPhotoEditing.this, "Something Went Wrong!! Sorry!!", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    // =========================================================================
    // FILTER HANDLING
    // =========================================================================
    /** Loads the bitmap of the selected filter from assets, the cache folder or a download. */
    public final void loadFilter(final int pos) {
        // Positions 0 to 32 are the bundled filters. Entries parsed from the data file are
        // appended after them in setupRecyclers, so any higher position is a remote filter cached
        // in the ".filters" folder.
        if (pos <= 32) {
            Bitmap bitmap = null;
            // Position 0 is "none": filterBitmap is set to null, and applyEdits then leaves the
            // lookup step out.
            if (pos != 0) {
                // For bundled entries, link holds the asset path built by listAssetFiles, such as
                // "filters/<name>", which AssetManager.open takes as it is.
                final String fileName = ((FilterItem) ProPhotoEditing.filterList.get(pos)).link;
                final AssetManager am = this.getAssets();
                try {
                    final InputStream ims = am.open(fileName);
                    // An OutOfMemoryError leaves bitmap null, and an IOException skips the
                    // assignment block. In both cases the filter step is left out rather than the
                    // screen failing.
                    try {
                        System.gc();
                        bitmap = BitmapFactory.decodeStream(ims);
                    } catch (final OutOfMemoryError e) {
                        System.gc();
                    }
                    ims.close();
                } catch (final IOException e) {

                }
                this.filterBitmap = bitmap;
            } else {
                this.filterBitmap = null;
                System.gc();
            }
            // applyEdits also lowers busy and hides the loading view that onFilterSelected showed.
            this.applyEdits();
        } else {
            // For a remote filter, the entry's name is used as the cache file name inside
            // ".filters".
            final String fileName1 = ((FilterItem) ProPhotoEditing.filterList.get(pos)).name;

            final File fileDirectory = new File(StorageUtils.getOutputFolder(this), ".filters/");
            fileDirectory.mkdirs();
            final File cachedFile = new File(fileDirectory, fileName1);
            if (!cachedFile.exists()) {
                if (AppState.isOnline(this)) {

                    // Every caller in this class passes selectedFilter as pos, so the URL and the
                    // cache name come from the same entry.
                    final String url = ((FilterItem) ProPhotoEditing.filterList.get(this.selectedFilter)).link;
                    final String dirPath = fileDirectory.getPath();

                    final DownloadRequestBuilder builder = new DownloadRequestBuilder(url, dirPath, fileName1);
                    final DownloadRequest request = new DownloadRequest(builder);
                    request.onStartOrResumeListener = new NoOpListener();
                    request.onPauseListener = new NoOpListener();
                    request.onCancelListener = new NoOpListener();
                    request.onProgressListener = new NoOpListener();
                    // The finished download is handed to DownloadCallback with the folder, the
                    // file name and 0. busy and the loading view stay set until that result
                    // arrives.
                    request.start(new DownloadCallback(this, fileDirectory, fileName1, 0));
                } else {
                    // Nothing will call applyEdits on this path, so busy and the loading view are
                    // reset here, or every later tap would be ignored.
                    this.busy = false;
                    ProPhotoEditing.this.viewBinding.loadingView.setVisibility(View.INVISIBLE);
                    Toast.makeText(ProPhotoEditing.this, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // decodeFile returns null for a file it can't decode, and applyEdits then
                    // leaves the filter step out.
                    this.filterBitmap = BitmapFactory.decodeFile(cachedFile.getPath(), options);
                    this.applyEdits();
                } catch (final Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ProPhotoEditing.this, "Error On Filter Loading!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // =========================================================================
    // LEAK HANDLING
    // =========================================================================
    public final void loadLeak(final int pos) {
        // Light effects 0 to 44 are bundled assets, 45 in all, which matches the size check in
        // Op_lightfx. Higher positions come from the data file or the loader and are cached in
        // ".leaks".
        if (pos <= 44) {
            Bitmap bitmap = null;
            if (pos != 0) {
                final String fileName = ((LeakItem) ProPhotoEditing.leakList.get(pos)).link;
                final AssetManager am = this.getAssets();
                try {
                    final InputStream ims = am.open(fileName);
                    try {
                        System.gc();
                        bitmap = BitmapFactory.decodeStream(ims);
                    } catch (final OutOfMemoryError e) {
                        System.gc();
                    }
                    ims.close();
                } catch (final IOException e) {

                }
                // A failed open or decode leaves leakBitmap null, so applyEdits draws no light
                // effect.
                this.leakBitmap = bitmap;
            } else {
                this.leakBitmap = null;
                System.gc();
            }
            this.applyEdits();
        } else {
            final String fileName1 = ((LeakItem) ProPhotoEditing.leakList.get(pos)).name;

            final File fileDirectory = new File(StorageUtils.getOutputFolder(this), ".leaks/");
            fileDirectory.mkdirs();
            final File cachedFile = new File(fileDirectory, fileName1);
            if (!cachedFile.exists()) {
                if (AppState.isOnline(this)) {

                    // Callers pass selectedLeak as pos, so the URL and the cache name refer to the
                    // same entry.
                    final String url = ((LeakItem) ProPhotoEditing.leakList.get(this.selectedLeak)).link;
                    final String dirPath = fileDirectory.getPath();

                    final DownloadRequestBuilder builder = new DownloadRequestBuilder(url, dirPath, fileName1);
                    final DownloadRequest request = new DownloadRequest(builder);
                    request.onStartOrResumeListener = new NoOpListener();
                    request.onPauseListener = new NoOpListener();
                    request.onCancelListener = new NoOpListener();
                    request.onProgressListener = new NoOpListener();
                    // The type argument 1 tells DownloadCallback that this download is a light
                    // effect, where loadFilter passes 0.
                    request.start(new DownloadCallback(this, fileDirectory, fileName1, 1));
                } else {
                    // No download will finish to call applyEdits, so busy and the loading view are
                    // cleared here.
                    this.busy = false;
                    ProPhotoEditing.this.viewBinding.loadingView.setVisibility(View.INVISIBLE);
                    Toast.makeText(ProPhotoEditing.this, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    this.leakBitmap = BitmapFactory.decodeFile(cachedFile.getPath(), options);
                    this.applyEdits();
                } catch (final Exception e) {

                    e.printStackTrace();
                    Toast.makeText(ProPhotoEditing.this, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onFilterSelected(final int index) {
        // Same guards as onLeakSelected: taps while loading, and repeat taps on the current
        // filter, are ignored.
        if (this.busy) return;
        if (this.selectedFilter == index) return;

        this.busy = true;
        // The intensity slider only makes sense for a real filter, so it is hidden for "none".
        if (index == 0) {
            this.viewBinding.filterIntensitySeekBar.setVisibility(View.INVISIBLE);
        } else {
            this.viewBinding.filterIntensitySeekBar.setVisibility(View.VISIBLE);
        }
        this.viewBinding.loadingView.setVisibility(View.VISIBLE);
        // Each newly chosen filter starts at full strength, with progress 10 standing for 1.0.
        this.filterStrength = 1.0f;
        this.viewBinding.filterIntensitySeekBar.setProgress(10);
        this.selectedFilter = index;
        this.filterAdapter.notifyDataSetChanged();
        this.loadFilter(this.selectedFilter);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // presetBitmap is dropped only when a preset was active. With selectedPreset set to 0,
            // applyEdits leaves the preset step out either way.
            case R.id.OP_none:
                if (ProPhotoEditing.this.selectedPreset != 0) this.presetBitmap = null;
                System.gc();
                ProPhotoEditing.this.selectedPreset = 0;
                ProPhotoEditing.this.applyEdits();
                ProPhotoEditing.this.highlightTab(ProPhotoEditing.this.viewBinding.nonePreset);
                break;

            // If preset 1 is already active, the || short-circuits and the loaded bitmap is kept.
            // Otherwise applyPreset loads the bitmap and highlights the tab, and when it returns
            // false the selection is left unchanged.
            case R.id.OP_auto:
                if ((ProPhotoEditing.this.selectedPreset == 1) || ProPhotoEditing.this.applyPreset(1)) {
                    System.gc();
                    ProPhotoEditing.this.selectedPreset = 1;
                    ProPhotoEditing.this.applyEdits();
                } else {
                    Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.OP_food:
                if ((ProPhotoEditing.this.selectedPreset == 2) || ProPhotoEditing.this.applyPreset(2)) {
                    System.gc();
                    ProPhotoEditing.this.selectedPreset = 2;
                    ProPhotoEditing.this.applyEdits();
                } else {
                    Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.OP_landscape:
                if ((ProPhotoEditing.this.selectedPreset == 3) || ProPhotoEditing.this.applyPreset(3)) {
                    System.gc();
                    ProPhotoEditing.this.selectedPreset = 3;
                    ProPhotoEditing.this.applyEdits();
                } else {
                    Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.OP_portrait:
                if ((ProPhotoEditing.this.selectedPreset == 4) || ProPhotoEditing.this.applyPreset(4)) {
                    System.gc();
                    ProPhotoEditing.this.selectedPreset = 4;
                    ProPhotoEditing.this.applyEdits();
                } else {
                    Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                }
                break;
            // Stickers are hidden while a panel is open, so the preview shows only the filtered
            // photo.
            case R.id.Op_beautify:
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.INVISIBLE);
                ProPhotoEditing.this.clearBorders();
                ProPhotoEditing.this.showPanel(ProPhotoEditing.this.viewBinding.beautifyPanel);
                break;
            // Confirms the preset by copying it into savedPreset. The bitmap is already loaded.
            case R.id.donebeautify:
                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.savedPreset = ProPhotoEditing.this.selectedPreset;
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
                break;

            // applyPreset is run again for the saved preset, because tapping other presets
            // replaced presetBitmap.
            case R.id.closebeautify:
                ProPhotoEditing.this.selectedPreset = ProPhotoEditing.this.savedPreset;
                ProPhotoEditing.this.applyPreset(ProPhotoEditing.this.selectedPreset);
                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
                ProPhotoEditing.this.applyEdits();
                break;

            case R.id.Op_filter:
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.INVISIBLE);
                ProPhotoEditing.this.clearBorders();
                // The intensity slider is shown only when a filter other than "none" is active.
                if (ProPhotoEditing.this.selectedFilter == 0) {
                    ProPhotoEditing.this.viewBinding.filterIntensitySeekBar.setVisibility(View.INVISIBLE);
                } else {
                    ProPhotoEditing.this.viewBinding.filterIntensitySeekBar.setVisibility(View.VISIBLE);
                }
                ProPhotoEditing.this.showPanel(ProPhotoEditing.this.viewBinding.filterPanel);
                break;
            // Confirms both the filter index and its strength. closefilter and back restore them
            // from these copies.
            case R.id.donefilter:
                ProPhotoEditing.this.viewBinding.filterIntensitySeekBar.setVisibility(View.INVISIBLE);
                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.savedFilter = ProPhotoEditing.this.selectedFilter;
                ProPhotoEditing.this.savedFilterStrength = ProPhotoEditing.this.filterStrength;
                ProPhotoEditing.this.viewBinding.panelHint.setVisibility(View.GONE);
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
                break;
            // Restores the confirmed filter and its strength, then reloads that filter's bitmap.
            // For index 0 this clears the filter.
            case R.id.closefilter:
                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.viewBinding.filterIntensitySeekBar.setVisibility(View.INVISIBLE);
                ProPhotoEditing.this.selectedFilter = ProPhotoEditing.this.savedFilter;
                ProPhotoEditing.this.filterStrength = ProPhotoEditing.this.savedFilterStrength;
                ProPhotoEditing.this.viewBinding.filterIntensitySeekBar.setProgress((int) (ProPhotoEditing.this.filterStrength * 10.0f));

                FilterAdapter.selectedPosition = ProPhotoEditing.this.selectedFilter;
                ProPhotoEditing.this.filterAdapter.notifyDataSetChanged();
                ProPhotoEditing.this.loadFilter(ProPhotoEditing.this.selectedFilter);

                ProPhotoEditing.this.viewBinding.panelHint.setVisibility(View.GONE);
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);


                break;
            // The adjust panel always opens on exposure, showing its current value on the slider.
            case R.id.Op_adjust:
                ProPhotoEditing.this.clearBorders();
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.INVISIBLE);
                ProPhotoEditing.this.viewBinding.adjustTitle.setText(ProPhotoEditing.this.getString(R.string.exposer));
                ProPhotoEditing.this.showPanel(ProPhotoEditing.this.viewBinding.adjustPanel);
                ProPhotoEditing.this.currentAdjust = 1;
                ProPhotoEditing.this.tintControls(ProPhotoEditing.this.viewBinding.exposureIcon);
                ProPhotoEditing.this.updateAdjustValue(ProPhotoEditing.this.exposure);

                ProPhotoEditing.this.viewBinding.exposureButton.setFocusable(true);

                break;

            // Copies all seven working values into their saved copies, so a later close keeps
            // them.
            case R.id.doneadjust:
                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.savedContrast = ProPhotoEditing.this.contrast;
                ProPhotoEditing.this.savedExposure = ProPhotoEditing.this.exposure;
                ProPhotoEditing.this.savedHighlight = ProPhotoEditing.this.highlight;
                ProPhotoEditing.this.savedShadow = ProPhotoEditing.this.shadow;
                ProPhotoEditing.this.savedSharpness = ProPhotoEditing.this.sharpness;
                ProPhotoEditing.this.savedTemperature = ProPhotoEditing.this.temperature;
                ProPhotoEditing.this.savedVignette = ProPhotoEditing.this.vignette;
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
                break;

            // Restores all seven values and re-renders, which drops any slider changes made since
            // the panel opened.
            case R.id.closeadjust:
                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.contrast = ProPhotoEditing.this.savedContrast;
                ProPhotoEditing.this.exposure = ProPhotoEditing.this.savedExposure;
                ProPhotoEditing.this.highlight = ProPhotoEditing.this.savedHighlight;
                ProPhotoEditing.this.shadow = ProPhotoEditing.this.savedShadow;
                ProPhotoEditing.this.sharpness = ProPhotoEditing.this.savedSharpness;
                ProPhotoEditing.this.temperature = ProPhotoEditing.this.savedTemperature;
                ProPhotoEditing.this.vignette = ProPhotoEditing.this.savedVignette;
                ProPhotoEditing.this.applyEdits();
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
                break;

            // Each of these buttons switches the slider's target by setting currentAdjust,
            // highlights its icon, and moves the slider and label to that value.
            case R.id.ivchangeexposureLL:
                ProPhotoEditing.this.currentAdjust = 1;
                ProPhotoEditing.this.tintControls(ProPhotoEditing.this.viewBinding.exposureIcon);
                ProPhotoEditing.this.updateAdjustValue(ProPhotoEditing.this.exposure);
                ProPhotoEditing.this.viewBinding.adjustTitle.setText(ProPhotoEditing.this.getString(R.string.exposer));
                break;
            case R.id.ivchangecontrastLL:
                ProPhotoEditing.this.currentAdjust = 2;
                ProPhotoEditing.this.tintControls(ProPhotoEditing.this.viewBinding.contrastIcon);
                ProPhotoEditing.this.updateAdjustValue(ProPhotoEditing.this.contrast);
                ProPhotoEditing.this.viewBinding.adjustTitle.setText(ProPhotoEditing.this.getString(R.string.contrast));
                break;
            case R.id.ivchangesharpenLL:
                ProPhotoEditing.this.currentAdjust = 3;
                ProPhotoEditing.this.tintControls(ProPhotoEditing.this.viewBinding.sharpenIcon);
                ProPhotoEditing.this.updateAdjustValue(ProPhotoEditing.this.sharpness);
                ProPhotoEditing.this.viewBinding.adjustTitle.setText(ProPhotoEditing.this.getString(R.string.sharpness));
                break;

            case R.id.ivchangehighlightLL:
                ProPhotoEditing.this.currentAdjust = 4;
                ProPhotoEditing.this.tintControls(ProPhotoEditing.this.viewBinding.highlightIcon);
                ProPhotoEditing.this.updateAdjustValue(ProPhotoEditing.this.highlight);
                ProPhotoEditing.this.viewBinding.adjustTitle.setText(ProPhotoEditing.this.getString(R.string.highlight));
                break;
            case R.id.iveditshadowLL:
                ProPhotoEditing.this.currentAdjust = 5;
                ProPhotoEditing.this.tintControls(ProPhotoEditing.this.viewBinding.shadowIcon);
                ProPhotoEditing.this.updateAdjustValue(ProPhotoEditing.this.shadow);
                ProPhotoEditing.this.viewBinding.adjustTitle.setText(ProPhotoEditing.this.getString(R.string.shadow));
                break;
            case R.id.ivchangetemperatureLL:
                ProPhotoEditing.this.currentAdjust = 6;
                ProPhotoEditing.this.tintControls(ProPhotoEditing.this.viewBinding.temperatureIcon);
                ProPhotoEditing.this.updateAdjustValue(ProPhotoEditing.this.temperature);
                ProPhotoEditing.this.viewBinding.adjustTitle.setText(ProPhotoEditing.this.getString(R.string.temperature));
                break;
            case R.id.ivchangevignetteLL:
                // tintControls doesn't read currentAdjust, so the order of these two lines doesn't
                // matter.
                ProPhotoEditing.this.tintControls(ProPhotoEditing.this.viewBinding.vignetteIcon);
                ProPhotoEditing.this.currentAdjust = 7;
                ProPhotoEditing.this.updateAdjustValue(ProPhotoEditing.this.vignette);
                ProPhotoEditing.this.viewBinding.adjustTitle.setText(ProPhotoEditing.this.getString(R.string.vignette));
                break;

            case R.id.Op_lightfx:
                ProPhotoEditing.this.clearBorders();
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.INVISIBLE);
                // The pending flag is raised only when the list still holds exactly the 45 bundled
                // effects and the device is online, and it isn't raised again while already set.
                if (!ProPhotoEditing.this.leaksPending) {
                    if ((ProPhotoEditing.leakList != null) && (ProPhotoEditing.leakList.size() == 45) && AppState.isOnline(ProPhotoEditing.this)) {
                        ProPhotoEditing.this.leaksPending = true;
                    }
                }
                ProPhotoEditing.this.showPanel(ProPhotoEditing.this.viewBinding.lightFxPanel);
                break;
            case R.id.blendertype:
                // userEdited keeps the light effect strip from scrolling when applyEdits runs for
                // this button.
                ProPhotoEditing.this.userEdited = true;

                // Cycles 0 → 1 → 2 → 3 → 0 through overlay, screen, soft light and lighten. A
                // value outside 0 to 3 is left unchanged.
                if (ProPhotoEditing.this.blenderType == 0) {
                    ProPhotoEditing.this.blenderType = 1;
                } else if (ProPhotoEditing.this.blenderType == 1) {
                    ProPhotoEditing.this.blenderType = 2;
                } else if (ProPhotoEditing.this.blenderType == 2) {
                    ProPhotoEditing.this.blenderType = 3;
                } else if (ProPhotoEditing.this.blenderType == 3) {
                    ProPhotoEditing.this.blenderType = 0;
                }
                ProPhotoEditing.this.applyEdits();
                break;

            case R.id.rotateLeaks:
                ProPhotoEditing.this.userEdited = true;

                // Cycles the rotation 1 → 2 → 3 → 4 → 1, that is 0 → 90 → 180 → 270 → 0 degrees.
                if (ProPhotoEditing.this.selectedLeakRotation == 1) {
                    ProPhotoEditing.this.selectedLeakRotation = 2;
                } else if (ProPhotoEditing.this.selectedLeakRotation == 2) {
                    ProPhotoEditing.this.selectedLeakRotation = 3;
                } else if (ProPhotoEditing.this.selectedLeakRotation == 3) {
                    ProPhotoEditing.this.selectedLeakRotation = 4;
                } else if (ProPhotoEditing.this.selectedLeakRotation == 4) {
                    ProPhotoEditing.this.selectedLeakRotation = 1;
                }
                ProPhotoEditing.this.applyEdits();
                break;

            // The flips only change the light-effect blend. Without a light effect, applyEdits
            // renders the same image.
            case R.id.fliphorizontal:
                ProPhotoEditing.this.userEdited = true;
                ProPhotoEditing.this.flipHorizontal = (!ProPhotoEditing.this.flipHorizontal);
                ProPhotoEditing.this.applyEdits();
                break;

            case R.id.flipvertical:
                ProPhotoEditing.this.userEdited = true;
                ProPhotoEditing.this.flipVertical = (!ProPhotoEditing.this.flipVertical);
                ProPhotoEditing.this.applyEdits();
                break;


            // Confirms the blend mode, the effect and the rotation together. Flips have no saved
            // copy.
            case R.id.donelightleaks:
                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.savedBlenderType = ProPhotoEditing.this.blenderType;
                ProPhotoEditing.this.savedLeak = ProPhotoEditing.this.selectedLeak;
                ProPhotoEditing.this.savedLeakRotation = ProPhotoEditing.this.selectedLeakRotation;
                ProPhotoEditing.this.viewBinding.panelHint.setVisibility(View.GONE);
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.closelightleaks:
                // Restores the three confirmed light-effect values, drops the current bitmap and
                // reloads the confirmed effect. Index 0 leaves it empty.
                ProPhotoEditing.this.selectedLeak = ProPhotoEditing.this.savedLeak;
                ProPhotoEditing.this.selectedLeakRotation = ProPhotoEditing.this.savedLeakRotation;
                ProPhotoEditing.this.blenderType = ProPhotoEditing.this.savedBlenderType;
                LeakAdapter.selectedPosition = ProPhotoEditing.this.selectedLeak;
                ProPhotoEditing.this.leakAdapter.notifyDataSetChanged();
                ProPhotoEditing.this.leakBitmap = null;
                System.gc();
                ProPhotoEditing.this.loadLeak(ProPhotoEditing.this.selectedLeak);

                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.viewBinding.panelHint.setVisibility(View.GONE);
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
                break;


            case R.id.backedit:
                // The back button in the layout follows the same panel-by-panel rules as the
                // system back key.
                this.onBackPressed();
                break;


            // The sticker list panel is shown directly rather than through showPanel, so the other
            // panels are hidden one by one here, and the main toolbar is made invisible rather
            // than gone.
            case R.id.Op_sticker:
            case R.id.addmorestickers:
                ProPhotoEditing.this.viewBinding.toolbarTitle.setText(ProPhotoEditing.this.getString(R.string.pro_stickers));

                ProPhotoEditing.this.clearBorders();
                ProPhotoEditing.this.viewBinding.stickerEditPanel.setVisibility(View.GONE);
                ProPhotoEditing.this.viewBinding.textEditPanel.setVisibility(View.GONE);
                ProPhotoEditing.this.viewBinding.stickerListPanel.setVisibility(View.VISIBLE);
                ProPhotoEditing.this.viewBinding.effectInfoPanel.setVisibility(View.GONE);
                ProPhotoEditing.this.viewBinding.stickerListPanel.startAnimation(ProPhotoEditing.this.slideUpAnimation);
                ProPhotoEditing.this.viewBinding.mainToolbar.setVisibility(View.INVISIBLE);
                break;

            case R.id.closesticker:
                ProPhotoEditing.this.viewBinding.toolbarTitle.setText(ProPhotoEditing.this.getString(R.string.photo_editor));
                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.clearBorders();
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
                break;

            case R.id.Op_text:
                ProPhotoEditing.this.clearBorders();


                // TextActivity gets a 200 dp square centred in the sticker container. For a 1080
                // px wide container at density 3, X = 540 - 300 = 240 and the size is 600 px. The
                // other extras are the defaults for a new, empty text.
                final Intent it = new Intent(this, TextActivity.class);
                final Bundle b = new Bundle();
                b.putInt("X", ProPhotoEditing.this.viewBinding.stickerContainer.getWidth() / 2 - ProPhotoEditing.this.dpToPx(this, 100));
                b.putInt("Y", ProPhotoEditing.this.viewBinding.stickerContainer.getHeight() / 2 - ProPhotoEditing.this.dpToPx(this, 100));
                b.putInt("wi", ProPhotoEditing.this.dpToPx(this, 200));
                b.putInt("he", ProPhotoEditing.this.dpToPx(this, 200));
                b.putString("text", "");
                b.putString("fontName", "");
                b.putInt("tColor", Color.WHITE);
                b.putInt("tAlpha", 100);
                b.putInt("shadowColor", Color.BLACK);
                b.putInt("shadowProg", 5);
                b.putInt("bgDrawable", 0);
                b.putInt("bgColor", Color.BLACK);
                b.putInt("bgAlpha", 0);
                b.putFloat("rotation", 0);
                b.putString("view", "mosaic");

                it.putExtras(b);
                // The edited text comes back through textLauncher, whose callback is
                // ActivityResultCallback with 2.
                this.textLauncher.launch(it);

                break;
            case R.id.texteditorTV:
                // true switches the text panel to editing the text, and false to editing its
                // background.
                this.setTextMode(true);
                break;

            case R.id.textBGeditorTV:
                this.setTextMode(false);
                break;

            case R.id.clearColorFilter:
                // Assumes activeSticker holds a StickerView. STICKER2 and STICKER3 stickers use
                // colorPicker and any other type uses colorPicker2, matching the picker that
                // onStickerSelected shows for each type.
                if (!((StickerView) ProPhotoEditing.this.activeSticker).getComponentInfo().type.equals("STICKER2") && !((StickerView) ProPhotoEditing.this.activeSticker).getComponentInfo().type.equals("STICKER3")) {
                    ProPhotoEditing.this.colorPicker2.setSelectedColor(0);
                    ProPhotoEditing.this.colorPicker2.setSelectedColorPosition(0);
                    ProPhotoEditing.this.setStickerHue(0);
                } else {
                    ProPhotoEditing.this.colorPicker.setSelectedColor(0);
                    ProPhotoEditing.this.colorPicker.setSelectedColorPosition(0);
                    ProPhotoEditing.this.setStickerHue(0);
                }
                break;

            case R.id.cleartextColorFilter:
                // Puts the text picker back on its first colour.
                ProPhotoEditing.this.textColorPicker.setSelectedColor(ProPhotoEditing.this.rainbowColors3[0]);
                ProPhotoEditing.this.textColorPicker.setSelectedColorPosition(0);
                break;
            case R.id.closetextediting:
                ProPhotoEditing.this.clearBorders();
                ProPhotoEditing.this.showPanel(null);
                break;
            case R.id.effectinfo:
                ProPhotoEditing.this.clearBorders();
                ProPhotoEditing.this.viewBinding.toolbarTitle.setText(ProPhotoEditing.this.getString(R.string.effects_info));

                // Fills the effects summary from the working values, then shows the panel with the
                // slide-up animation.
                if (ProPhotoEditing.this.selectedPreset == 0) {
                    ProPhotoEditing.this.viewBinding.presetValueText.setText(ProPhotoEditing.this.getResources().getString(R.string.none));
                } else if (ProPhotoEditing.this.selectedPreset == 1) {
                    ProPhotoEditing.this.viewBinding.presetValueText.setText(ProPhotoEditing.this.getResources().getString(R.string.auto));
                } else if (ProPhotoEditing.this.selectedPreset == 2) {
                    ProPhotoEditing.this.viewBinding.presetValueText.setText(ProPhotoEditing.this.getResources().getString(R.string.food));
                } else if (ProPhotoEditing.this.selectedPreset == 3) {
                    ProPhotoEditing.this.viewBinding.presetValueText.setText(ProPhotoEditing.this.getResources().getString(R.string.landscape));
                } else if (ProPhotoEditing.this.selectedPreset == 4) {
                    ProPhotoEditing.this.viewBinding.presetValueText.setText(ProPhotoEditing.this.getResources().getString(R.string.portrait));
                }

                if (ProPhotoEditing.this.selectedFilter == 0) {
                    ProPhotoEditing.this.viewBinding.filterValueText.setText("None");
                } else {
                    ProPhotoEditing.this.viewBinding.filterValueText.setText(((FilterItem) ProPhotoEditing.filterList.get(ProPhotoEditing.this.selectedFilter)).name);
                }
                if (ProPhotoEditing.this.selectedLeak == 0) {
                    ProPhotoEditing.this.viewBinding.lightFxValueText.setText("None");
                } else {
                    ProPhotoEditing.this.viewBinding.lightFxValueText.setText(((LeakItem) ProPhotoEditing.leakList.get(ProPhotoEditing.this.selectedLeak)).name);
                }


                // Exposure is shown relative to its centre of 6, so 9 shows as "3" and 3 shows as
                // "-3". Temperature below uses the same rule.
                if (ProPhotoEditing.this.exposure == 6) {
                    ProPhotoEditing.this.viewBinding.exposureValueText.setText("0");
                } else {
                    ProPhotoEditing.this.viewBinding.exposureValueText.setText(ProPhotoEditing.this.exposure - 6 + "");
                }

                ProPhotoEditing.this.viewBinding.contrastValueText.setText(ProPhotoEditing.this.contrast + "");
                ProPhotoEditing.this.viewBinding.sharpnessValueText.setText(ProPhotoEditing.this.sharpness + "");


                if (ProPhotoEditing.this.temperature == 6) {
                    ProPhotoEditing.this.viewBinding.temperatureValueText.setText("0");
                } else {
                    ProPhotoEditing.this.viewBinding.temperatureValueText.setText(ProPhotoEditing.this.temperature - 6 + "");
                }
                ProPhotoEditing.this.viewBinding.highlightValueText.setText(ProPhotoEditing.this.highlight + "");
                ProPhotoEditing.this.viewBinding.shadowValueText.setText(ProPhotoEditing.this.shadow + "");
                ProPhotoEditing.this.viewBinding.vignetteValueText.setText(ProPhotoEditing.this.vignette + "");
                ProPhotoEditing.this.viewBinding.effectInfoPanel.setVisibility(View.VISIBLE);
                ProPhotoEditing.this.viewBinding.stickerListPanel.setVisibility(View.GONE);
                ProPhotoEditing.this.viewBinding.effectInfoPanel.startAnimation(ProPhotoEditing.this.slideUpAnimation);
                ProPhotoEditing.this.viewBinding.stickerEditPanel.setVisibility(View.GONE);
                break;
            case R.id.closeeffectinfo:
                ProPhotoEditing.this.viewBinding.toolbarTitle.setText(ProPhotoEditing.this.getString(R.string.photo_editor));
                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.clearBorders();
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.saveImage:
                // Saving is handed to SaveImageTask with this activity.
                new SaveImageTask(this).execute();
                break;
            case R.id.stickerscount:
                // BuyActivity's result comes back through buyLauncher.
                this.buyLauncher.launch(new Intent(this, BuyActivity.class));
                break;
            case R.id.closesickeradjust:
                ProPhotoEditing.this.viewBinding.toolbarTitle.setText(ProPhotoEditing.this.getString(R.string.photo_editor));
                ProPhotoEditing.this.showPanel(null);
                ProPhotoEditing.this.clearBorders();
                ProPhotoEditing.this.viewBinding.stickerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.downloadstickers:
                // The same button starts and cancels: while downloading, it cancels by downloadId
                // and turns back into a Download button. Otherwise it starts the download and
                // becomes a Cancel button.
                if (ProPhotoEditing.this.downloading) {
                    PRDownloader.cancel(ProPhotoEditing.this.downloadId);
                    ProPhotoEditing.this.downloading = false;
                    ProPhotoEditing.this.viewBinding.downloadButton.setBackgroundResource(R.drawable.gradientbg1);
                    ProPhotoEditing.this.viewBinding.downloadButton.setText("Download");
                    ProPhotoEditing.this.viewBinding.downloadProgressText.setText(R.string._02);
                } else {
                    ProPhotoEditing.this.downloading = true;
                    try {
                        ProPhotoEditing.this.downloadStickers();
                        ProPhotoEditing.this.viewBinding.downloadButton.setBackgroundResource(R.drawable.gradientbg4);
                        ProPhotoEditing.this.viewBinding.downloadButton.setText("Cancel");
                    } catch (final Exception e) {
                        // If starting the download throws, the flag is put back, so sticker taps
                        // aren't blocked for good.
                        Toast.makeText(ProPhotoEditing.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                        ProPhotoEditing.this.downloading = false;
                    }
                }
                break;

            case R.id.infobeautyReset:
                // Each reset writes both the working value and its saved copy, so closing the
                // matching panel later won't bring the old value back.
                if (ProPhotoEditing.this.selectedPreset == 0) {
                    Toast.makeText(ProPhotoEditing.this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProPhotoEditing.this.selectedPreset = 0;
                ProPhotoEditing.this.savedPreset = ProPhotoEditing.this.selectedPreset;
                ProPhotoEditing.this.viewBinding.presetValueText.setText(ProPhotoEditing.this.getResources().getString(R.string.none));
                ProPhotoEditing.this.highlightTab(ProPhotoEditing.this.viewBinding.nonePreset);
                ProPhotoEditing.this.applyEdits();
                break;

            case R.id.infofilterReset:
                if (ProPhotoEditing.this.selectedFilter == 0) {
                    Toast.makeText(ProPhotoEditing.this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProPhotoEditing.this.selectedFilter = 0;
                ProPhotoEditing.this.savedFilter = ProPhotoEditing.this.selectedFilter;
                ProPhotoEditing.this.filterStrength = 1.0f;
                ProPhotoEditing.this.savedFilterStrength = ProPhotoEditing.this.filterStrength;
                ProPhotoEditing.this.applyEdits();
                ProPhotoEditing.this.viewBinding.filterValueText.setText("None");
                FilterAdapter.selectedPosition = ProPhotoEditing.this.selectedFilter;
                ProPhotoEditing.this.filterAdapter.notifyDataSetChanged();
                break;

            case R.id.infoflightfxReset:
                if (ProPhotoEditing.this.selectedLeak == 0) {
                    Toast.makeText(ProPhotoEditing.this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The light-effect reset also puts rotation and blend mode back to 1 and 0, and
                // drops the bitmap. Flips aren't touched.
                ProPhotoEditing.this.selectedLeak = 0;
                ProPhotoEditing.this.savedLeak = ProPhotoEditing.this.selectedLeak;
                ProPhotoEditing.this.selectedLeakRotation = 1;
                ProPhotoEditing.this.savedLeakRotation = ProPhotoEditing.this.selectedLeakRotation;
                ProPhotoEditing.this.savedBlenderType = 0;
                ProPhotoEditing.this.blenderType = 0;
                ProPhotoEditing.this.leakBitmap = null;
                System.gc();
                ProPhotoEditing.this.applyEdits();
                ProPhotoEditing.this.viewBinding.lightFxValueText.setText("None");
                LeakAdapter.selectedPosition = ProPhotoEditing.this.selectedLeak;
                ProPhotoEditing.this.leakAdapter.notifyDataSetChanged();
                break;

            case R.id.infoexposerReset:
                // 6 is the neutral exposure, so no gamma step is built after this reset.
                if (ProPhotoEditing.this.exposure == 6) {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Exposer !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProPhotoEditing.this.exposure = 6;
                ProPhotoEditing.this.savedExposure = ProPhotoEditing.this.exposure;
                ProPhotoEditing.this.applyEdits();
                ProPhotoEditing.this.viewBinding.exposureValueText.setText("0");
                break;
            case R.id.infocontrastReset:
                if (ProPhotoEditing.this.contrast == 0) {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Contrast !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProPhotoEditing.this.contrast = 0;
                ProPhotoEditing.this.savedContrast = ProPhotoEditing.this.contrast;
                ProPhotoEditing.this.applyEdits();
                ProPhotoEditing.this.viewBinding.contrastValueText.setText("0");
                break;
            case R.id.infosharpnessReset:
                if (ProPhotoEditing.this.sharpness == 0) {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Sharpness !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProPhotoEditing.this.sharpness = 0;
                ProPhotoEditing.this.savedSharpness = ProPhotoEditing.this.sharpness;
                ProPhotoEditing.this.applyEdits();
                ProPhotoEditing.this.viewBinding.sharpnessValueText.setText("0");
                break;
            case R.id.infotempReset:
                // Temperature, like exposure, is neutral at 6 rather than 0.
                if (ProPhotoEditing.this.temperature == 6) {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Temperature !!", Toast.LENGTH_SHORT).show();
                    return;
                }

                ProPhotoEditing.this.temperature = 6;
                ProPhotoEditing.this.savedTemperature = ProPhotoEditing.this.temperature;
                ProPhotoEditing.this.applyEdits();
                ProPhotoEditing.this.viewBinding.temperatureValueText.setText("0");
                break;

            case R.id.infohighReset:
                if (ProPhotoEditing.this.highlight == 0) {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Highlight !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProPhotoEditing.this.highlight = 0;
                ProPhotoEditing.this.savedHighlight = ProPhotoEditing.this.highlight;
                ProPhotoEditing.this.applyEdits();
                ProPhotoEditing.this.viewBinding.highlightValueText.setText("0");
                break;

            case R.id.infoshadowReset:
                if (ProPhotoEditing.this.shadow == 0) {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Shadow !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProPhotoEditing.this.viewBinding.shadowValueText.setText("0");
                ProPhotoEditing.this.shadow = 0;
                ProPhotoEditing.this.savedShadow = ProPhotoEditing.this.shadow;
                ProPhotoEditing.this.applyEdits();
                break;

            case R.id.infovignetteReset:
                if (ProPhotoEditing.this.vignette == 0) {
                    Toast.makeText(ProPhotoEditing.this, "0 Is The Default Value For Vignette !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ProPhotoEditing.this.vignette = 0;
                ProPhotoEditing.this.savedVignette = ProPhotoEditing.this.vignette;
                ProPhotoEditing.this.applyEdits();
                ProPhotoEditing.this.viewBinding.vignetteValueText.setText("0");
                break;


            case R.id.Op_crop:
                ProPhotoEditing.this.clearBorders();
                // The crop screen gets the current photo through the static
                // AppConfig.sharedBitmap, and cropRequested is set before launch.
                AppConfig.cropRequested = true;
                AppConfig.sharedBitmap = ProPhotoEditing.this.originalBitmap;
                final Intent intsCrop = new Intent(this, CropImageActivitySqurePic.class);
                ProPhotoEditing.this.cropLauncher.launch(intsCrop);
                break;

            case R.id.Op_changeimage:
                // ACTION_PICK is used when some app can handle it, otherwise ACTION_GET_CONTENT.
                // isPickerOpen is set on both paths.
                ProPhotoEditing.this.clearBorders();
                final Intent intentChange = new Intent();
                intentChange.setType("image/*");
                intentChange.setAction(Intent.ACTION_PICK);
                intentChange.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intentChange.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (intentChange.resolveActivity(ProPhotoEditing.this.getPackageManager()) != null) {
                    ProPhotoEditing.this.changeImageLauncher.launch(intentChange);
                    AppState.isPickerOpen = true;
                } else {
                    ProPhotoEditing.this.changeImageLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
                    AppState.isPickerOpen = true;
                }
                break;

            // Same picker as Op_changeimage, but the result goes to addImageLauncher, whose
            // callback is ResultCallback with 1 rather than 2.
            case R.id.Op_addimage:
                ProPhotoEditing.this.clearBorders();
                final Intent in = new Intent();
                in.setType("image/*");
                in.setAction(Intent.ACTION_PICK);
                in.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (in.resolveActivity(ProPhotoEditing.this.getPackageManager()) != null) {
                    ProPhotoEditing.this.addImageLauncher.launch(in);
                    AppState.isPickerOpen = true;
                } else {
                    ProPhotoEditing.this.addImageLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
                    AppState.isPickerOpen = true;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        this.originalBitmap = null;
        System.gc();
        // The adapters' selected positions are static, so they are reset here and the next editor
        // starts on the first entry. The static lists themselves are kept.
        FilterAdapter.selectedPosition = 0;
        LeakAdapter.selectedPosition = 0;
        StickerAdapter.selectedPosition = 0;
        StickerPackAdapter.selectedPosition = 0;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // currentScreen is set to 2 on every resume, and the startup overlay is hidden again.
        AppConfig.currentScreen = 2;
        this.viewBinding.startupOverlay.setVisibility(View.GONE);
    }

    public final void setupListeners() {
        // Only the seven adjust buttons and two seek bars are wired here. The onClick cases for
        // the other buttons depend on listeners set elsewhere.
        this.viewBinding.contrastButton.setOnClickListener(this);
        this.viewBinding.exposureButton.setOnClickListener(this);
        this.viewBinding.highlightButton.setOnClickListener(this);
        this.viewBinding.shadowButton.setOnClickListener(this);

        this.viewBinding.sharpenButton.setOnClickListener(this);
        this.viewBinding.temperatureButton.setOnClickListener(this);

        this.viewBinding.vignetteButton.setOnClickListener(this);


        // SeekBarCallback with 3 handles filter intensity and with 4 handles text alpha. 0, 1 and
        // 2 are wired in setupSeekBars and setupRecyclers.
        this.viewBinding.filterIntensitySeekBar.setOnSeekBarChangeListener(new SeekBarCallback(this, 3));
        this.viewBinding.textAlphaSeekBar.setOnSeekBarChangeListener(new SeekBarCallback(this, 4));
    }

    /** Shows the loading view and the sticker grid while content is prepared. */
    public final void showLoading() {
        this.viewBinding.loadingView.setVisibility(View.VISIBLE);
        try {
            // busy is raised before the delayed task is posted, so filter and light-effect taps
            // are ignored until applyEdits or another path lowers it.
            this.busy = true;
            // new Handler() binds to the looper of the calling thread, here the main thread from
            // onCreate. ScreenDelayedTask runs about one second later.
            new Handler().postDelayed(new ScreenDelayedTask(this, 22), 1000L);
        } catch (final Exception e) {
        }
        this.viewBinding.downloadLayout.setVisibility(View.GONE);
        this.viewBinding.stickerGridRecycler.setVisibility(View.VISIBLE);
        if (AppState.isPremium) {
            this.viewBinding.buyBadge.setVisibility(View.INVISIBLE);
        }
    }

    /** Loads the filter, light effect and sticker lists and sets up their recyclers. */
    public final void setupRecyclers() {
        //filter Adapter
        ProPhotoEditing.this.screenWidth = ScreenUtils.getScreenWidth(this);
        // loadImage scales the photo down to screenWidth, so both sizes have to be read first.
        ProPhotoEditing.this.screenHeight = ScreenUtils.getScreenHeight(this);

        this.loadImage();

        this.viewBinding.touchOverlay.setOnTouchListener(new TouchHandler(this, 2));


        // The stored "FilterVersion", "LightFXVersion" and "StickersVersion" strings, default "1",
        // are compared below with the ids of the first three store items.
        this.prefsHolder = new AppPreferences(this);

        // When store item 0 has an id different from the stored filter version, only the bundled
        // filters are used and the remote list is requested. Otherwise the bundled filters are
        // extended from the encrypted data asset.
        if ((AppState.storeItems.size() != 0) && !((StoreItem) AppState.storeItems.get(0)).id.equals(this.prefsHolder.preferences.getString("FilterVersion", "1"))) {
            if ((ProPhotoEditing.filterList == null) || (ProPhotoEditing.filterList.size() < 33)) {
                ProPhotoEditing.filterList = new ArrayList<>();
                // loadFilterList returns null when the filter and thumbnail asset counts differ,
                // so filterList can end up null here.
                ProPhotoEditing.filterList = this.loadFilterList();
                if (AppState.isOnline(this)) {
                    this.contentLoader.loadFilters();
                }
            }
        } else if ((ProPhotoEditing.filterList == null) || (ProPhotoEditing.filterList.size() < 33)) {
                ProPhotoEditing.filterList = new ArrayList<>();
                ProPhotoEditing.filterList = this.loadFilterList();

            String output = null;
            try {
                // The data asset is stored encrypted and decrypted with CryptoUtils. Any crypto
                // exception leaves output null, and then the remote list is requested instead.
                final String encrypted = AssetReader.readText(ProPhotoEditing.this, AppState.filterDataPath);
                if (encrypted != null) {
                    output = CryptoUtils.decrypt(encrypted);
                }
            } catch (final NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                           InvalidKeyException | IllegalBlockSizeException
                           | BadPaddingException e) {
                e.printStackTrace();
            }
            boolean isfilelistfetched = false;

            if (output != null) {
                try {

                    // Expected shape: {"data": {group: {item: {name, filterlink, thumblink,
                    // id}}}}. Entries are appended after the 33 bundled ones, so they take
                    // positions 33 and up, which loadFilter treats as remote.
                    final JSONObject obj = new JSONObject(output);
                    final JSONObject dataObj = obj.getJSONObject("data");
                    final JSONArray groupNames = dataObj.names();
                    if (groupNames != null) {
                        // A group with no members clears complete and stops the loop. Together
                        // with a JSONException, that leaves isfilelistfetched false, and then the
                        // loader is asked for the list when online.
                        boolean complete = true;
                        for (int i = 0; i < groupNames.length(); i++) {

                            final JSONObject itemnames = dataObj.getJSONObject(groupNames.getString(i));

                            final JSONArray array1 = itemnames.names();
                            if (array1 != null) {
                                for (int j = 0; j < array1.length(); j++) {

                                    final String filtername = itemnames.getJSONObject(array1.getString(j)).getString("name");
                                    final String filterlink = itemnames.getJSONObject(array1.getString(j)).getString("filterlink");
                                    final String filterthumblink = itemnames.getJSONObject(array1.getString(j)).getString("thumblink");
                                    final String filterid = itemnames.getJSONObject(array1.getString(j)).getString("id");

                                    ProPhotoEditing.filterList.add(new FilterItem(filtername, filterlink, filterthumblink));


                                }
                            } else {
                                complete = false;
                                break;
                            }
                        }
                        isfilelistfetched = complete;
                    }
                } catch (final JSONException exception) {
                }
            }
            if (!isfilelistfetched) {
                if (AppState.isOnline(this)) {
                    this.contentLoader.loadFilters();
                }
            }

        }

        this.viewBinding.filterRecycler.setHasFixedSize(true);
        ProPhotoEditing.this.filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.viewBinding.filterRecycler.setLayoutManager(ProPhotoEditing.this.filterLayoutManager);

        ProPhotoEditing.this.filterAdapter = new FilterAdapter(this, ProPhotoEditing.filterList);
        this.viewBinding.filterRecycler.setAdapter(ProPhotoEditing.this.filterAdapter);
        ProPhotoEditing.this.smoothScroller = new PositionScroller(this, 0);

        // Leaks adapter
        if ((AppState.storeItems.size() != 0) && !((StoreItem) AppState.storeItems.get(1)).id.equals(this.prefsHolder.preferences.getString("LightFXVersion", "1"))) {
            if ((ProPhotoEditing.leakList == null) || (ProPhotoEditing.leakList.size() < 33)) {
                ProPhotoEditing.leakList = new ArrayList<>();
                ProPhotoEditing.leakList = this.loadLeakList();
                if (AppState.isOnline(this)) {
                    // leaksPending marks the outstanding request, and onLeakDataChanged clears it.
                    this.leaksPending = true;
                    this.contentLoader.loadLightFx();
                }
            }
        } else if ((ProPhotoEditing.leakList == null) || (ProPhotoEditing.leakList.size() < 33)) {
                ProPhotoEditing.leakList = new ArrayList<>();
                ProPhotoEditing.leakList = this.loadLeakList();
            String output = null;
            try {
                final String encrypted = AssetReader.readText(ProPhotoEditing.this, AppState.lightFxDataPath);
                if (encrypted != null) {
                    output = CryptoUtils.decrypt(encrypted);
                }
            } catch (final NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                           InvalidKeyException | BadPaddingException
                           | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            boolean isfilelistfetched = false;
            if (output != null) {
                try {

                    final JSONObject obj = new JSONObject(output);
                    final JSONObject dataObj = obj.getJSONObject("data");
                    final JSONArray groupNames = dataObj.names();
                    if (groupNames != null) {
                        boolean complete = true;
                        for (int i = 0; i < groupNames.length(); i++) {
                            final JSONObject itemnames = dataObj.getJSONObject(groupNames.getString(i));

                            final JSONArray array1 = itemnames.names();
                            if (array1 != null) {
                                for (int j = 0; j < array1.length(); j++) {

                                    final String filtername = itemnames.getJSONObject(array1.getString(j)).getString("name");
                                    final String filterlink = itemnames.getJSONObject(array1.getString(j)).getString("effectlink");
                                    final String filterthumblink = itemnames.getJSONObject(array1.getString(j)).getString("thumblink");
                                    // Each parsed effect brings its own blend mode, while bundled
                                    // effects from loadLeakList all get 1.
                                    final int blendType = itemnames.getJSONObject(array1.getString(j)).getInt("blendertype");
                                    final String filterid = itemnames.getJSONObject(array1.getString(j)).getString("id");

                                    // Parsed effects come after the 45 bundled ones, which is why
                                    // loadLeak treats positions above 44 as downloads.
                                    ProPhotoEditing.leakList.add(new LeakItem(blendType, filtername, filterlink, filterthumblink));


                                }
                            } else {
                                complete = false;
                                break;
                            }
                        }
                        isfilelistfetched = complete;
                    }
                } catch (final JSONException exception) {
                }
            }
            if (!isfilelistfetched) {
                if (AppState.isOnline(this)) {
                    this.leaksPending = true;
                    this.contentLoader.loadLightFx();
                }
            }

        }


        this.viewBinding.leakRecycler.setHasFixedSize(true);
        ProPhotoEditing.this.leakLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.viewBinding.leakRecycler.setLayoutManager(ProPhotoEditing.this.leakLayoutManager);


        ProPhotoEditing.this.leakAdapter = new LeakAdapter(this, ProPhotoEditing.leakList);
        this.viewBinding.leakRecycler.setAdapter(ProPhotoEditing.this.leakAdapter);
        ProPhotoEditing.this.smoothScroller = new PositionScroller(this, 1);


        // Sticker adapters

        if ((AppState.storeItems.size() != 0) && !((StoreItem) AppState.storeItems.get(2)).id.equals(this.prefsHolder.preferences.getString("StickersVersion", "1"))) {
            if ((ProPhotoEditing.stickerList == null) || (ProPhotoEditing.stickerList.size() < 7)) {
                ProPhotoEditing.stickerList = new ArrayList<>();

                // Each folder under "stickers2" becomes one pack named by its path. Its first file
                // is also passed to the StickerPack constructor, and all its files become the
                // pack's stickers.
                final ArrayList assetDirs = this.listAssetFiles("stickers2");

                for (int i = 0; i < assetDirs.size(); i++) {
                    final ArrayList<ArrayList<String>> stickerPackImagesdummy = new ArrayList<>();
                    stickerPackImagesdummy.add(this.listAssetFiles((String) assetDirs.get(i)));
                    ProPhotoEditing.stickerList.add(new StickerPack((String) assetDirs.get(i), null, stickerPackImagesdummy.get(0).get(0), stickerPackImagesdummy.get(0)));
                }
                if (AppState.isOnline(this)) {
                    this.contentLoader.loadStickers();
                }
            }
        } else if ((ProPhotoEditing.stickerList == null) || (ProPhotoEditing.stickerList.size() < 7)) {
                ProPhotoEditing.stickerList = new ArrayList<>();

                final ArrayList assetDirs = this.listAssetFiles("stickers2");

                for (int i = 0; i < assetDirs.size(); i++) {
                    final ArrayList<ArrayList<String>> stickerPackImagesdummy = new ArrayList<>();
                    stickerPackImagesdummy.add(this.listAssetFiles((String) assetDirs.get(i)));
                    ProPhotoEditing.stickerList.add(new StickerPack((String) assetDirs.get(i), stickerPackImagesdummy.get(0).get(0), stickerPackImagesdummy.get(0).get(0), stickerPackImagesdummy.get(0)));
                }


                String output = null;
                try {
                    final String encrypted = AssetReader.readText(ProPhotoEditing.this, AppState.stickerDataPath);
                    if (encrypted != null) {
                        output = CryptoUtils.decrypt(encrypted);

                    }
                } catch (final NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                               InvalidKeyException | BadPaddingException
                               | IllegalBlockSizeException e) {
                    e.printStackTrace();
                }
                boolean isfilelistfetched = false;
                if (output != null) {
                    try {


                        final JSONObject obj = new JSONObject(output);
                        final JSONObject dataObj = obj.getJSONObject("data");
                        // Expected shape: {"data": {"main": {pack: {name, foldername, jsonlink,
                        // icon}}}}. jsonlink names an asset under "stickers2" holding a JSON array
                        // of file names.
                        final JSONObject customJSONObj = dataObj.getJSONObject("main");
                        final JSONArray packNames = customJSONObj.names();

                        if (packNames != null) {
                            for (int i = 0; i < packNames.length(); i++) {

                                final String name = customJSONObj.getJSONObject(packNames.getString(i)).getString("name");
                                final String folderName = customJSONObj.getJSONObject(packNames.getString(i)).getString("foldername");
                                final String jsonLink = customJSONObj.getJSONObject(packNames.getString(i)).getString("jsonlink");
                                final String icon = customJSONObj.getJSONObject(packNames.getString(i)).getString("icon");
                                final ArrayList<String> filesname = new ArrayList<>();

                                final String jsonString = AssetReader.readAsset(ProPhotoEditing.this, "stickers2/" + jsonLink);
                                final JSONArray jsonArray = new JSONArray(jsonString);
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // Each file name gets the pack folder as prefix. For a
                                    // foldername of "cats" and an entry "a.png", the path is
                                    // "stickers2/cats/a.png".
                                    filesname.add("stickers2/" + folderName + "/" + jsonArray.get(j).toString());
                                }

                                ProPhotoEditing.stickerList.add(
                                        new StickerPack(
                                                name,
                                                "stickers2/" + folderName + "/" + icon,
                                                jsonLink,
                                                filesname
                                        )
                                );


                            }
                            // Unlike the filter and effect parsers, a parsed sticker list counts
                            // as fetched whenever it has pack names, even if there are none to
                            // add.
                            isfilelistfetched = true;
                        }
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!isfilelistfetched) {
                    if (AppState.isOnline(this)) {
                        this.contentLoader.loadStickers();
                    }
                }


            }

        // Both sticker adapters start on the first pack, which also makes
        // StickerPackAdapter.selectedPosition a valid index for onStickerSelected.
        StickerAdapter.selectedPosition = 0;
        StickerPackAdapter.selectedPosition = 0;

        this.viewBinding.stickerPackRecycler.setHasFixedSize(true);
        ProPhotoEditing.this.stickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.viewBinding.stickerPackRecycler.setLayoutManager(ProPhotoEditing.this.stickerLayoutManager);

        ProPhotoEditing.this.stickerAdapter = new StickerAdapter(this, ProPhotoEditing.stickerList);
        this.viewBinding.stickerPackRecycler.setAdapter(ProPhotoEditing.this.stickerAdapter);

        this.viewBinding.stickerGridRecycler.setHasFixedSize(true);
        // 3 icons in each row
        this.viewBinding.stickerGridRecycler.setLayoutManager(new GridLayoutManager(ProPhotoEditing.this, 3, GridLayoutManager.VERTICAL, false));
        // The grid starts on pack 0. onStickerItemClicked and unzipStickers swap in a new adapter
        // for other packs.
        this.viewBinding.stickerGridRecycler.setAdapter(new StickerPackAdapter(ProPhotoEditing.this, 0, ProPhotoEditing.stickerList));


        // SeekBarCallback with 1 drives the sticker hue and with 2 the sticker alpha.
        this.viewBinding.stickerHueSeekBar.setOnSeekBarChangeListener(new SeekBarCallback(this, 1));
        this.viewBinding.stickerAlphaSeekBar.setOnSeekBarChangeListener(new SeekBarCallback(this, 2));


    }

    /** Builds the filter chain from the current edits and applies it to the preview. */
    public final void applyEdits() {

        // The chain is built fresh on each call. Its order is preset, filter, exposure, contrast,
        // sharpness, highlight/shadow, temperature, vignette, light effect, and each filter works
        // on the previous one's output.
        final GPUImageFilterGroup chain = new GPUImageFilterGroup();
        // dirty records whether any step was added. An empty group is never passed to the view.
        boolean dirty = false;

        // The preset is a lookup filter at its default intensity. Only the chosen filter gets an
        // intensity set.
        if ((ProPhotoEditing.this.selectedPreset != 0) && (ProPhotoEditing.this.presetBitmap != null)) {
            final GPUImageTwoInputFilter f = new GPUImageLookupFilter();
            f.setBitmap(ProPhotoEditing.this.presetBitmap);
            chain.addFilter(f);
            dirty = true;
        }

        if ((ProPhotoEditing.this.selectedFilter != 0) && (ProPhotoEditing.this.filterBitmap != null)) {
            final GPUImageLookupFilter lookup = new GPUImageLookupFilter();
            lookup.setBitmap(ProPhotoEditing.this.filterBitmap);
            lookup.setIntensity(ProPhotoEditing.this.filterStrength);
            chain.addFilter(lookup);
            dirty = true;
            if (!ProPhotoEditing.this.userEdited) {

                // Keeps the selected filter visible in the strip.
                if (ProPhotoEditing.this.viewBinding.filterPanel.getVisibility() == View.VISIBLE) {
                    try {
                        // When the selected item sits at the left edge of the strip, the target is
                        // one or two items before it; at the right edge, one or two after it. For
                        // example, with first visible item 5 and filter 6 selected, the target
                        // becomes 4. With last visible item 12 selected, it becomes 13.
                        if (ProPhotoEditing.this.filterLayoutManager.findFirstVisibleItemPosition() == ProPhotoEditing.this.selectedFilter) {
                            if (ProPhotoEditing.this.selectedFilter == 0) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedFilter == 1) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedFilter - 1);
                            }
                        } else if ((ProPhotoEditing.this.filterLayoutManager.findFirstVisibleItemPosition() + 1) == ProPhotoEditing.this.selectedFilter) {
                            if (ProPhotoEditing.this.selectedFilter == 0) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedFilter == 1) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedFilter == 2) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedFilter - 1);
                            } else {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedFilter - 2);
                            }
                        } else if (ProPhotoEditing.this.filterLayoutManager.findFirstCompletelyVisibleItemPosition() == ProPhotoEditing.this.selectedFilter) {
                            if (ProPhotoEditing.this.selectedFilter == 0) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedFilter == 1) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedFilter - 1);
                            }
                        } else if ((ProPhotoEditing.this.filterLayoutManager.findFirstCompletelyVisibleItemPosition() + 1) == ProPhotoEditing.this.selectedFilter) {
                            if (ProPhotoEditing.this.selectedFilter == 0) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedFilter == 1) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedFilter == 2) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedFilter - 1);
                            } else {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedFilter - 2);
                            }
                        } else if ((ProPhotoEditing.this.filterLayoutManager.findLastVisibleItemPosition() + 1) == ProPhotoEditing.this.selectedFilter) {
                            ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedFilter + 1);
                        } else if ((ProPhotoEditing.this.filterLayoutManager.findLastCompletelyVisibleItemPosition() + 1) == ProPhotoEditing.this.selectedFilter) {
                            ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedFilter + 2);
                        } else if (ProPhotoEditing.this.filterLayoutManager.findLastVisibleItemPosition() == ProPhotoEditing.this.selectedFilter) {
                            ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedFilter + 1);

                        } else if (ProPhotoEditing.this.filterLayoutManager.findLastCompletelyVisibleItemPosition() == ProPhotoEditing.this.selectedFilter) {
                            ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedFilter + 1);

                        }
                        try {
                            // Scroll failures are ignored, so the render below still happens.
                            ProPhotoEditing.this.filterLayoutManager.startSmoothScroll(ProPhotoEditing.this.smoothScroller);
                        } catch (final Exception ex) {

                        }
                    } catch (final NumberFormatException nfe) {
                    }
                }
            }
        }

        if (ProPhotoEditing.this.exposure != 6) {
            // Exposure is stored on a 6-centred scale, and the gamma value handed to the filter is
            // mirrored around 1.0, so raising exposure lowers res. For exposure 8, val = 1.2
            // and res = 0.8. For exposure 3, val = 0.7 and res = 1.3. At 6 the step is skipped
            // entirely.
            final float val = 1.0f + ((ProPhotoEditing.this.exposure - 6) * 0.1f);
            final float res = 2.0f - val;


            final GPUImageGammaFilter filter = new GPUImageGammaFilter();
            filter.setGamma(res);

            chain.addFilter(filter);

            dirty = true;
        }

        if (ProPhotoEditing.this.contrast != 0) {


            // Contrast moves 0.1 per step away from a neutral 1.0, so contrast 5 gives 1.5.
            final float res = 1.0f + (ProPhotoEditing.this.contrast * 0.1f);

            final GPUImageContrastFilter filter = new GPUImageContrastFilter();
            filter.setContrast(res);

            chain.addFilter(filter);
            dirty = true;
        }

        if (ProPhotoEditing.this.sharpness != 0) {

            // Sharpness is 0.1 per step from 0, so sharpness 5 gives 0.5.
            final float res = ProPhotoEditing.this.sharpness * 0.1f;

            final GPUImageSharpenFilter filter = new GPUImageSharpenFilter();
            filter.setSharpness(res);

            chain.addFilter(filter);
            dirty = true;
        }

        if ((ProPhotoEditing.this.highlight != 0) || (ProPhotoEditing.this.shadow != 0)) {

            // Highlight and shadow share one GPUImageHighlightShadowFilter, so a non-zero value in
            // either one brings both into the chain. The neutral values are 1.0 for highlights and
            // 0.0 for shadows. For highlight 5 and shadow 0 the filter gets 0.6 and 0.0. For
            // highlight 0 and shadow 5 it gets 1.0 and 0.4.
            final float resHighlights = 1.0f - (ProPhotoEditing.this.highlight * 0.08f);
            final float resShadows = ProPhotoEditing.this.shadow * 0.08f;

            final GPUImageHighlightShadowFilter filter = new GPUImageHighlightShadowFilter();
            filter.setHighlights(resHighlights);
            filter.setShadows(resShadows);

            chain.addFilter(filter);
            dirty = true;
        }

        if (ProPhotoEditing.this.temperature != 6) {

            float rate = 0;
            // Cooling steps are 200 K and warming steps 400 K around 5000 K. Temperature 3 gives
            // 5000 - 3 × 200 = 4400 K, and temperature 9 gives 5000 + 3 × 400 = 6200 K.
            if (ProPhotoEditing.this.temperature < 6) {
                rate = 200;
            } else {
                rate = 400;
            }
            final float res = 5000.0f + ((ProPhotoEditing.this.temperature - 6) * rate);

            final GPUImageWhiteBalanceFilter filter = new GPUImageWhiteBalanceFilter();
            filter.setTemperature(res);

            chain.addFilter(filter);
            dirty = true;
        }

        if (ProPhotoEditing.this.vignette != 0) {

            // Vignette strength runs downward from 1.0 in steps of 0.01, so vignette 10 gives 0.9
            // and vignette 30 gives 0.7. The colour is black, the centre is the middle of the image
            // (0.5, 0.5) and the darkening starts 0.3 from it.
            final float res = 1.0f - (ProPhotoEditing.this.vignette * 0.01f);
            final float[] vignetteColor = {0f, 0f, 0f};

            final PointF centerPoint = new PointF();
            centerPoint.x = 0.5f;
            centerPoint.y = 0.5f;
            final GPUImageVignetteFilter filter = new GPUImageVignetteFilter(centerPoint, vignetteColor, 0.3f, res);

            chain.addFilter(filter);
            dirty = true;
        }

        if ((ProPhotoEditing.this.selectedLeak != 0) && (ProPhotoEditing.this.leakBitmap != null)) {

            GPUImageTwoInputFilter f = null;

            // Blend types 0 to 3 pick the overlay, screen, soft light and lighten blends, and each
            // one gets the same rotation and flip handling. For any other type f stays null, and
            // that null is what gets added to the chain.
            if (ProPhotoEditing.this.blenderType == 0) {
                f = new GPUImageOverlayBlendFilter();
                f.setBitmap(ProPhotoEditing.this.leakBitmap);
                // Rotation values 1 to 4 map to NORMAL, ROTATION_90, ROTATION_180 and
                // ROTATION_270. Any other value leaves the filter's default rotation.
                if (ProPhotoEditing.this.selectedLeakRotation == 1) {
                    f.setRotation(Rotation.NORMAL, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 2) {
                    f.setRotation(Rotation.ROTATION_90, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 3) {
                    f.setRotation(Rotation.ROTATION_180, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 4) {
                    f.setRotation(Rotation.ROTATION_270, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                }
            } else if (ProPhotoEditing.this.blenderType == 1) {
                f = new GPUImageScreenBlendFilter();
                f.setBitmap(ProPhotoEditing.this.leakBitmap);
                if (ProPhotoEditing.this.selectedLeakRotation == 1) {
                    f.setRotation(Rotation.NORMAL, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 2) {
                    f.setRotation(Rotation.ROTATION_90, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 3) {
                    f.setRotation(Rotation.ROTATION_180, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 4) {
                    f.setRotation(Rotation.ROTATION_270, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                }
            } else if (ProPhotoEditing.this.blenderType == 2) {
                f = new GPUImageSoftLightBlendFilter();
                f.setBitmap(ProPhotoEditing.this.leakBitmap);
                if (ProPhotoEditing.this.selectedLeakRotation == 1) {
                    f.setRotation(Rotation.NORMAL, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 2) {
                    f.setRotation(Rotation.ROTATION_90, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 3) {
                    f.setRotation(Rotation.ROTATION_180, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 4) {
                    f.setRotation(Rotation.ROTATION_270, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                }
            } else if (ProPhotoEditing.this.blenderType == 3) {

                f = new GPUImageLightenBlendFilter();
                f.setBitmap(ProPhotoEditing.this.leakBitmap);
                if (ProPhotoEditing.this.selectedLeakRotation == 1) {
                    f.setRotation(Rotation.NORMAL, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 2) {
                    f.setRotation(Rotation.ROTATION_90, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 3) {
                    f.setRotation(Rotation.ROTATION_180, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                } else if (ProPhotoEditing.this.selectedLeakRotation == 4) {
                    f.setRotation(Rotation.ROTATION_270, ProPhotoEditing.this.flipHorizontal, ProPhotoEditing.this.flipVertical);
                }
            }
            chain.addFilter(f);

            if (!ProPhotoEditing.this.userEdited) {

                // Keeps the selected light effect visible in the strip.
                if (ProPhotoEditing.this.viewBinding.lightFxPanel.getVisibility() == View.VISIBLE) {
                    try {

                        // Same edge rule as the filter strip above, applied to the light effect
                        // strip and selectedLeak.
                        if (ProPhotoEditing.this.leakLayoutManager.findFirstVisibleItemPosition() == ProPhotoEditing.this.selectedLeak) {
                            if (ProPhotoEditing.this.selectedLeak == 0) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedLeak == 1) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedLeak - 1);
                            }
                        } else if ((ProPhotoEditing.this.leakLayoutManager.findFirstVisibleItemPosition() + 1) == ProPhotoEditing.this.selectedLeak) {
                            if (ProPhotoEditing.this.selectedLeak == 0) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedLeak == 1) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedLeak == 2) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedLeak - 1);
                            } else {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedLeak - 2);
                            }
                        } else if (ProPhotoEditing.this.leakLayoutManager.findFirstCompletelyVisibleItemPosition() == ProPhotoEditing.this.selectedLeak) {
                            if (ProPhotoEditing.this.selectedLeak == 0) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedLeak == 1) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedLeak - 1);
                            }
                        } else if ((ProPhotoEditing.this.leakLayoutManager.findFirstCompletelyVisibleItemPosition() + 1) == ProPhotoEditing.this.selectedLeak) {
                            if (ProPhotoEditing.this.selectedLeak == 0) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedLeak == 1) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                            } else if (ProPhotoEditing.this.selectedLeak == 2) {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedLeak - 1);
                            } else {
                                ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedLeak - 2);
                            }
                        } else if ((ProPhotoEditing.this.leakLayoutManager.findLastVisibleItemPosition() + 1) == ProPhotoEditing.this.selectedLeak) {
                            ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedLeak + 1);
                        } else if ((ProPhotoEditing.this.leakLayoutManager.findLastCompletelyVisibleItemPosition() + 1) == ProPhotoEditing.this.selectedLeak) {
                            ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedLeak + 2);
                        } else if (ProPhotoEditing.this.leakLayoutManager.findLastVisibleItemPosition() == ProPhotoEditing.this.selectedLeak) {
                            ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedLeak + 1);
                        } else if (ProPhotoEditing.this.leakLayoutManager.findLastCompletelyVisibleItemPosition() == ProPhotoEditing.this.selectedLeak) {
                            ProPhotoEditing.this.smoothScroller.setTargetPosition(ProPhotoEditing.this.selectedLeak + 1);
                        }
                        try {
                            ProPhotoEditing.this.leakLayoutManager.startSmoothScroll(ProPhotoEditing.this.smoothScroller);
                        } catch (final Exception ex) {
                        }
                    } catch (final NumberFormatException nfe) {

                    }
                }
            }

            dirty = true;
        }

        // When no block added a filter, a plain GPUImageFilter is set instead of the empty group, so
        // the preview shows the unedited image.
        if (dirty) {
            ProPhotoEditing.this.viewBinding.editorImage.setFilter(chain);
        } else {
            ProPhotoEditing.this.viewBinding.editorImage.setFilter(new GPUImageFilter());
        }
        // Every load path that raised busy and showed the loading view ends here, apart from the
        // offline branches, which reset them themselves.
        ProPhotoEditing.this.busy = false;
        ProPhotoEditing.this.userEdited = false;
        ProPhotoEditing.this.viewBinding.loadingView.setVisibility(View.INVISIBLE);
    }

    public final void setupPreview() {
        // The preview container is stretched to fill its RelativeLayout parent before the image
        // view is measured.
        ProPhotoEditing.this.viewBinding.previewContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ViewTreeObserver vto = ProPhotoEditing.this.viewBinding.editorImage.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws IllegalStateException when a listener
        // is added, hence the check. LayoutCallback runs once layout has happened.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new LayoutCallback(this));
        }
    }

    @Override
    public final void onPanelStateChanged(final boolean expanded) {

    }

    @Override
    public final void onToolModeChanged(final boolean isStickerMode) {
    }

    public final void saveBitmap(final Bitmap bitmap, final File file) throws IOException {
        final FileOutputStream fos = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // After writing, the file is passed to the media scanner so that other apps can see
            // it. ScanListener with 5 gets the result.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new ScanListener(5));
        } catch (final Exception e) {
            // On any failure the user sees a toast, the stream is closed, and a new IOException
            // without the cause is thrown to the caller.
            Toast.makeText(ProPhotoEditing.this, "Saving Failed", Toast.LENGTH_SHORT).show();
            fos.close();
            throw new IOException();
        }
    }

    /** Hides all panels, then shows the given one, or the main toolbar when null. */
    public final void showPanel(final LinearLayout panel) {
        // All twelve panel views are hidden first, so that exactly one panel, or the main toolbar,
        // is shown afterwards.
        ProPhotoEditing.this.viewBinding.mainToolbar.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.beautifyPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.textEditPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.stickerEditPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.toolbarContainer.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.stickerListPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.effectInfoPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.adjustPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.filterPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.extraPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.overlayPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.lightFxPanel.setVisibility(View.GONE);
        if (panel == null) {
            ProPhotoEditing.this.viewBinding.mainToolbar.setVisibility(View.VISIBLE);
            ProPhotoEditing.this.viewBinding.toolbarContainer.setVisibility(View.VISIBLE);
            ProPhotoEditing.this.viewBinding.mainToolbar.startAnimation(ProPhotoEditing.this.slideUpAnimation);
        } else {
            // The animation is started on the panel before it is made visible, so it plays from
            // its first frame.
            panel.startAnimation(ProPhotoEditing.this.slideUpAnimation);
            panel.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the editing panels; 0 also hides the text panel, otherwise the sticker panel. */
    public final void showToolbar(final int i) {
        ProPhotoEditing.this.viewBinding.effectInfoPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.mainToolbar.setVisibility(View.INVISIBLE);
        ProPhotoEditing.this.viewBinding.toolbarContainer.setVisibility(View.VISIBLE);
        ProPhotoEditing.this.viewBinding.adjustPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.filterPanel.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.lightFxPanel.setVisibility(View.GONE);
        // onStickerSelected calls this with 0 and then shows the sticker edit panel itself.
        if (i == 0) {
            ProPhotoEditing.this.viewBinding.textEditPanel.setVisibility(View.GONE);
        } else {
            ProPhotoEditing.this.viewBinding.stickerEditPanel.setVisibility(View.GONE);
        }
    }

    /** Toggle text vs background editing in the text panel. */
    public final void setTextMode(final boolean b) {
        if (b) {
            // textMode is set before applyTextColor, which reads it to decide between the text
            // colour and the background colour.
            ProPhotoEditing.this.textMode = true;
            if ((ProPhotoEditing.this.activeText != null) && (ProPhotoEditing.this.activeText instanceof TextSticker)) {
                try {
                    // Writes the sticker's own text colour back through applyTextColor and moves
                    // the alpha slider to its text alpha, so the controls match the sticker.
                    ProPhotoEditing.this.applyTextColor(((TextSticker) ProPhotoEditing.this.activeText).getTextColor());
                    ProPhotoEditing.this.viewBinding.textAlphaSeekBar.setProgress(((TextSticker) ProPhotoEditing.this.activeText).getTextAlpha());
                } catch (final Exception ex) {
                }
            }
            ProPhotoEditing.this.viewBinding.textBgTab.setBackgroundResource(R.drawable.ripple_effect_text);
            ProPhotoEditing.this.viewBinding.textTab.setBackgroundResource(R.drawable.ripple_effect_text_bg_accent);
            try {
                ProPhotoEditing.this.viewBinding.textBgTab.setTextColor(ProPhotoEditing.this.getResources().getColor(R.color.black));
                ProPhotoEditing.this.viewBinding.textTab.setTextColor(ProPhotoEditing.this.getResources().getColor(R.color.colorAccent));
            } catch (final Exception ex) {
            }
        } else {
            ProPhotoEditing.this.textMode = false;
            try {
                if (ProPhotoEditing.this.activeText != null) {
                    if (ProPhotoEditing.this.activeText instanceof TextSticker) {
                        // Same as the text branch, but with the background colour and background
                        // alpha.
                        ProPhotoEditing.this.applyTextColor(((TextSticker) ProPhotoEditing.this.activeText).getBgColor());
                        ProPhotoEditing.this.viewBinding.textAlphaSeekBar.setProgress(((TextSticker) ProPhotoEditing.this.activeText).getBgAlpha());
                    }
                }
            } catch (final Exception e) {

            }

            ProPhotoEditing.this.viewBinding.textTab.setBackgroundResource(R.drawable.ripple_effect_text);
            ProPhotoEditing.this.viewBinding.textBgTab.setBackgroundResource(R.drawable.ripple_effect_text_bg_accent);
            try {
                ProPhotoEditing.this.viewBinding.textTab.setTextColor(ProPhotoEditing.this.getResources().getColor(R.color.black));
                ProPhotoEditing.this.viewBinding.textBgTab.setTextColor(ProPhotoEditing.this.getResources().getColor(R.color.colorAccent));
            } catch (final Exception ex) {
            }
        }
    }

    /** Build the three custom color pickers from rainbow palette arrays. */
    public final void loadColorPickers() {
        // TypedArray must be recycled after use. getColor(i, 0) gives 0 for an entry that is not a
        // colour.
        final TypedArray ta = this.getApplication().getResources().obtainTypedArray(R.array.rainbow);
        this.rainbowColors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            this.rainbowColors[i] = ta.getColor(i, 0);
        }
        ta.recycle();
        final TypedArray ta2 = this.getApplication().getResources().obtainTypedArray(R.array.rainbow2);
        this.rainbowColors2 = new int[ta2.length()];
        for (int i = 0; i < ta2.length(); i++) {
            this.rainbowColors2[i] = ta2.getColor(i, 0);
        }
        ta2.recycle();
        final TypedArray ta3 = this.getApplication().getResources().obtainTypedArray(R.array.rainbow3);
        this.rainbowColors3 = new int[ta3.length()];
        for (int i = 0; i < ta3.length(); i++) {
            this.rainbowColors3[i] = ta3.getColor(i, 0);
        }
        ta3.recycle();


        this.colorPicker = this.findViewById(R.id.horizontalPicker);
        this.colorPicker2 = this.findViewById(R.id.horizontalPicker2);
        this.textColorPicker = this.findViewById(R.id.horizontalPicker_text);


        this.colorPicker.setColors(this.rainbowColors);
        // Each array must have at least one entry, because the picker starts on index 0.
        this.colorPicker.setSelectedColor(this.rainbowColors[0]);
        // IdCallback with 2, 3 and 4 gets the colour changes of the two sticker pickers and the
        // text picker.
        this.colorPicker.setOnColorChangedListener(new IdCallback(this, 2));

        this.colorPicker2.setColors(this.rainbowColors2);
        this.colorPicker2.setSelectedColor(this.rainbowColors2[0]);
        this.colorPicker2.setOnColorChangedListener(new IdCallback(this, 3));

        this.textColorPicker.setColors(this.rainbowColors3);
        this.textColorPicker.setSelectedColor(this.rainbowColors3[0]);
        this.textColorPicker.setOnColorChangedListener(new IdCallback(this, 4));
    }

    /** Resets the hue of the active sticker and tints it with the given color. */
    public final void setStickerHue(final int color) {
        try {
            if ((ProPhotoEditing.this.activeSticker != null) && (ProPhotoEditing.this.activeSticker instanceof StickerView)) {
                ((StickerView) ProPhotoEditing.this.activeSticker).setHueProg(0);
                ProPhotoEditing.this.viewBinding.stickerHueSeekBar.setProgress(0);
                ((StickerView) ProPhotoEditing.this.activeSticker).setStickerColorFiter(color);
            }
        } catch (final Exception ex) {
        }
    }

    /** Applies the color to the active text, or to its background in background mode. */
    public final void applyTextColor(final int color) {
        // Any exception while colouring the text is swallowed.
        try {
            if ((ProPhotoEditing.this.activeText != null) && (ProPhotoEditing.this.activeText instanceof TextSticker)) {
                if (ProPhotoEditing.this.textMode) {
                    ((TextSticker) ProPhotoEditing.this.activeText).setTextColor(color);
                } else {
                    ((TextSticker) ProPhotoEditing.this.activeText).setBgColor(color);
                }
            }
        } catch (final Exception ex) {

        }
    }

    /** Adds a sticker from the selected pack, or the shared bitmap for position -2. */
    @Override
    public final void onStickerSelected(final int position) {
        try {
            ProPhotoEditing.this.clearBorders();
            File file = null;
            ProPhotoEditing.this.showPanel(null);
            // While a sticker pack is downloading, sticker taps only show a toast. showPanel(null)
            // has already closed the sticker list.
            if (ProPhotoEditing.this.downloading) {
                Toast.makeText(ProPhotoEditing.this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
                return;
            }
            final StickerInfo info = new StickerInfo();
            // -2 adds the bitmap waiting in AppConfig.sharedBitmap as a 200 dp STICKER3, and then
            // clears the shared field so the bitmap is held only by the sticker.
            if (position == -2) {
                StickerView.sourceType = 1;
                // The box is centred: for a 1080 × 1500 px container at density 3, posX = 540 -
                // 300 = 240 and posY = 750 - 300 = 450.
                info.posX = ProPhotoEditing.this.viewBinding.stickerContainer.getWidth() / 2 - ProPhotoEditing.this.dpToPx(this, 100);
                info.posY = ProPhotoEditing.this.viewBinding.stickerContainer.getHeight() / 2 - ProPhotoEditing.this.dpToPx(this, 100);
                info.width = ProPhotoEditing.this.dpToPx(this, 200);
                info.height = ProPhotoEditing.this.dpToPx(this, 200);
                info.rotation = 0.0F;
                info.bitmap = AppConfig.sharedBitmap;
                info.type = "STICKER3";
                AppConfig.sharedBitmap = null;
                System.gc();
            } else {
                StickerView.sourceType = 0;
                // Pack stickers use a 140 dp box. At density 3 that is 420 px, centred with posX =
                // width / 2 - 210.
                info.posX = ProPhotoEditing.this.viewBinding.stickerContainer.getWidth() / 2 - ProPhotoEditing.this.dpToPx(this, 70);
                info.posY = ProPhotoEditing.this.viewBinding.stickerContainer.getHeight() / 2 - ProPhotoEditing.this.dpToPx(this, 70);
                info.width = ProPhotoEditing.this.dpToPx(this, 140);
                info.height = ProPhotoEditing.this.dpToPx(this, 140);
                info.rotation = 0.0F;
                final StickerPack pack = ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition);
                if (StickerPackAdapter.selectedPosition <= (AppConfig.assetPackCount - 1)) {
                    info.path = "file:///android_asset/" + pack.stickers.get(position);
                } else {
                    try {
                        file = new File(pack.stickers.get(position));
                    } catch (final Exception e) {
                    }
                    if ((file != null) && file.exists()) {
                        info.path = file.getPath();
                    } else {
                        // downloadStickers saves the archive as ".zip" inside the pack's folder,
                        // which gives this path. Without it, the download view is shown and no
                        // sticker is added.
                        final File zipFile = new File(ProPhotoEditing.this.stickersDir, pack.name + "/.zip");
                        final File packDir = new File(ProPhotoEditing.this.stickersDir, pack.name);
                        if (!zipFile.exists()) {
                            ProPhotoEditing.this.viewBinding.downloadLayout.setVisibility(View.VISIBLE);
                            ProPhotoEditing.this.viewBinding.stickerGridRecycler.setVisibility(View.GONE);
                            return;
                        }
                        // The archive is unpacked into the pack folder, and the sticker path
                        // computed above is then used.
                        ProPhotoEditing.this.unzipStickers(zipFile, packDir);
                        if (file != null) {
                            info.path = file.getPath();
                        }
                    }
                }
                info.type = "STICKER2";
            }
            final StickerView sticker = new StickerView(this);
            sticker.setComponentInfo(info);
            ProPhotoEditing.this.viewBinding.stickerContainer.addView(sticker);
            // The touch callback is bound to this sticker with 3, and the new sticker becomes the
            // active one with its border shown.
            sticker.touchCallback = new StickerTouchCallback(this, sticker, 3);
            ProPhotoEditing.this.activeSticker = sticker;
            sticker.setBorderVisibility(true);
            // The hue and alpha sliders are set from the new sticker's values.
            ProPhotoEditing.this.syncStickerSliders();
            if (ProPhotoEditing.this.viewBinding.stickerEditPanel.getVisibility() == View.GONE) {
                ProPhotoEditing.this.showToolbar(0);
                ProPhotoEditing.this.viewBinding.stickerEditPanel.setVisibility(View.VISIBLE);
            }
            // Stickers added here are STICKER2 or STICKER3, so they get the hue controls and
            // colorPicker. A plain STICKER type would get colorPicker2.
            if (((StickerView) ProPhotoEditing.this.activeSticker).getComponentInfo().type.equals("STICKER")) {
                ProPhotoEditing.this.viewBinding.hueControls.setVisibility(View.GONE);
                ProPhotoEditing.this.colorPicker.setVisibility(View.GONE);
                ProPhotoEditing.this.colorPicker2.setVisibility(View.VISIBLE);
            } else {
                ProPhotoEditing.this.viewBinding.hueControls.setVisibility(View.VISIBLE);
                ProPhotoEditing.this.colorPicker.setVisibility(View.VISIBLE);
                ProPhotoEditing.this.colorPicker2.setVisibility(View.GONE);
            }
        } catch (final Exception e) {
        }
    }

    @Override
    public final void onColorListener(final int color) {

    }

    /** Unzip a downloaded sticker archive to the stickers directory. */
    public final void unzipStickers(final File zipFile, final File destinationDir) {
        boolean unzipped = false;
        try {
            // unzip throws IOException on failure, and then unzipped stays false and only the
            // error state is shown.
            this.zipUtils.unzip(zipFile.getPath(), destinationDir.getPath());
            unzipped = true;
        } catch (final IOException e) {
            e.printStackTrace();
            ProPhotoEditing.this.downloading = false;
            Toast.makeText(ProPhotoEditing.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            ProPhotoEditing.this.viewBinding.downloadProgressText.setText(ProPhotoEditing.this.getResources().getString(R.string._02));
        }
        if (unzipped) {
            // The info.json is looked up for the pack currently selected in StickerPackAdapter,
            // not derived from zipFile, so the caller must have selected the pack being unzipped.
            final ArrayList temp = this.readStickerInfo(ProPhotoEditing.this.stickersDir.getPath() + "/" + ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/info.json");

            // An empty list, whether the file is missing or the JSON invalid, counts as failure
            // and the pack keeps its old sticker list.
            if (temp.size() >= 1) {
                ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).stickers = temp;
                ProPhotoEditing.this.viewBinding.stickerGridRecycler.setAdapter(new StickerPackAdapter(ProPhotoEditing.this, StickerPackAdapter.selectedPosition, ProPhotoEditing.stickerList));
                ProPhotoEditing.this.viewBinding.downloadLayout.setVisibility(View.GONE);
                ProPhotoEditing.this.viewBinding.stickerGridRecycler.setVisibility(View.VISIBLE);
                ProPhotoEditing.this.viewBinding.loadingView.setVisibility(View.GONE);
                ProPhotoEditing.this.downloading = false;
                ProPhotoEditing.this.viewBinding.downloadProgressText.setText(ProPhotoEditing.this.getResources().getString(R.string._02));
            } else {
                ProPhotoEditing.this.downloading = false;
                Toast.makeText(ProPhotoEditing.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                ProPhotoEditing.this.viewBinding.downloadProgressText.setText(ProPhotoEditing.this.getResources().getString(R.string._02));
            }
        }
    }

    /** List all asset files under a directory. */
    public final ArrayList listAssetFiles(final String path) {

        final ArrayList<String> list = new ArrayList<>();
        try {
            final AssetManager assetManager = this.getAssets();

            // AssetManager.list returns bare names, so the folder is added as a prefix: "filters"
            // yields "filters/<name>". A missing folder gives an empty list.
            final String[] files = assetManager.list(path);
            if (files != null) {
                for (final String file : files) {
                    list.add(path + File.separator + file);
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
            Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
        return list;
    }

    /** Builds the filter list from the bundled assets; null when filters and thumbnails don't match. */
    public final ArrayList<FilterItem> loadFilterList() {

        final ArrayList<FilterItem> filterList = new ArrayList<>();

        final ArrayList<String> filterthumblinkArray = this.listAssetFiles("filterthumbs2");
        final ArrayList<String> filterlinkArray = this.listAssetFiles("filters");

        // Filters and thumbnails are paired by index, so both folders must list the same number of
        // files in matching order. The names are FL-1, FL-2 and so on.
        if (filterlinkArray.size() == filterthumblinkArray.size()) {
            for (int j = 0; j < filterlinkArray.size(); j++) {
                filterList.add(new FilterItem("FL-" + (j + 1), filterlinkArray.get(j), filterthumblinkArray.get(j)));
            }
            return filterList;
        }
        Toast.makeText(ProPhotoEditing.this, "Error On Filter Loading!!", Toast.LENGTH_SHORT).show();
        return null;
    }

    /** Builds the light effect list from the bundled assets; null when there are none. */
    public final ArrayList<LeakItem> loadLeakList() {

        final ArrayList<LeakItem> filterList = new ArrayList<>();

        final ArrayList<String> leaklinkArray = this.listAssetFiles("leaks");
        // Bundled effects are named Leak-1, Leak-2 and so on, with blend mode 1 and no thumbnail
        // link.
        if (leaklinkArray.size() > 0) {
            for (int j = 0; j < leaklinkArray.size(); j++) {
                filterList.add(new LeakItem(1, "Leak-" + (j + 1), leaklinkArray.get(j), null));
            }
            return filterList;
        }
        Toast.makeText(ProPhotoEditing.this, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
        return null;
    }

    /** Sticker adapter callback. */
    @Override
    public final void onStickerItemClicked(final int position) {
        // Switching packs during a download is refused, because the download result uses the
        // selected pack position.
        if (ProPhotoEditing.this.downloading) {
            Toast.makeText(ProPhotoEditing.this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Same edge-scrolling rule as the filter strip, applied to the sticker pack strip at
            // the tapped position.
            if (ProPhotoEditing.this.stickerLayoutManager.findFirstVisibleItemPosition() == position) {
                if (position == 0) {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                } else {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(position - 1);
                }
            } else if ((ProPhotoEditing.this.stickerLayoutManager.findFirstVisibleItemPosition() + 1) == position) {
                if (position == 0) {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                } else if (position == 2) {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(position - 1);
                } else {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(position - 2);
                }
            } else if (ProPhotoEditing.this.stickerLayoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position == 0) {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                } else {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(position - 1);
                }
            } else if ((ProPhotoEditing.this.stickerLayoutManager.findFirstCompletelyVisibleItemPosition() + 1) == position) {
                if (position == 0) {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(0);
                } else if (position == 2) {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(position - 1);
                } else {
                    ProPhotoEditing.this.smoothScroller.setTargetPosition(position - 2);
                }
            } else if ((ProPhotoEditing.this.stickerLayoutManager.findLastVisibleItemPosition() + 1) == position) {
                ProPhotoEditing.this.smoothScroller.setTargetPosition(position + 1);
            } else if ((ProPhotoEditing.this.stickerLayoutManager.findLastCompletelyVisibleItemPosition() + 1) == position) {
                ProPhotoEditing.this.smoothScroller.setTargetPosition(position + 2);
            } else if (ProPhotoEditing.this.stickerLayoutManager.findLastVisibleItemPosition() == position) {
                ProPhotoEditing.this.smoothScroller.setTargetPosition(position + 1);

            } else if (ProPhotoEditing.this.stickerLayoutManager.findLastCompletelyVisibleItemPosition() == position) {
                ProPhotoEditing.this.smoothScroller.setTargetPosition(position + 1);

            }
            try {
                ProPhotoEditing.this.stickerLayoutManager.startSmoothScroll(ProPhotoEditing.this.smoothScroller);
            } catch (final Exception ex) {

            }
        } catch (final NumberFormatException nfe) {
            Toast.makeText(ProPhotoEditing.this, "Null Pointer!", Toast.LENGTH_SHORT).show();
        }


        // A bundled pack is shown straight away from its asset list.
        if (position <= (AppConfig.assetPackCount - 1)) {
            StickerPackAdapter.selectedPosition = position;
            ProPhotoEditing.this.viewBinding.downloadLayout.setVisibility(View.GONE);
            ProPhotoEditing.this.viewBinding.stickerGridRecycler.setVisibility(View.VISIBLE);
            ProPhotoEditing.this.viewBinding.stickerGridRecycler.setAdapter(new StickerPackAdapter(ProPhotoEditing.this, position, ProPhotoEditing.stickerList));
            StickerAdapter.selectedPosition = position;
            ProPhotoEditing.this.stickerAdapter.notifyDataSetChanged();
            return;
        }
        ProPhotoEditing.this.viewBinding.packPreviewProgress.setVisibility(View.VISIBLE);

        StickerAdapter.selectedPosition = position;
        ProPhotoEditing.this.stickerAdapter.notifyDataSetChanged();

        // Both static positions must point at the tapped pack before the files are checked,
        // because readStickerInfo and the download callbacks read
        // StickerPackAdapter.selectedPosition.
        StickerPackAdapter.selectedPosition = position;
        StickerAdapter.selectedPosition = position;
        final File infoFile = new File(ProPhotoEditing.this.stickersDir, ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/info.json");
        final File zipFile = new File(ProPhotoEditing.this.stickersDir, ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/.zip");

        // An earlier download left info.json and the archive in the pack folder, so the pack is
        // loaded from disk without downloading.
        if (infoFile.exists() && zipFile.exists()) {

            ProPhotoEditing.this.downloading = true;
            ProPhotoEditing.this.viewBinding.downloadLayout.setVisibility(View.GONE);
            ProPhotoEditing.this.viewBinding.stickerGridRecycler.setVisibility(View.VISIBLE);
            final ArrayList temp = this.readStickerInfo(infoFile.getPath());
            if (temp.size() >= 1) {
                ProPhotoEditing.stickerList.get(position).stickers = temp;
                ProPhotoEditing.this.viewBinding.stickerGridRecycler.setAdapter(new StickerPackAdapter(ProPhotoEditing.this, position, ProPhotoEditing.stickerList));
            } else {

                Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
            }
            ProPhotoEditing.this.viewBinding.downloadProgressText.setText(ProPhotoEditing.this.getResources().getString(R.string._02));
            ProPhotoEditing.this.downloading = false;

            return;
        }

        // Otherwise the download view is shown with the pack name and a preview. The Download
        // button then calls downloadStickers.
        ProPhotoEditing.this.viewBinding.downloadProgressText.setVisibility(View.VISIBLE);
        ProPhotoEditing.this.viewBinding.downloadLayout.setVisibility(View.VISIBLE);
        ProPhotoEditing.this.viewBinding.stickerGridRecycler.setVisibility(View.GONE);
        ProPhotoEditing.this.viewBinding.packNameText.setText(ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name);
        ProPhotoEditing.this.viewBinding.downloadButton.setBackgroundResource(R.drawable.gradientbg1);
        ProPhotoEditing.this.viewBinding.downloadButton.setText(this.getResources().getString(R.string.download));
        final File stickerdir = new File(ProPhotoEditing.this.stickersDir.getPath(), ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name);
        stickerdir.mkdir();

        // The preview is cached as "a (1).png" in the pack folder. If it is missing, Glide loads
        // the thumbnail URL, and ThumbnailSaveListener is given the target file.
        final File image = new File(ProPhotoEditing.this.stickersDir.getPath() + "/" + ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/a (1).png");
        if (image.exists()) {
            Glide.with(this).load(image.getPath()).transition(DrawableTransitionOptions.withCrossFade()).into(ProPhotoEditing.this.viewBinding.packPreviewImage);
            ProPhotoEditing.this.viewBinding.packPreviewProgress.setVisibility(View.GONE);

        } else {

            Glide.with(this).asBitmap().load(ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).thumbnailUrl)
                    .listener(new ThumbnailSaveListener(3, this, image))
                    .into(ProPhotoEditing.this.viewBinding.packPreviewImage);
        }
    }

    /** Sticker-data changed callback. */
    @Override
    public final void onStickerDataChanged(final boolean firstLoad) {
        // The sticker strip is refreshed only when the loader reports a first load.
        if (firstLoad) {
            ProPhotoEditing.this.stickerAdapter.notifyDataSetChanged();
        }
    }

    public final ArrayList readStickerInfo(final String infoPath) {
        final ArrayList<String> info = new ArrayList<>();
        // The JSON array in info.json lists file names. Each one gets the selected pack's folder
        // under stickersDir as prefix, so the result holds full paths.
        final String jsonStr = BitmapUtils.readFile(infoPath);
        try {
            final JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                info.add(this.stickersDir.getPath() + "/" + ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name + "/" + jsonArray.get(i).toString());
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /** Filter data changed callback. */
    @Override
    public final void onFilterDataChanged(final boolean firstLoad) {
        if (firstLoad) {
            this.filterAdapter.notifyDataSetChanged();
        }
    }

    /** Leak data changed callback. */
    @Override
    public final void onLeakDataChanged(final boolean firstLoad) {
        if (firstLoad) {
            this.leakAdapter.notifyDataSetChanged();
        }
        // Any answer from the loader ends the pending state, so Op_lightfx can raise it again.
        this.leaksPending = false;
    }

    /** Initialize seekbar tick positions. */
    public final void setupSeekBars() {

        // The slider thumb image is used twice: scaled for the thumb, and unscaled for the tick
        // marks.
        final Bitmap raw = BitmapFactory.decodeResource(this.getResources(), R.drawable.slidersmall);
        final float density = this.getResources().getDisplayMetrics().density;
        this.thumbSize = (int) ((30 * density) + 0.5f);


        final Bitmap scaled = StorageUtils.scaleBitmap(raw, this.thumbSize, this.thumbSize);
        this.viewBinding.adjustSeekBar.setThumb(new BitmapDrawable(this.getResources(), scaled));
        // Calculate tick positions
        final int thumbRadius = this.thumbSize;
        // Ticks are a third of the thumb in size and sit a third of the thumb below its bottom
        // edge. At density 3: thumb 90, tick 30, first tick at x = 90 - 15 = 75, top margin 90 +
        // 30 = 120.
        final int tickMargin = this.thumbSize / 3;

        final int tickSize = this.thumbSize / 3;


        this.centerX = ProPhotoEditing.this.screenWidth / 2;

        // Twelve gaps between thirteen ticks fill the width left after a thumb-sized margin on
        // each side. On a 1080 px screen the ticks run from 75 to 975 px in steps of 75.
        this.tickStep = (ProPhotoEditing.this.screenWidth - (2 * thumbRadius)) / 12;


        int startX = thumbRadius - (tickSize / 2);
        final int tickTopMargin = thumbRadius + tickMargin;

        for (int i = 0; i < 13; i++) {
            final RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(tickSize, tickSize);
            lp.setMargins(startX, tickTopMargin, 0, 0);
            final ImageView tick = new ImageView(this);
            tick.setLayoutParams(lp);
            tick.setImageBitmap(raw);
            this.viewBinding.tickContainer.addView(tick);
            startX += this.tickStep;
        }

        // The seek bar is brought in front of the ticks so it draws above them and gets the
        // touches.
        this.viewBinding.adjustSeekBar.bringToFront();
        this.viewBinding.adjustSeekBar.setOnSeekBarChangeListener(new SeekBarCallback(this, 0));
    }

    public final void updateAdjustValue(final int progress) {
        try {
            ProPhotoEditing.this.viewBinding.adjustSeekBar.setProgress(progress);
            // Exposure and temperature are shown relative to 6, so progress 9 shows as "3". The
            // other five values show progress as it is.
            if (ProPhotoEditing.this.currentAdjust == 1) {
                ProPhotoEditing.this.viewBinding.adjustValueText.setText(String.valueOf(progress - 6));
            } else if (ProPhotoEditing.this.currentAdjust == 2) {
                ProPhotoEditing.this.viewBinding.adjustValueText.setText(String.valueOf(progress));
            } else if (ProPhotoEditing.this.currentAdjust == 3) {
                ProPhotoEditing.this.viewBinding.adjustValueText.setText(String.valueOf(progress));
            } else if (ProPhotoEditing.this.currentAdjust == 4) {
                ProPhotoEditing.this.viewBinding.adjustValueText.setText(String.valueOf(progress));
            } else if (ProPhotoEditing.this.currentAdjust == 5) {
                ProPhotoEditing.this.viewBinding.adjustValueText.setText(String.valueOf(progress));
            } else if (ProPhotoEditing.this.currentAdjust == 6) {

                ProPhotoEditing.this.viewBinding.adjustValueText.setText(String.valueOf(progress - 6));

            } else if (ProPhotoEditing.this.currentAdjust == 7) {
                ProPhotoEditing.this.viewBinding.adjustValueText.setText(String.valueOf(progress));
            }
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ProPhotoEditing.this.viewBinding.adjustValueText.getLayoutParams();
            // The label sits thumbSize to the left of centre and moves one tickStep per step from
            // 6. With centerX 540, thumb 90, step 75 and progress 9: 540 - 90 + 3 × 75 = 675.
            final int x = ((ProPhotoEditing.this.centerX - ProPhotoEditing.this.thumbSize) + ((progress - 6) * ProPhotoEditing.this.tickStep));
            // The label sits 5 dp from the top, rounded like thumbSize.
            final int y = (int) ((5 * this.getResources().getDisplayMetrics().density) + 0.5f);
            lp.setMargins(x, y, 0, 0);
            ProPhotoEditing.this.viewBinding.adjustValueText.setLayoutParams(lp);
        } catch (final Exception ex) {
            System.gc();
            Toast.makeText(ProPhotoEditing.this, "Low Memory Detected Please Clear Catch Data !!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadImage() {
        try {
            // The photo arrives through the static AppConfig.sharedBitmap, and finish() is called
            // if there is none.
            final Bitmap shared = AppConfig.sharedBitmap;
            if (shared != null) {
                ProPhotoEditing.this.originalBitmap = shared;
            } else {
                Toast.makeText(ProPhotoEditing.this, "Can Not Handle This Image. There is Something Wrong !", Toast.LENGTH_LONG).show();
                this.finish();
            }
        } catch (final OutOfMemoryError er) {
            Toast.makeText(ProPhotoEditing.this, "Your Device Has Low Memory Please Clear The Catch Data !!", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }

        try {
            if (ProPhotoEditing.this.originalBitmap == null) {
                Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_LONG).show();
                this.finish();
                return;
            }
            // Wider photos are scaled to the screen width, keeping the aspect ratio: 2160 × 2880
            // on a 1080 px screen becomes 1080 × 1440, because 2880 × 1080 / 2160 = 1440.
            if (ProPhotoEditing.this.originalBitmap.getWidth() > ProPhotoEditing.this.screenWidth) {
                final int width = ProPhotoEditing.this.originalBitmap.getWidth();
                final int height = ProPhotoEditing.this.originalBitmap.getHeight();

                final int newHeight = (height * ProPhotoEditing.this.screenWidth) / width;
                ProPhotoEditing.this.originalBitmap = StorageUtils.scaleBitmap(ProPhotoEditing.this.originalBitmap, ProPhotoEditing.this.screenWidth, newHeight);
                AppConfig.sharedBitmap = ProPhotoEditing.this.originalBitmap;
            }

        } catch (final Exception ex) {
            Toast.makeText(ProPhotoEditing.this, "Something Went Wrong Sorry!!", Toast.LENGTH_LONG).show();
            this.finish();
        }
        // The shared field is cleared once the bitmap is in originalBitmap, so it is not kept on
        // the static holder.
        AppConfig.sharedBitmap = null;
        System.gc();

        if ((ProPhotoEditing.this.originalBitmap == null) || (ProPhotoEditing.this.viewBinding.editorImage == null)) {
            Toast.makeText(ProPhotoEditing.this, "Can't Handle This Image !!", Toast.LENGTH_SHORT).show();
            this.finish();
        }
        try {
            final CustomImageView imageView = ProPhotoEditing.this.viewBinding.editorImage;
            // The view gets the width-to-height ratio before the surface is laid out again. A 1080
            // × 1440 photo gives 0.75.
            imageView.ratio = (float) ProPhotoEditing.this.originalBitmap.getWidth() / ProPhotoEditing.this.originalBitmap.getHeight();
            imageView.surfaceView.requestLayout();
            // Any image already held by the GPU view is deleted before the new bitmap is set.
            imageView.gpuImage.deleteImage();
            ProPhotoEditing.this.viewBinding.editorImage.setImageBitmap(ProPhotoEditing.this.originalBitmap);
        } catch (final NullPointerException ex) {
            Toast.makeText(ProPhotoEditing.this, "Can Not Handle This Image !!", Toast.LENGTH_SHORT).show();
            this.finish();
        }


        // The unfiltered photo is also loaded into originalPreview for comparison.
        Glide.with(this).load(ProPhotoEditing.this.originalBitmap).into(ProPhotoEditing.this.viewBinding.originalPreview);
    }

    public final void highlightTab(final LinearLayout theme) {

        // All five preset tabs are reset to the normal colour first, so only the matching tab is
        // accent coloured afterwards. A panel matching none of them leaves all five plain.
        ProPhotoEditing.this.viewBinding.noneIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.noneText.setTextColor(this.getResources().getColor(R.color.textColorOnPdarkBg));

        ProPhotoEditing.this.viewBinding.autoIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.autoText.setTextColor(this.getResources().getColor(R.color.textColorOnPdarkBg));

        ProPhotoEditing.this.viewBinding.foodIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.foodText.setTextColor(this.getResources().getColor(R.color.textColorOnPdarkBg));

        ProPhotoEditing.this.viewBinding.landscapeIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.landscapeText.setTextColor(this.getResources().getColor(R.color.textColorOnPdarkBg));

        ProPhotoEditing.this.viewBinding.portraitIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.portraitText.setTextColor(this.getResources().getColor(R.color.textColorOnPdarkBg));


        if (theme == ProPhotoEditing.this.viewBinding.nonePreset) {
            ProPhotoEditing.this.viewBinding.noneIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            ProPhotoEditing.this.viewBinding.noneText.setTextColor(this.getResources().getColor(R.color.colorAccent));
        } else if (theme == ProPhotoEditing.this.viewBinding.autoPreset) {
            ProPhotoEditing.this.viewBinding.autoIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            ProPhotoEditing.this.viewBinding.autoText.setTextColor(this.getResources().getColor(R.color.colorAccent));
        } else if (theme == ProPhotoEditing.this.viewBinding.foodPreset) {
            ProPhotoEditing.this.viewBinding.foodIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            ProPhotoEditing.this.viewBinding.foodText.setTextColor(this.getResources().getColor(R.color.colorAccent));
        } else if (theme == ProPhotoEditing.this.viewBinding.landscapePreset) {
            ProPhotoEditing.this.viewBinding.landscapeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            ProPhotoEditing.this.viewBinding.landscapeText.setTextColor(this.getResources().getColor(R.color.colorAccent));
        } else if (theme == ProPhotoEditing.this.viewBinding.portraitPreset) {
            ProPhotoEditing.this.viewBinding.portraitIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            ProPhotoEditing.this.viewBinding.portraitText.setTextColor(this.getResources().getColor(R.color.colorAccent));

        }
    }

    /** Loads the preset bitmap for the given preset and highlights its tab. */
    public final boolean applyPreset(final int mode) {
        // The old lookup bitmap is released first, so a failed decode leaves presetBitmap null and
        // applyEdits skips the preset step.
        this.presetBitmap = null;
        System.gc();
        // Mode 0 only highlights the "none" tab. Modes 1 to 4 decode their lookup drawable, and
        // any other mode returns false.
        if (mode == 0) {

            try {
                this.highlightTab(ProPhotoEditing.this.viewBinding.nonePreset);
            } catch (final Exception e) {
                return false;
            } catch (final OutOfMemoryError e) {
                return false;
            }

            return true;
        }
        if (mode == 1) {

            try {
                this.presetBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.b_auto);

                this.highlightTab(ProPhotoEditing.this.viewBinding.autoPreset);
            } catch (final Exception e) {
                return false;
            } catch (final OutOfMemoryError e) {
                return false;
            }

            return true;
        }
        if (mode == 2) {
            try {
                this.presetBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.b_food);
                this.highlightTab(ProPhotoEditing.this.viewBinding.foodPreset);
            } catch (final Exception e) {

                return false;
            } catch (final OutOfMemoryError e) {
                return false;
            }


            return true;
        }
        if (mode == 3) {
            try {
                this.presetBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.b_scene);
                this.highlightTab(ProPhotoEditing.this.viewBinding.landscapePreset);
            } catch (final Exception e) {

                return false;
            } catch (final OutOfMemoryError e) {
                return false;
            }

            return true;
        }
        if (mode == 4) {
            try {
                this.presetBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.b_portrait);
                this.highlightTab(ProPhotoEditing.this.viewBinding.portraitPreset);
            } catch (final Exception e) {
                return false;
            } catch (final OutOfMemoryError e) {
                return false;
            }

            return true;
        }
        return false;
    }

    /** Starts downloading the archive of the selected sticker pack. */
    public final void downloadStickers() {
        // The archive is written as ".zip" into stickersDir/<pack name>, the path that
        // onStickerSelected and onStickerItemClicked check.
        final String url = ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).downloadUrl;
        final String dirPath = ProPhotoEditing.this.stickersDir.getPath() + "/" + ProPhotoEditing.stickerList.get(StickerPackAdapter.selectedPosition).name;
        final DownloadRequestBuilder builder = new DownloadRequestBuilder(url, dirPath, ".zip");
        final DownloadRequest request = new DownloadRequest(builder);
        request.onStartOrResumeListener = new NoOpListener();
        request.onPauseListener = new NoOpListener();
        request.onCancelListener = new NoOpListener();
        // Progress updates go to IdCallback with 1, and the final result goes to ResultCallback
        // with 0.
        request.onProgressListener = new IdCallback(this, 1);
        // The id is kept so that the downloadstickers button can cancel this request.
        this.downloadId = request.start(new ResultCallback(this, 0));
    }

    /** Registers the remaining activity result launchers. */
    public final void registerLaunchers() {
        // Each launcher gets its own callback and argument, and the caller picks the launcher by
        // the result it needs.
        this.buyLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback(this, 0));
        this.addImageLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 1));
        this.galleryLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback(this, 1));
        this.changeImageLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 2));
        this.textLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback(this, 2));
    }

    /** Dismiss border overlays on sticker and text views. */
    public final void clearBorders() {
        // Only the border overlays are hidden; activeText and activeSticker stay set, so later
        // colour and slider changes still reach them.
        if ((ProPhotoEditing.this.activeText != null) && (ProPhotoEditing.this.activeText instanceof TextSticker)) {
            ((TextSticker) ProPhotoEditing.this.activeText).setBorderVisibility(false);
        }
        if ((ProPhotoEditing.this.activeSticker != null) && (ProPhotoEditing.this.activeSticker instanceof StickerView)) {
            ((StickerView) ProPhotoEditing.this.activeSticker).setBorderVisibility(false);
        }
    }

    public final void tintControls(final ImageView active) {
        // All seven adjust icons go back to the normal colour before the chosen one is accent
        // coloured.
        ProPhotoEditing.this.viewBinding.contrastIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.exposureIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.highlightIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.shadowIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.sharpenIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.temperatureIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        ProPhotoEditing.this.viewBinding.vignetteIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), android.graphics.PorterDuff.Mode.SRC_IN);
        active.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public final int dpToPx(final Context context, final int dp) {
        // Uses the system display density, so 100 dp at density 2.75 gives (int) 275.0 = 275.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public final void syncStickerSliders() {
        // The sticker sliders are set from the active sticker's stored alpha and hue. Nothing
        // happens when no StickerView is active.
        if (ProPhotoEditing.this.activeSticker instanceof StickerView) {
            ProPhotoEditing.this.viewBinding.stickerAlphaSeekBar.setProgress(((StickerView) ProPhotoEditing.this.activeSticker).getAlphaProg());
            ProPhotoEditing.this.viewBinding.stickerHueSeekBar.setProgress(((StickerView) ProPhotoEditing.this.activeSticker).getHueProg());
        }
    }
}
