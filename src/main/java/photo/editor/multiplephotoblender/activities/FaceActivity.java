/*
 * Runs the sticker and frame editing screen, which lays stickers over a bitmap handed in through
 * AppConfig.sharedBitmap. onCreate binds the views, configures the PRDownloader components and
 * builds the shared ProPhotoEditing.stickerList from bundled asset folders plus a decrypted JSON
 * pack list, then wires the pack strip, sticker grid, seek bars and color pickers. Tapping a pack
 * in onStickerItemClicked shows bundled stickers directly; for downloaded packs it either loads
 * info.json from a folder under stickersDir or offers a zip download that unzipStickers later
 * unpacks. addSticker places a StickerView in the container and makes it the target of the color
 * and hue controls. Pack selection lives in static fields of StickerGridAdapter and
 * StickerAdapter, which onPause zeroes and onResume restores from selectedPackIndex.
 */
package photo.editor.multiplephotoblender.activities;

import helpers.FaceCallback;
import helpers.FaceListener;
import helpers.LayoutListener;
import helpers.PathUtils;
import helpers.SeekBarListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import config.AppPreferences;
import handlers.ScreenDelayedTask;
import listeners.NoOpListener;
import listeners.ScreenClickListener;
import utils.StorageUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

import common.AppState;
import common.CryptoUtils;

import utils.ZipUtils;

import config.AppConfig;

import utils.BitmapUtils;

import listeners.ColorPickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import base.BaseActivity;

import adapters.DialogClickListener;
import adapters.FrameAdapter;
import adapters.ScanCallback;
import adapters.StickerAdapter;
import adapters.StickerGridAdapter;

import download.DownloadCallback;

import imaging.IconSaveListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.multi.photo.blender.editor.R;

import sticker.StickerInfo;
import sticker.StickerView;

import callbacks.AdCallback;

import models.StickerPack;
import r7.StoreItem;

import loaders.ContentLoader;

import tasks.SaveImageTask;

import u6.ExitConfirmListener;
import widgets.PositionScroller;

import uz.shift.colorpicker.LineColorPicker;


/**
 * Handles clicks for every button bound in onCreate, plus the pack and sticker callbacks of the
 * implemented interfaces, several of which are empty here.
 */
public class FaceActivity extends BaseActivity implements View.OnClickListener, AdCallback, ColorPickListener {

    /**
     * Set to true when the ediMore button hands the composed image to ProPhotoEditing; being
     * static, it outlives this instance.
     */
    public static boolean openEditorFlag;
    public final ZipUtils zipUtils = new ZipUtils();
    /**
     * Root for downloaded packs: each pack gets a subfolder named after its StickerPack name,
     * holding the downloaded ".zip", the unpacked images, info.json and a cached "a (1).png" icon.
     */
    public File stickersDir;
    public ImageView mainImage;
    public LinearLayout downloadStickersLayout;
    public AppPreferences stickerDataHelper;
    public ProgressBar progressBarCompat;
    public ImageView stickerPackIcon;
    public TextView stickerCountText;
    public TextView progressText;
    public TextView stickerInfoText;
    public TextView downloadButton;
    public RelativeLayout stickerPanel;
    public LinearLayout mainFooter;
    public RelativeLayout stickersPanel;
    /**
     * Busy flag: while it is true, pack taps and addSticker only show a wait toast, and the
     * download button acts as Cancel instead of starting a new request.
     */
    public boolean isDownloading = false;
    /**
     * Instance copy of the selected pack index; onPause zeroes the static selection fields and
     * onResume writes this value back into them.
     */
    public int selectedPackIndex = 0;
    public RecyclerView stickerRecyclerView;
    public RecyclerView stickerListRecyclerView;
    public StickerAdapter stickerAdapter;
    public PositionScroller stickerScroller;
    public LinearLayoutManager stickerListLayoutManager;
    public Animation slideUpAnimation;
    public ContentLoader stickerPackLoader;
    /**
     * Id returned by request.start, kept so PRDownloader.cancel can stop that request when the
     * user taps Cancel.
     */
    public int downloadRequestId;
    public SeekBar stickerHueBar;
    public SeekBar stickerAlphaBar;
    public LineColorPicker horizontalPicker;
    public LineColorPicker horizontalPicker2;
    public LineColorPicker horizontalPicker3;
    public int[] rainbowColors;
    public int[] rainbowColors2;
    public ActivityResultLauncher activityResultLauncher;
    /**
     * Lets onResume tell the first resume after onCreate apart from a return from the editor, when
     * the progress layout has to be hidden.
     */
    public boolean firstResume = true;
    public FrameLayout stickerViewContainer;
    /**
     * The most recently added sticker; color, hue and border operations act on it, and
     * clearColorFilter casts it to StickerView without a check, so a sticker must have been added
     * first.
     */
    public View selectedView;
    public RelativeLayout frameEditingPanel;
    public RelativeLayout adContainer;
    public LinearLayout hueLayout;
    public FrameLayout mainFrameLayout;
    public ProgressBar progressBar;
    public LinearLayout progressLayout;
    public TextView dialogText;

