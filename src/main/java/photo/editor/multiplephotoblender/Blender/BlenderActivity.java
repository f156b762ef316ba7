/*
 * Runs the blending screen, where a picked bitmap becomes a movable image sticker over a
 * background chosen from a horizontal strip. onCreate registers the result launchers and fills the
 * static allBackgrounds list: bundled assets come first, then entries decoded from an encrypted
 * data file, or BackgroundListFetcher is asked to fetch them. It then wires the views to listener
 * objects selected by integer codes and adds AppConfig.selectedBitmap as the first sticker.
 * loadBackground tracks selectedIndex and copies it into BackgroundAdapter.selectedPosition, and
 * scrollToNextItem reads the same index. Each sticker view carries a StickerItem tag, which
 * onLayerSelected reads back to refresh the selection text and the bars.
 */
package photo.editor.multiplephotoblender.Blender;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import storage.EncryptedFileReader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import utils.ScreenUtils;
import utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import base.BaseActivity;

import common.AppState;
import common.CryptoUtils;

import config.AppConfig;

import dialogs.DialogButtonListener;

import model.BackgroundItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.multi.photo.blender.editor.R;

import touch.CanvasTouchListener;

import callbacks.AdCallback;

import helpers.BackgroundListFetcher;

import blending.BlenderListener;
import blending.ClickListener;
import blending.BlenderClickListener;
import blending.DialogClickListener;
import blending.GlideListener;
import widgets.PositionScroller;
import blending.ResultCallback;
import blending.EditorResultCallback;
import blending.SeekBarListener;
import blending.StickerItem;

import adapters.BackgroundAdapter;

public class BlenderActivity extends BaseActivity implements BlenderListener, AdCallback {

    /**
     * Static, so it is shared across instances of this activity and outlives any one of them.
     * onCreate rebuilds it only when it is null or holds fewer than three entries.
     */
    public static ArrayList allBackgrounds = new ArrayList<>();

    public BackgroundListFetcher helper;

    public int screenWidth;

    public LinearLayoutManager layoutManager;

    public PositionScroller smoothScroller;
    public ImageView backButton, doneButton, downButton;

    public FrameLayout mainLayout, stickerFrame, saveMainLayout;

    /**
     * Set while a background load is under way; loadBackground ignores new requests until it is
     * cleared.
     */
    public boolean isLoading = false;

    public BackgroundAdapter backgroundAdapter;

    public RecyclerView backgroundGrid;

    public ArrayList backgroundItems;

    public ProgressBar progressBar;
    /**
     * When true, loadBackground first resets mainLayout and stickerFrame to fill their parent,
     * centred, before changing the background.
     */
    public boolean isFullScreen = false;
    /**
     * firstResume lets onResume skip its work on the resume that follows creation.
     */
    public boolean isActive, firstResume = true;

    public LinearLayout progressLayout;
    public LinearLayout picImageLayout;

    public TextView saveText;

    public TextView selectedStatusText;

    public ActivityResultLauncher pickImageLauncher;
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher cropLauncher;
    public ActivityResultLauncher shareLauncher;
    public ImageView backgroundImageView;

    public LinearLayout backgroundLayout;
    public LinearLayout imageDeleteLayout;
    public LinearLayout imageAlphaLayout;
    public LinearLayout mainOptionLayout;
    public LinearLayout blenderLayout;
    public LinearLayout picBgLayout;
    public LinearLayout backImageLayout;
    public TextView dialogText;
    public TextView optionText;
    public SeekBar imageAlphaBar;
    public SeekBar imageSideBlurBar;
    public StickerItem selectedItem;

    /**
     * Incremented before each use, so the first sticker gets id 1. The value is used both as the
     * view id and as the StickerItem id.
     */
    public int idCounter = 0;
    /**
     * Index into allBackgrounds of the current background; it starts at 0.
     */
    public int selectedIndex = 0;