    /**
     * Rebuilds ProPhotoEditing.stickerList only when it is null or holds fewer than 7 packs; a
     * larger list left in the static field is reused as is. Asset folder packs are added first, in
     * the order AssetManager lists "stickers2", so their indices start at 0, and
     * onStickerItemClicked treats indices below AppConfig.assetPackCount as bundled packs.
     */
    public final void setupStickers() {
        // A newer sticker data version than the stored one: use only the asset packs and fetch the new data
        if (AppState.storeItems.size() != 0 && !((StoreItem) AppState.storeItems.get(2)).id.equals(this.stickerDataHelper.preferences.getString("StickersVersion", "1"))) {
            if (ProPhotoEditing.stickerList == null || ProPhotoEditing.stickerList.size() < 7) {
                ProPhotoEditing.stickerList = new ArrayList<>();
                ArrayList<String> assetFolderList = listAssetStickers("stickers2");
                for (int i = 0; i < assetFolderList.size(); i++) {
                    ArrayList<ArrayList<String>> items = new ArrayList<>();
                    items.add(listAssetStickers(assetFolderList.get(i)));
                    String name = assetFolderList.get(i);
                    // Each asset subfolder becomes a pack named by its asset path, such as
                    // "stickers2/xyz", with its first listed file as the third constructor
                    // argument, so every subfolder must list at least one file for get(0).
                    ProPhotoEditing.stickerList.add(new StickerPack(name, null, items.get(0).get(0), items.get(0)));
                }
                // Without a connection, the asset-only list is kept and no newer data is
                // requested.
                if (AppState.isOnline(this)) {
                    this.stickerPackLoader.loadStickers();
                }
            }
        } else {
            // Same rebuild rule, but here the asset folder packs are followed by the packs
            // described in the decrypted data file.
            if (ProPhotoEditing.stickerList == null || ProPhotoEditing.stickerList.size() < 7) {
                ProPhotoEditing.stickerList = new ArrayList<>();
                int fetched = 0;
                ArrayList<String> assetFolderList = listAssetStickers("stickers2");
                int i = 0;
                while (i < assetFolderList.size()) {
                    ArrayList<ArrayList<String>> items = new ArrayList<>();
                    items.add(listAssetStickers(assetFolderList.get(i)));
                    ProPhotoEditing.stickerList.add(new StickerPack(assetFolderList.get(i), null, items.get(0).get(0), items.get(0)));
                    i = i + 1;
                }
                // The pack data is read as text from the asset at AppState.stickerDataPath and
                // decrypted; a null read leaves json null, so no JSON packs are added and fetched
                // stays 0.
                String json = null;
                try {
                    String encrypted = AssetReader.readText(this, AppState.stickerDataPath);
                    if (encrypted != null) {
                        json = CryptoUtils.decrypt(encrypted);
                    }
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    try {
                        // Expected shape: {"data":{"main":{key:{name, foldername, jsonlink, icon},
                        // ...}}}; the keys only serve to reach each entry, in the order names()
                        // returns them.
                        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("main");
                        JSONArray mainJsonArrayNames = jsonObject.names();
                        if (mainJsonArrayNames != null) {
                            i = 0;
                            // fetched is the success flag: it starts at 0 and is set to 1 only
                            // once the pack names are present. A missing data file, a failed
                            // decrypt, a JSON error or an unreadable sub list leaves or resets it
                            // to 0, which triggers the fetch below. Packs added before a failure
                            // stay in the list.
                            fetched = 1;
                            while (i < mainJsonArrayNames.length()) {
                                String name = jsonObject.getJSONObject(mainJsonArrayNames.getString(i)).getString("name");
                                String folderName = jsonObject.getJSONObject(mainJsonArrayNames.getString(i)).getString("foldername");
                                String jsonLink = jsonObject.getJSONObject(mainJsonArrayNames.getString(i)).getString("jsonlink");
                                String icon = jsonObject.getJSONObject(mainJsonArrayNames.getString(i)).getString("icon");
                                JSONArray subJsonArray;
                                try {
                                    // jsonlink names a JSON array asset inside "stickers2" that
                                    // lists the pack's file names; with foldername "love" and
                                    // entry "1.png" the pack gets "stickers2/love/1.png".
                                    subJsonArray = new JSONArray(AssetReader.readAsset(this, "stickers2" + "/" + jsonLink));
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                    fetched = 0;
                                    break;
                                }
                                ArrayList<String> subArrayList = new ArrayList<>();
                                for (int j = 0; j < subJsonArray.length(); j++) {
                                    subArrayList.add("stickers2" + "/" + folderName + "/" + subJsonArray.get(j).toString());
                                }
                                // Packs from the data file carry a relative icon asset path and
                                // are appended after all asset folder packs.
                                ProPhotoEditing.stickerList.add(new StickerPack(name, "stickers2" + "/" + folderName + "/" + icon, jsonLink, subArrayList));
                                i++;
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        fetched = 0;
                    }
                }
                // The downloaded pack list could not be read completely, fetch it again
                if (fetched == 0) {
                    if (AppState.isOnline(this)) {
                        this.stickerPackLoader.loadStickers();
                    }
                }
            }
        }
        this.stickerListRecyclerView.setHasFixedSize(true);
        // The pack list is horizontal. The grid below has 3 columns and scrolls vertically.
        this.stickerListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.stickerListRecyclerView.setLayoutManager(this.stickerListLayoutManager);
        // The strip adapter and the grid adapter share the same static list, so a change to a
        // pack's stickers shows in both once they are refreshed.
        this.stickerAdapter = new StickerAdapter(this, ProPhotoEditing.stickerList);
        this.stickerListRecyclerView.setAdapter(this.stickerAdapter);
        this.stickerRecyclerView.setHasFixedSize(true);
        this.stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The grid starts on pack 0, matching the zeroed static selection; onResume then reselects
        // selectedPackIndex.
        this.stickerRecyclerView.setAdapter(new StickerGridAdapter(this, 0, ProPhotoEditing.stickerList));
        // One listener class serves both bars, constructed with 0 for the hue bar and 1 for the
        // alpha bar.
        this.stickerHueBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        this.stickerAlphaBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
    }

    /**
     * Downloads the zip of the pack at StickerGridAdapter.selectedPack, so that index must point
     * at a downloadable pack with a downloadUrl. The builder gets the url, the directory
     * stickersDir/<pack name> and the file name ".zip"; for a pack named "Love" the file goes to
     * stickersDir/Love/.zip. Progress goes to FaceListener and completion to DownloadCallback,
     * while start, pause and cancel events go to no-op listeners.
     */
    public final void downloadStickerPack() {
        DownloadRequestBuilder builder = new DownloadRequestBuilder((ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).downloadUrl, (this.stickersDir.getPath() + "/") + (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).name, ".zip");
        DownloadRequest request = new DownloadRequest(builder);
        request.onStartOrResumeListener = new NoOpListener();
        request.onPauseListener = new NoOpListener();
        request.onCancelListener = new NoOpListener();
        request.onProgressListener = new FaceListener(this, 0);
        this.downloadRequestId = request.start(new DownloadCallback(this, 4));
    }

    /**
     * Shows one bottom panel at a time. All three panels are hidden first, so passing one of them
     * leaves only that one visible, sliding up, with the footer made INVISIBLE so it keeps its
     * layout space. Passing null returns to the footer, and the slide animation plays only when
     * the footer was not already visible, so repeated calls do not replay it.
     */
    public final void showPanel(View view) {
        this.stickersPanel.setVisibility(View.GONE);
        this.stickerPanel.setVisibility(View.GONE);
        this.frameEditingPanel.setVisibility(View.GONE);
        if (view == null) {
            if (this.mainFooter.getVisibility() != View.VISIBLE) {
                this.mainFooter.setVisibility(View.VISIBLE);
                this.mainFooter.startAnimation(this.slideUpAnimation);
                return;
            }
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.startAnimation(this.slideUpAnimation);
        this.mainFooter.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the rainbow and rainbow2 color arrays from resources; an entry that is not a color
     * falls back to 0. Both arrays must be non-empty because each picker starts on element 0. The
     * first picker uses rainbow, the second and third share the rainbow2 array, and each gets its
     * own FaceListener tagged 1, 2 or 3.
     */
    public final void setupColorPickers() {
        TypedArray ta = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        int[] colorArray = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            colorArray[i] = ta.getColor(i, 0);
        }
        this.rainbowColors = colorArray;
        // Recycling releases the TypedArray, so it has to come after the last getColor call on it.
        ta.recycle();
        TypedArray ta2 = getApplication().getResources().obtainTypedArray(R.array.rainbow2);
        int[] colorArray2 = new int[ta2.length()];
        for (int j = 0; j < ta2.length(); j++) {
            colorArray2[j] = ta2.getColor(j, 0);
        }
        this.rainbowColors2 = colorArray2;
        ta2.recycle();
        this.horizontalPicker.setColors(this.rainbowColors);
        this.horizontalPicker.setSelectedColor(this.rainbowColors[0]);
        this.horizontalPicker.setOnColorChangedListener(new FaceListener(this, 1));
        this.horizontalPicker2.setColors(this.rainbowColors2);
        this.horizontalPicker2.setSelectedColor(this.rainbowColors2[0]);
        this.horizontalPicker2.setOnColorChangedListener(new FaceListener(this, 2));
        this.horizontalPicker3.setColors(this.rainbowColors2);
        this.horizontalPicker3.setSelectedColor(this.rainbowColors2[0]);
        this.horizontalPicker3.setOnColorChangedListener(new FaceListener(this, 3));
    }

    /**
     * Unpacks a downloaded pack zip and, if the pack's info.json lists at least one sticker,
     * replaces the selected pack's sticker list and rebuilds the grid on it. Success, an IO
     * failure and an empty listing all clear isDownloading and reset the progress text, so each
     * outcome leaves the screen out of its busy state.
     */
    public final void unzipStickers(File zipFile, File destinationDir) {
        boolean unzip = true;
        try {
            this.zipUtils.unzip(zipFile.getPath(), destinationDir.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            unzip = false;
            this.isDownloading = false;
            Toast.makeText(this, "Something Went Wrong!! Unzipping Failed", Toast.LENGTH_SHORT).show();
            this.progressText.setText(getResources().getString(R.string._02));
        }
        if (unzip) {
            // info.json is read from the selected pack's folder under stickersDir, not from
            // destinationDir, so destinationDir must be that same folder.
            ArrayList<String> stickers = loadStickerInfo(this.stickersDir.getPath() + "/" + (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).name + "/info.json");
            // An unparseable info.json gives an empty list from loadStickerInfo and so ends in the
            // failure toast below.
            if (stickers.size() >= 1) {
                (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).stickers = stickers;
                this.stickerRecyclerView.setAdapter(new StickerGridAdapter(this, StickerGridAdapter.selectedPack, ProPhotoEditing.stickerList));
                this.downloadStickersLayout.setVisibility(View.GONE);
                this.stickerRecyclerView.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.isDownloading = false;
                this.progressText.setText(getResources().getString(R.string._02));
                return;
            }
            this.isDownloading = false;
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            this.progressText.setText(getResources().getString(R.string._02));
        }
    }

    /**
     * Lists one asset directory and returns each entry prefixed with that directory: "frames" with
     * entry "a.png" gives "frames/a.png". An IO error returns an empty list plus a toast, so
     * callers get no entries instead of an exception.
     */
    public final ArrayList<String> listAssetStickers(String assetDirPath) {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            String[] arrayOfString = getAssets().list(assetDirPath);
            if (arrayOfString != null) {
                for (String str : arrayOfString) {
                    arrayList.add(assetDirPath + File.separator + str);
                }

            }
        } catch (IOException iOException) {
            iOException.printStackTrace();
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
        return arrayList;
    }

    /**
     * Converts dp to pixels with the system display density, ignoring the context argument, and
     * truncates the result: 70 dp at density 2.75 is 192.5, returned as 192.
     */
    public final int dpToPx(Context context, int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Parses a JSON array of file names from the given file and maps each name to
     * stickersDir/<selected pack name>/<entry>. The output folder comes from
     * StickerGridAdapter.selectedPack, not from the path argument, so the file must belong to the
     * currently selected pack. A parse error returns an empty list.
     */
    public final ArrayList<String> loadStickerInfo(String infoFilePath) {
        ArrayList<String> arrayList = new ArrayList<>();
        String jsonStr = BitmapUtils.readFile(infoFilePath);
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add((this.stickersDir.getPath() + "/") + (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).name + "/" + jsonArray.get(i).toString());
            }

        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Removes the selection border from the current sticker; the instanceof test also rules out
     * null.
     */
    public final void hideStickerBorder() {
        if (this.selectedView != null && (this.selectedView instanceof StickerView)) {
            ((StickerView) this.selectedView).setBorderVisibility(false);
        }
    }

    /**
     * Writes the bitmap as PNG, where the quality value has no effect because the format is
     * lossless, then asks the media scanner to index the file so media apps can find it. A failed
     * createNewFile is only logged, and opening the stream can still throw. A failure while
     * compressing closes the stream, shows a toast and throws a new IOException without the cause.
     */
    public final void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new ScanCallback(4));
        } catch (Exception e) {
            Toast.makeText(this, "Saving Failed", Toast.LENGTH_SHORT).show();
            fileOutputStream.close();
            throw new IOException();
        }
    }

    /**
     * Tints the selected sticker after resetting its hue to 0 and moving the hue bar back to 0, so
     * the bar and the sticker agree. Any exception is swallowed; clearColorFilter passes 0 here to
     * remove the tint.
     */
    public final void applyColorFilter(int color) {
        try {
            if (this.selectedView != null && (this.selectedView instanceof StickerView)) {
                ((StickerView) this.selectedView).setHueProg(0);
                this.stickerHueBar.setProgress(0);
                ((StickerView) this.selectedView).setStickerColorFiter(color);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * These empty overrides only satisfy the implemented interfaces; this screen has no
     * panel-state, leak or filter behavior of its own.
     */
    @Override
    public final void onPanelStateChanged(boolean expanded) {
    }

    @Override
    public final void onLeakSelected(int position) {
    }

    @Override
    public final void onStickerSelected(int position) {
    }

    /**
     * Selects pack i. It scrolls the strip so neighbouring packs stay in view, updates the static
     * selections and then fills the grid. Bundled packs, with an index below
     * AppConfig.assetPackCount, go straight to the grid. For a downloaded pack, the download
     * prompt is shown if info.json or the .zip is missing; otherwise the stickers are read from
     * info.json. While isDownloading is set, the call only shows a toast.
     */
    @Override
    public final void onStickerItemClicked(int i) {
        if (this.isDownloading) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Scroll the pack list so that the packs around the selected one stay visible
            if (this.stickerListLayoutManager.findFirstVisibleItemPosition() == i) {
                if (i == 0) {
                    this.stickerScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.stickerScroller.setTargetPosition(0);
                } else {
                    this.stickerScroller.setTargetPosition(i - 1);
                }
            } else if (this.stickerListLayoutManager.findFirstVisibleItemPosition() + 1 == i) {
                if (i == 0) {
                    this.stickerScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.stickerScroller.setTargetPosition(0);
                } else if (i == 2) {
                    this.stickerScroller.setTargetPosition(i - 1);
                } else {
                    this.stickerScroller.setTargetPosition(i - 2);
                }
            } else if (this.stickerListLayoutManager.findFirstCompletelyVisibleItemPosition() == i) {
                if (i == 0) {
                    this.stickerScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.stickerScroller.setTargetPosition(0);
                } else {
                    this.stickerScroller.setTargetPosition(i - 1);
                }
            } else if (this.stickerListLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == i) {
                if (i == 0) {
                    this.stickerScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.stickerScroller.setTargetPosition(0);
                } else if (i == 2) {
                    this.stickerScroller.setTargetPosition(i - 1);
                } else {
                    this.stickerScroller.setTargetPosition(i - 2);
                }
            } else if (this.stickerListLayoutManager.findLastVisibleItemPosition() + 1 == i) {
                this.stickerScroller.setTargetPosition(i + 1);
            } else if (this.stickerListLayoutManager.findLastCompletelyVisibleItemPosition()  + 1 == i) {
                this.stickerScroller.setTargetPosition(i + 2);
            } else if (this.stickerListLayoutManager.findLastVisibleItemPosition() == i) {
                this.stickerScroller.setTargetPosition(i + 1);
            } else if (this.stickerListLayoutManager.findLastCompletelyVisibleItemPosition()  == i) {
                this.stickerScroller.setTargetPosition(i + 1);
            }
            try {
                this.stickerListLayoutManager.startSmoothScroll(this.stickerScroller);
            } catch (Exception ignored) {
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Null Pointer!", Toast.LENGTH_SHORT).show();
        }
        // Bundled packs need no files on disk, so selecting one only points the grid at that
        // pack's asset paths.
        if (i <= AppConfig.assetPackCount - 1) {
            StickerGridAdapter.selectedPack = i;
            this.downloadStickersLayout.setVisibility(View.GONE);
            this.stickerRecyclerView.setVisibility(View.VISIBLE);
            this.stickerRecyclerView.setAdapter(new StickerGridAdapter(this, i, ProPhotoEditing.stickerList));
            StickerAdapter.selectedPosition = i;
            this.selectedPackIndex = i;
            this.stickerAdapter.notifyDataSetChanged();
            return;
        }
        // The static selection, the strip highlight and the instance copy are updated before the
        // file checks because the code below reads the pack through
        // StickerGridAdapter.selectedPack.
        StickerGridAdapter.selectedPack = i;
        this.progressBarCompat.setVisibility(View.VISIBLE);
        StickerAdapter.selectedPosition = i;
        this.selectedPackIndex = i;
        this.stickerAdapter.notifyDataSetChanged();
        File stickerPackFile = new File(this.stickersDir, PathUtils.concat(new StringBuilder(), (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).name, "/info.json"));
        File zipFile = new File(this.stickersDir, PathUtils.concat(new StringBuilder(), (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).name, "/.zip"));
        // Both files are required; if either is missing, the pack counts as not downloaded and the
        // prompt replaces the grid.
        if (!stickerPackFile.exists() || !zipFile.exists()) {
            this.progressText.setVisibility(View.VISIBLE);
            this.downloadStickersLayout.setVisibility(View.VISIBLE);
            this.stickerRecyclerView.setVisibility(View.GONE);
            this.stickerInfoText.setText((ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).name);
            this.downloadButton.setBackgroundResource(R.drawable.gradientbg1);
            this.downloadButton.setText(getResources().getString(R.string.download));
            // The pack folder is created here so that the icon cache file inside it can be handed
            // to the icon listener below.
            new File(this.stickersDir.getPath(), (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).name).mkdir();
            File packIconFile = new File((((this.stickersDir.getPath() + "/") + (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).name) + "/") + "a (1).png");
            // A cached icon is shown directly and the small spinner hidden; otherwise the
            // thumbnail is loaded from thumbnailUrl with the cache file passed to
            // IconSaveListener, and the spinner is left visible here.
            if (packIconFile.exists()) {
                Glide.with(this).load(packIconFile.getPath()).transition(DrawableTransitionOptions.withCrossFade()).into(this.stickerPackIcon);
                this.progressBarCompat.setVisibility(View.GONE);

            } else {
                Glide.with(this).asBitmap().load((ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).thumbnailUrl).listener(new IconSaveListener(2, this, packIconFile)).into(this.stickerPackIcon);
            }
            return;
        }
        // isDownloading is set while info.json is read and cleared afterwards, whether or not the
        // file listed any stickers.
        this.isDownloading = true;
        this.downloadStickersLayout.setVisibility(View.GONE);
        this.stickerRecyclerView.setVisibility(View.VISIBLE);
        ArrayList<String> subArrayList = loadStickerInfo(stickerPackFile.getPath());
        // An empty or unreadable info.json keeps the pack's previous sticker list and only shows a
        // toast.
        if (subArrayList.size() >= 1) {
            (ProPhotoEditing.stickerList.get(i)).stickers = subArrayList;
            this.stickerRecyclerView.setAdapter(new StickerGridAdapter(this, i, ProPhotoEditing.stickerList));
        } else {
            Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
        }
        this.progressText.setText(getResources().getString(R.string._02));
        this.isDownloading = false;
    }

    @Override
    public final void addSticker(int position) {
        hideStickerBorder();
        File stickerFile = null;
        showPanel(null);
        if (this.isDownloading) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
            return;
        }
        StickerInfo stickerInfo = new StickerInfo();
        StickerView.sourceType = 0;
        // The sticker is a 140 dp square centered in the container: at a width of 1080 px and
        // density 3, posX is 540 - 210 = 330 and the width is 420, so it spans 330 to 750 around
        // the center 540.
        stickerInfo.posX = (this.stickerViewContainer.getWidth() / 2) - dpToPx(this, 70);
        stickerInfo.posY = (this.stickerViewContainer.getHeight() / 2) - dpToPx(this, 70);
        stickerInfo.width = dpToPx(this, 140);
        stickerInfo.height = dpToPx(this, 140);
        stickerInfo.rotation = 0.0f;
        if (StickerGridAdapter.selectedPack <= AppConfig.assetPackCount - 1) {
            try {
                // Asset paths are relative, such as "stickers2/xyz/1.png", so they get the asset
                // URI prefix; an out-of-range position ends the call with a toast.
                stickerInfo.path = "file:///android_asset/" + (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).stickers.get(position);
            } catch (Exception e) {
                Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            try {
                // A bad position leaves stickerFile null, which leads into the unzip branch below.
                stickerFile = new File((ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).stickers.get(position));
            } catch (Exception ignored) {
            }
            if (stickerFile != null && stickerFile.exists()) {
                stickerInfo.path = stickerFile.getPath();
            } else {
                File zipFile = new File(this.stickersDir, PathUtils.concat(new StringBuilder(), (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).name, "/.zip"));
                File stickerPackFolder = new File(this.stickersDir, (ProPhotoEditing.stickerList.get(StickerGridAdapter.selectedPack)).name);
                if (!zipFile.exists()) {
                    this.downloadStickersLayout.setVisibility(View.VISIBLE);
                    this.stickerRecyclerView.setVisibility(View.GONE);
                    return;
                }
                // After unzipping, the path comes from the stickerFile computed earlier; if that
                // was null, the path stays unset.
                unzipStickers(zipFile, stickerPackFolder);
                if (stickerFile != null) {
                    stickerInfo.path = stickerFile.getPath();
                }
            }
        }
        // Every sticker added here gets type STICKER2, which clearColorFilter reads to decide
        // which picker to reset.
        stickerInfo.type = "STICKER2";
        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(stickerInfo);
        this.stickerViewContainer.addView(stickerView);
        // The same FaceCallback class is also the activity result callback registered in onCreate;
        // here it is installed as the view's touchCallback.
        stickerView.touchCallback = new FaceCallback(this);
        this.selectedView = stickerView;
        stickerView.setBorderVisibility(true);
        // The adjust panel opens only when it is hidden, so adding a second sticker does not
        // replay the slide animation.
        if (this.stickersPanel.getVisibility() == View.GONE) {
            showPanel(this.stickersPanel);
        }
        // Type STICKER hides the hue row and shows the second picker; any other type, such as the
        // STICKER2 set above, shows the hue row and the first picker, and clearColorFilter resets
        // the picker that matches this choice.
        if (((StickerView) this.selectedView).getComponentInfo().type.equals("STICKER")) {
            this.hueLayout.setVisibility(View.GONE);
            this.horizontalPicker.setVisibility(View.GONE);
            this.horizontalPicker2.setVisibility(View.VISIBLE);
            return;
        }
        this.hueLayout.setVisibility(View.VISIBLE);
        this.horizontalPicker.setVisibility(View.VISIBLE);
        this.horizontalPicker2.setVisibility(View.GONE);
    }

    @Override
    public final void onStickerDataChanged(boolean firstLoad) {
        if (firstLoad) {
            this.stickerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFilterSelected(int position) {
    }

    @Override
    public final void onFilterDataChanged(boolean firstLoad) {
    }

    @Override
    public final void onLeakDataChanged(boolean firstLoad) {
    }

    @Override
    public final void onToolModeChanged(boolean isStickerMode) {
    }

    @Override
    public final void onBackPressed() {
        if (this.stickersPanel.getVisibility() == View.VISIBLE || this.stickerPanel.getVisibility() == View.VISIBLE || this.frameEditingPanel.getVisibility() == View.VISIBLE) {
            showPanel(null);
            return;
        }
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
        exitDialog.setTitle("HoldUp! Are You Sure ?");
        exitDialog.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        exitDialog.setPositiveButton("I'm Sure", new ExitConfirmListener(this, 6));
        exitDialog.setNegativeButton("Cancel", new DialogClickListener(8));
        try {
            exitDialog.show();
        } catch (WindowManager.BadTokenException e2) {
            e2.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ediMore:
                // The border is hidden before the capture so the selection frame is not drawn into
                // the bitmap passed to the editor through AppConfig.sharedBitmap; the progress
                // layout shown here is hidden again by onResume on return.
                hideStickerBorder();
                showPanel(null);
                this.progressLayout.setVisibility(View.VISIBLE);
                AppConfig.sharedBitmap = ProPhotoEditing.captureLayout(this.mainFrameLayout);
                openEditorFlag = true;
                launchActivity(0, this, new Intent(this, ProPhotoEditing.class));
                break;
            case R.id.Op_sticker_face:
            case R.id.addmorestickers:
                // showPanel would hide this panel anyway; the sticker pack chooser then slides up.
                this.stickersPanel.setVisibility(View.GONE);
                showPanel(this.stickerPanel);
                break;
            case R.id.Op_sticker_frames:
                // Both frame buttons open the same panel; only the plain frames show the third
                // color picker.
                this.horizontalPicker3.setVisibility(View.VISIBLE);
                showPanel(this.frameEditingPanel);
                break;
            case R.id.Op_sticker_cuteframes:
                this.horizontalPicker3.setVisibility(View.INVISIBLE);
                showPanel(this.frameEditingPanel);
                break;
            case R.id.backedit:
                onBackPressed();
                break;
            case R.id.clearColorFilter:
                // Needs a selected sticker. STICKER2 stickers use the first picker, so that picker
                // is reset to color 0 at position 0; any other type resets the second picker.
                // applyColorFilter(0) then removes the tint.
                if (((StickerView) this.selectedView).getComponentInfo().type.equals("STICKER2")) {
                    this.horizontalPicker.setSelectedColor(0);
                    this.horizontalPicker.setSelectedColorPosition(0);
                } else {
                    this.horizontalPicker2.setSelectedColor(0);
                    this.horizontalPicker2.setSelectedColorPosition(0);
                }
                applyColorFilter(0);
                break;
            case R.id.closeframeediting:
            case R.id.closesickeradjust:
            case R.id.closesticker:
                hideStickerBorder();
                showPanel(null);
                break;
            case R.id.downloadstickers:
                // The button toggles: during a download it cancels the stored request and restores
                // the Download label, otherwise it starts a new download.
                if (this.isDownloading) {
                    PRDownloader.cancel(this.downloadRequestId);
                    this.isDownloading = false;
                    this.downloadButton.setBackgroundResource(R.drawable.gradientbg1);
                    this.downloadButton.setText("Download");
                    this.progressText.setText(R.string._02);
                    break;
                } else {
                    // The flag is set before starting so that a failure in downloadStickerPack can
                    // clear it and leave the button unchanged.
                    this.isDownloading = true;
                    try {
                        downloadStickerPack();
                        this.downloadButton.setBackgroundResource(R.drawable.gradientbg4);
                        this.downloadButton.setText("Cancel");
                    } catch (Exception e4) {
                        Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                        this.isDownloading = false;
                    }
                }
                break;
            case R.id.saveimage:
                // Saving runs in SaveImageTask, which is started with an empty argument array.
                new SaveImageTask(this).execute(new String[0]);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_face);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The launcher is registered here because androidx requires result launchers to be
        // registered before the activity is started.
        this.activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FaceCallback(this));
        // PRDownloader is configured through its shared component holder: 30 s read and connect
        // timeouts, the default HTTP client and a no-op database helper, so download state is not
        // stored between runs; the queue is initialized only after this configuration.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        ComponentHolder config = ComponentHolder.getInstance();
        config.readTimeout = 30000;
        config.connectTimeout = 30000;
        config.userAgent = "PRDownloader";
        config.httpClient = httpClient;
        config.dbHelper = new NoOpsDbHelper();
        DownloadRequestQueue.initialize();
        this.stickerPackLoader = new ContentLoader(this);
        try {
            this.dialogText = findViewById(R.id.dialogText);
            this.adContainer = findViewById(R.id.AdRL);
            this.adContainer.setVisibility(View.GONE);
            this.progressLayout = findViewById(R.id.progreebarLL);
            this.progressBar = findViewById(R.id.progressBar);
            this.progressBar.setVisibility(View.VISIBLE);
            // ScreenDelayedTask is posted to this thread's looper and runs one second later.
            new Handler().postDelayed(new ScreenDelayedTask(this, 19), 1000L);
            Bitmap mainImageBitmap;
            try {
                mainImageBitmap = AppConfig.sharedBitmap;
            } catch (OutOfMemoryError er) {
                Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // If no bitmap was handed over there is nothing to edit, so the code further down
            // shows a toast and finishes.
            if (mainImageBitmap != null) {
                // The static slot is cleared once the bitmap is taken, so only this screen holds
                // it, and then a garbage collection is requested.
                AppConfig.sharedBitmap = null;
                System.gc();
                this.stickerViewContainer = findViewById(R.id.RL_stickerview);
                this.mainFrameLayout = findViewById(R.id.mainFramLayout);
                this.stickerRecyclerView = findViewById(R.id.stickerRecyclerview);
                this.stickerListRecyclerView = findViewById(R.id.stickerListRecyclerview);
                this.progressBarCompat = findViewById(R.id.stickerpackiconProgressbar);
                this.stickerPackIcon = findViewById(R.id.stickerpackiconIV);
                this.downloadStickersLayout = findViewById(R.id.downloadstickersLL);
                this.progressText = findViewById(R.id.stickerProgressTextv);
                this.stickerInfoText = findViewById(R.id.stickerinfoTextv);
                this.downloadButton = findViewById(R.id.downloadstickers);
                this.downloadButton.setOnClickListener(this);
                findViewById(R.id.backedit).setOnClickListener(this);
                findViewById(R.id.ediMore).setOnClickListener(this);
                findViewById(R.id.saveimage).setOnClickListener(this);
                this.mainImage = findViewById(R.id.mainIV);
                this.mainImage.setImageBitmap(mainImageBitmap);
                findViewById(R.id.frameIV).setVisibility(View.GONE);
                findViewById(R.id.Op_sticker_cuteframes).setOnClickListener(this);
                findViewById(R.id.Op_sticker_frames).setOnClickListener(this);
                findViewById(R.id.Op_sticker_face).setOnClickListener(this);
                findViewById(R.id.addmorestickers).setOnClickListener(this);
                findViewById(R.id.clearColorFilter).setOnClickListener(this);
                findViewById(R.id.closesickeradjust).setOnClickListener(this);
                findViewById(R.id.closesticker).setOnClickListener(this);
                this.stickersPanel = findViewById(R.id.edistickers);
                this.hueLayout = findViewById(R.id.hueLL);
                this.hueLayout.setVisibility(View.VISIBLE);
                this.stickerPanel = findViewById(R.id.stickerLL);
                this.mainFooter = findViewById(R.id.mainfooter);
                this.stickerHueBar = findViewById(R.id.stickerHueBar);
                this.stickerAlphaBar = findViewById(R.id.stickerAlphaBar);
                this.horizontalPicker = findViewById(R.id.horizontalPicker);
                this.horizontalPicker2 = findViewById(R.id.horizontalPicker2);
                this.horizontalPicker3 = findViewById(R.id.horizontalPicker3);
                this.frameEditingPanel = findViewById(R.id.frameeditingRL);
                findViewById(R.id.closeframeediting).setOnClickListener(this);
                this.stickerScroller = new PositionScroller(this, 4);
                this.slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                this.stickerCountText = findViewById(R.id.stickerscount);
                // Premium users do not see the sticker count.
                if (AppState.isPremium) {
                    this.stickerCountText.setVisibility(View.INVISIBLE);
                }
                this.stickerCountText.setOnClickListener(new ScreenClickListener(this, 8));
                this.stickerDataHelper = new AppPreferences(this);
                // stickersDir and stickerDataHelper must be set before setupStickers, which reads
                // stickerDataHelper.preferences. Several later steps also build paths from stickersDir.
                this.stickersDir = new File(StorageUtils.getOutputFolder(this), ".stickers/");
                RecyclerView frameRecyclerView = findViewById(R.id.framesRecyclerview);
                frameRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                // The frame strip lists the "frames" asset folder, one item per file.
                frameRecyclerView.setAdapter(new FrameAdapter(this, listAssetStickers("frames")));
                // These calls come after every findViewById: setupStickers needs the recycler
                // views, seek bars and stickerDataHelper, setupColorPickers needs the three
                // pickers, and showPanel needs every panel and the slide animation.
                setupStickers();
                setupColorPickers();
                showPanel(null);
                // Half the screen width is passed to LayoutListener, which is registered for
                // layout passes on the main image; if the observer is no longer alive, no listener
                // is added.
                int halfWidth = getResources().getDisplayMetrics().widthPixels / 2;
                this.mainFrameLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                ViewTreeObserver vto = this.mainImage.getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnGlobalLayoutListener(new LayoutListener(this, halfWidth));
                    return;
                }
                return;
            }
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e2) {
            finish();
            Toast.makeText(this, "Something Went Wrong !! Sorry!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The static selection fields are zeroed on pause, while selectedPackIndex keeps this
        // screen's choice for onResume.
        super.onPause();
        StickerAdapter.selectedPosition = 0;
        StickerGridAdapter.selectedPack = 0;
    }

    @Override
    public final void onResume() {
        // Marks this screen as current with AppConfig.currentScreen = 1. On every resume after the
        // first, it hides the progress layout shown when leaving for the editor. The saved pack is
        // then written back to the static fields and reselected through onStickerItemClicked,
        // which rebuilds the grid and scrolls the strip; during a running download that call only
        // shows the wait toast. For premium users the ad container stays hidden.
        super.onResume();
        AppConfig.currentScreen = 1;
        if (!this.firstResume) {
            if (this.progressLayout != null) {
                this.progressLayout.setVisibility(View.GONE);
            }
        } else {
            this.firstResume = false;
        }
        StickerGridAdapter.selectedPack = this.selectedPackIndex;
        onStickerItemClicked(this.selectedPackIndex);
        StickerAdapter.selectedPosition = this.selectedPackIndex;
        if (AppState.isPremium && this.adContainer != null) {
            this.adContainer.setVisibility(View.GONE);
        }
    }
}