    /**
     * Picks a smooth-scroll target so the selected thumbnail keeps a neighbour visible. The
     * branches are tried in order and the first match wins. Near the left edge the target moves
     * one or two items back, with a floor of 0. For example, if the first visible item is 4 and 5
     * is selected, the first+1 case targets 5-2=3. Near the right edge the target moves forward:
     * if the last visible item is 7 and 8 is selected, the target is 9.
     */
    public static void scrollToNextItem(BlenderActivity blenderActivity) {
        Exception e;
        try {
            if (blenderActivity.layoutManager.findFirstVisibleItemPosition() == blenderActivity.selectedIndex) {
                if (blenderActivity.selectedIndex == 0) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedIndex == 1) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex - 1);
                }
            } else if (blenderActivity.layoutManager.findFirstVisibleItemPosition() + 1 == blenderActivity.selectedIndex) {
                if (blenderActivity.selectedIndex == 0) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedIndex == 1) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedIndex == 2) {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex - 1);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex - 2);
                }
            } else if (blenderActivity.layoutManager.findFirstCompletelyVisibleItemPosition() == blenderActivity.selectedIndex) {
                if (blenderActivity.selectedIndex == 0) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedIndex == 1) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex - 1);
                }
            } else if (blenderActivity.layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == blenderActivity.selectedIndex) {
                if (blenderActivity.selectedIndex == 0) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedIndex == 1) {
                    blenderActivity.smoothScroller.setTargetPosition(0);
                } else if (blenderActivity.selectedIndex == 2) {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex - 1);
                } else {
                    blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex - 2);
                }
            } else if (blenderActivity.layoutManager.findLastVisibleItemPosition() + 1 == blenderActivity.selectedIndex) {
                // Selected item sits just past the last visible one, so the target is one item
                // beyond it.
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex + 1);
            } else if (blenderActivity.layoutManager.findLastCompletelyVisibleItemPosition() + 1 == blenderActivity.selectedIndex) {
                // Selected item sits just past the last completely visible one; the target is two
                // items beyond it.
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex + 2);
            } else if (blenderActivity.layoutManager.findLastVisibleItemPosition() == blenderActivity.selectedIndex) {
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex + 1);
            } else if (blenderActivity.layoutManager.findLastCompletelyVisibleItemPosition() == blenderActivity.selectedIndex) {
                blenderActivity.smoothScroller.setTargetPosition(blenderActivity.selectedIndex + 1);
            }
            // This also runs when no branch matched; in that case the scroller keeps the target
            // from its previous use.
            try {
                blenderActivity.layoutManager.startSmoothScroll(blenderActivity.smoothScroller);
            } catch (Exception e2) {
                e = e2;
            }
        } catch (NumberFormatException numberFormatException) {
            e = numberFormatException;
        }
    }

    /**
     * Returns early while another load is running or when index i is already selected. Positions 0
     * to 2 are loaded synchronously from the asset folder, and state is finalised here. Later
     * positions load their path through Glide with full disk caching, and the completion work is
     * left to GlideListener.
     */
    public final void loadBackground(int i) {
        if (isLoading) {
            return;
        }
        if (selectedIndex == i) {
            return;
        }
        isLoading = true;
        progressBar.setVisibility(0);
        if (isFullScreen) {
            // -1 is MATCH_PARENT, so both layers go back to filling their parent.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = Gravity.CENTER;
            mainLayout.setLayoutParams(layoutParams);
            stickerFrame.setLayoutParams(layoutParams);
            mainLayout.invalidate();
            stickerFrame.invalidate();
            isFullScreen = false;
        }
        // The first three positions are treated as bundled backgrounds and get the android_asset
        // URI prefix.
        if (i <= 2) {
            Glide.with(this).load("file:///android_asset/" + ((BackgroundItem) allBackgrounds.get(i)).path).transition(DrawableTransitionOptions.withCrossFade()).into(backgroundImageView);
            selectedIndex = i;
            // The adapter reads this static position to mark the selected thumbnail, so it must
            // change before notifyDataSetChanged.
            BackgroundAdapter.selectedPosition = i;
            isLoading = false;
            backgroundAdapter.notifyDataSetChanged();
            progressBar.setVisibility(8);
            String str = ((BackgroundItem) allBackgrounds.get(i)).path;
            return;
        }
        Glide.with(this).load(((BackgroundItem) allBackgrounds.get(i)).path).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).listener(new GlideListener(this, i)).into(backgroundImageView);
    }

    /**
     * A null class closes this screen instead of starting a new one.
     */
    public final void openActivity(Class cls) {
        if (cls == null) {
            finish();
        } else {
            launchActivity(0, this, new Intent(this, cls));
        }
    }

    /**
     * Returns entries of the form "dir/name" for each file in the asset folder, in the order
     * AssetManager lists them. If an IOException occurs, it shows a toast and finishes the
     * activity, but still returns whatever was collected, possibly an empty list.
     */
    public final ArrayList listAssetFiles(String str) {
        ArrayList files = new ArrayList();
        try {
            String[] list = getAssets().list(str);
            if (list != null) {
                for (String name : list) {
                    files.add(str + File.separator + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Oppes.. Something Went Wrong Sorry !", 1).show();
            finish();
        }
        return files;
    }

    /**
     * Pairs full backgrounds from "bgs" with thumbnails from "tbgs" purely by their position in
     * the two listings. Items are named OBG-1, OBG-2, and so on. If the counts differ it shows a
     * toast and returns null, so callers receive null rather than a partial list.
     */
    public final ArrayList loadBackgroundList() {
        ArrayList thumbs = listAssetFiles("tbgs");
        ArrayList backgrounds = listAssetFiles("bgs");
        if (backgrounds.size() == thumbs.size()) {
            ArrayList items = new ArrayList();
            for (int index = 0; index < backgrounds.size(); index++) {
                items.add(new BackgroundItem("OBG-" + (index + 1), (String) backgrounds.get(index), (String) thumbs.get(index)));
            }
            return items;
        }
        Toast.makeText(this, "Error On Background Loading!!", 0).show();
        return null;
    }

    public final void addImageSticker(Bitmap bitmap) {
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        // Converts 200 dp to pixels; at density 2.0 this gives a 400×400 px view.
        int width = (int) (((float) 200) * Resources.getSystem().getDisplayMetrics().density);
        int height = (int) (((float) 200) * Resources.getSystem().getDisplayMetrics().density);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        // The counter must be incremented before setId, because the id feeds both the view and the
        // StickerItem.
        idCounter++;
        imageView.setId(idCounter);
        CanvasTouchListener touchListener = new CanvasTouchListener(this);
        // Each sticker gets its own touch listener with rotation on and a minimum scale of 0.1.
        touchListener.rotationEnabled = true;
        touchListener.minScale = 0.1f;
        imageView.setOnTouchListener(touchListener);
        selectedItem = new StickerItem(idCounter, bitmap, bitmap, 1, 255);
        // onLayerSelected later casts this tag back to StickerItem, so every sticker view added to
        // stickerFrame needs one.
        imageView.setTag(selectedItem);
        stickerFrame.addView(imageView);
        updateSelectionStatus();
        imageAlphaLayout.setVisibility(0);
        mainOptionLayout.setVisibility(0);
        Animation loadAnimation = AnimationUtils.loadAnimation(BlenderActivity.this, R.anim.slide_up);
        mainOptionLayout.setAnimation(loadAnimation);
        backgroundLayout.setVisibility(8);
    }

    /**
     * Requires selectedItem to be non-null. It pushes the item's id, alpha and side-blur values
     * into the status text and the two seek bars.
     */
    public final void updateSelectionStatus() {
        selectedStatusText.setText("Image No (" + selectedItem.id + ") Is Selected !!");
        imageAlphaBar.setProgress(selectedItem.alpha);
        imageSideBlurBar.setProgress(selectedItem.sideBlur);
    }

    @Override
    public final void onStickerDuplicated(boolean z) {
    }

    @Override
    public final void onStickerRemoved(boolean z) {
    }

    @Override
    public final void onSelectionCleared(boolean z) {
    }

    @Override
    public final void onAlphaChanged(boolean z) {
    }

    /**
     * Refreshes the thumbnail strip only when the flag is true.
     */
    @Override
    public final void onDataChanged(boolean z) {
        if (z) {
            backgroundAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a RESULT_OK result (-1) with request code 248 is acted on; it is passed on to this
        // activity's caller and the screen closes.
        if (i2 != -1 || i != 248) {
            return;
        }
        setResult(-1);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // A first back press while the option panel is visible only slides it down and hides the
        // panels. The exit dialog appears only when the panel is already gone.
        if (mainOptionLayout.getVisibility() == 0) {
            mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(BlenderActivity.this, R.anim.slide_down));
            imageAlphaLayout.setVisibility(8);
            backgroundLayout.setVisibility(8);
            mainOptionLayout.setVisibility(8);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("I'm Sure", new DialogClickListener(BlenderActivity.this, 0));
        builder.setNegativeButton("Cancel", new DialogButtonListener(2));
        // show() throws BadTokenException when the window can no longer host a dialog; the back
        // press is then ignored.
        try {
            builder.show();
        } catch (WindowManager.BadTokenException unused) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_blender);


        try {
            screenWidth = ScreenUtils.getScreenWidth(this);
            ScreenUtils.getScreenHeight(this);
        } catch (Exception unused) {
            Toast.makeText(this, "Oops Something Went Wrong Dear Sorry !!", 1).show();
            finish();
        }
        // Launchers are registered here because the Activity Result API requires registration
        // before the activity reaches the STARTED state.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(BlenderActivity.this, 0));
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EditorResultCallback(BlenderActivity.this, 0));
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(BlenderActivity.this, 1));
        shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EditorResultCallback(BlenderActivity.this, 1));
        backgroundItems = new ArrayList();
        backgroundLayout = findViewById(R.id.backgroundLayout);
        backgroundGrid = findViewById(R.id.gridBackground);
        try {
            backgroundItems = listAssetFiles("bgs");
        } catch (NullPointerException unused) {
            Toast.makeText(this, "Ohh Dear There is Something Wrong, May Be Your Device Has Low Memory Sorry !", 1).show();
            finish();
        }
        if (backgroundItems == null) {
            Toast.makeText(this, "Ohh Dear There is Something Wrong, May Be Your Device Has Low Memory Sorry !", 1).show();
            finish();
        }
        helper = new BackgroundListFetcher(this);
        getSharedPreferences("mypref", 0);
        // When storeItems is non-empty, the list is only rebuilt from assets, and a fetch is
        // started if online. Otherwise, the encrypted data file is tried before fetching.
        if (AppState.storeItems.size() != 0) {
            // A list with three or more entries is kept from an earlier instance, so returning to
            // this screen reuses the loaded backgrounds.
            if (allBackgrounds == null || allBackgrounds.size() < 3) {
                allBackgrounds = new ArrayList();
                allBackgrounds = loadBackgroundList();
                if (AppState.isOnline(this)) {
                    helper.fetch();
                }
            }
        } else if (allBackgrounds == null || allBackgrounds.size() < 3) {
            allBackgrounds = new ArrayList();
            allBackgrounds = loadBackgroundList();
            String s = null;
            try {
                // The file content is decrypted only when the reader returns non-null. A
                // decryption failure leaves s null, which leads to the online fetch below.
                String encrypted = EncryptedFileReader.readFile(this, AppState.dataFileName);
                if (encrypted != null) {
                    s = CryptoUtils.decrypt(encrypted);
                }
            } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
            }
            if (s != null) {
                // Counts as parsed only when every category has item keys and no JSON error occurs
                boolean parsed = false;
                try {
                    // Expected layout: a "data" object of categories, each holding item objects
                    // with name, bglink, bgthumblink and id strings. Parsed items are appended
                    // after the bundled ones, so bundled backgrounds keep positions 0 to 2 for
                    // loadBackground.
                    JSONObject data = new JSONObject(s).getJSONObject("data");
                    JSONArray names = data.names();
                    if (names != null) {
                        parsed = true;
                        for (int i = 0; i < names.length(); i++) {
                            JSONObject category = data.getJSONObject(names.getString(i));
                            JSONArray itemKeys = category.names();
                            if (itemKeys == null) {
                                parsed = false;
                                break;
                            }
                            int i2 = 0;
                            while (i2 < itemKeys.length()) {
                                String name = category.getJSONObject(itemKeys.getString(i2)).getString("name");
                                String link = category.getJSONObject(itemKeys.getString(i2)).getString("bglink");
                                String thumbLink = category.getJSONObject(itemKeys.getString(i2)).getString("bgthumblink");
                                category.getJSONObject(itemKeys.getString(i2)).getString("id");
                                allBackgrounds.add(new BackgroundItem(name, link, thumbLink));
                                i2++;
                            }
                        }
                    }
                } catch (JSONException unused) {
                    parsed = false;
                }
                // helper.fetch() runs only with a network connection. Offline, the list keeps
                // whatever was loaded.
                if (!parsed && AppState.isOnline(this)) {
                    helper.fetch();
                }
            } else if (AppState.isOnline(this)) {
                helper.fetch();
            }
        }
        backgroundGrid.setHasFixedSize(true);
        // 0 is HORIZONTAL orientation, not reversed, giving the single-row thumbnail strip.
        layoutManager = new LinearLayoutManager(this, 0, false);
        backgroundGrid.setLayoutManager(layoutManager);
        backgroundAdapter = new BackgroundAdapter(this, allBackgrounds);
        backgroundGrid.setAdapter(backgroundAdapter);
        smoothScroller = new PositionScroller(this, 0);
        dialogText = findViewById(R.id.dialogText);
        progressBar = findViewById(R.id.progressBar);
        mainLayout = findViewById(R.id.mainRL);
        saveMainLayout = findViewById(R.id.savemainRL);
        doneButton = findViewById(R.id.done);
        saveText = findViewById(R.id.save);
        backButton = findViewById(R.id.back);
        stickerFrame = findViewById(R.id.flSticker);
        backgroundImageView = findViewById(R.id.background_image_view);
        picImageLayout = findViewById(R.id.picimage);
        selectedStatusText = findViewById(R.id.selectedstatus_tv);
        LinearLayout linearLayout = findViewById(R.id.bottumoptions);
        blenderLayout = findViewById(R.id.blender);
        backImageLayout = findViewById(R.id.backimg);
        picBgLayout = findViewById(R.id.picbg);
        downButton = findViewById(R.id.downRL);
        try {
            // Shows the first bundled "bgs" file directly. The loadBackground(0) call at the end
            // returns at its selectedIndex check, because selectedIndex already starts at 0.
            Glide.with(this).load("file:///android_asset/" + ((String) backgroundItems.get(0))).transition(DrawableTransitionOptions.withCrossFade()).into(backgroundImageView);
        } catch (NullPointerException unused7) {
            Toast.makeText(this, "Something Wasn't Right !! Sorry ", 1).show();
            finish();
        }
        progressLayout = findViewById(R.id.progreebarLL);
        mainOptionLayout = findViewById(R.id.MainOptionLL);
        mainOptionLayout.setOnClickListener(new ClickListener(0));
        imageAlphaLayout = findViewById(R.id.imageAlphaLayout);
        optionText = findViewById(R.id.optionTV);
        LinearLayout linearLayout2 = findViewById(R.id.imageDuplicate);
        LinearLayout linearLayout3 = findViewById(R.id.imageDuplicate);
        imageDeleteLayout = findViewById(R.id.imageDelete);
        imageAlphaBar = findViewById(R.id.imageAlphaBar);
        imageSideBlurBar = findViewById(R.id.imageSideBlurBar);
        // Each BlenderClickListener code from 0 to 9 selects which action the shared listener
        // class performs for that view.
        doneButton.setOnClickListener(new BlenderClickListener(BlenderActivity.this, 0));
        saveText.setOnClickListener(new BlenderClickListener(BlenderActivity.this, 1));
        backButton.setOnClickListener(new BlenderClickListener(BlenderActivity.this, 2));
        picImageLayout.setOnClickListener(new BlenderClickListener(BlenderActivity.this, 3));
        picBgLayout.setOnClickListener(new BlenderClickListener(BlenderActivity.this, 4));
        blenderLayout.setOnClickListener(new BlenderClickListener(BlenderActivity.this, 5));
        backImageLayout.setOnClickListener(new BlenderClickListener(BlenderActivity.this, 6));
        downButton.setOnClickListener(new BlenderClickListener(BlenderActivity.this, 7));
        // Code 0 drives the alpha bar and code 1 drives the side-blur bar of the selected sticker.
        imageAlphaBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        imageSideBlurBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        linearLayout2.setOnClickListener(new BlenderClickListener(BlenderActivity.this, 8));
        imageDeleteLayout.setOnClickListener(new BlenderClickListener(BlenderActivity.this, 9));
        if (AppConfig.selectedBitmap == null) {
            Toast.makeText(this, "Can Not Handle The Image Please Try Another One !!", 1).show();
            finish();
        }
        try {
            // Scales a bitmap wider than the screen down to screen width while keeping its aspect
            // ratio. For example, with screenWidth 1080, a 2160×1440 bitmap becomes
            // 1080×(1080*1440/2160)=1080×720. The multiplication comes before the division to keep
            // integer precision.
            if (AppConfig.selectedBitmap.getWidth() > screenWidth) {
                AppConfig.selectedBitmap = StorageUtils.scaleBitmap(AppConfig.selectedBitmap, screenWidth, (screenWidth * AppConfig.selectedBitmap.getHeight()) / AppConfig.selectedBitmap.getWidth());
            }
        } catch (Exception unused8) {
        }
        addImageSticker(AppConfig.selectedBitmap);
        // Clears the static reference once the bitmap is handed to the sticker, so AppConfig no
        // longer holds it.
        AppConfig.selectedBitmap = null;
        System.gc();
        loadBackground(0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume after the first hides the progress overlay, such as when returning from
        // another screen.
        if (!firstResume) {
            if (progressLayout != null) {
                progressLayout.setVisibility(8);
            }
            return;
        }
        firstResume = false;
    }

    /**
     * Makes the touched sticker the current one by reading the StickerItem tag set in
     * addImageSticker.
     */
    @Override
    public void onLayerSelected(View view) {
        selectedItem = (StickerItem) view.getTag();
        updateSelectionStatus();
    }
}
