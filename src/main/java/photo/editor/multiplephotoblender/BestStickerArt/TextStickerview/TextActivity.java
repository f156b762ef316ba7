/*
 * Runs a text sticker editor screen where the user types into an AutoFitEditText and styles it
 * with a font, text color, alpha, shadow and a tiled background pattern. onCreate finds the views,
 * builds the background, color and font lists and registers this activity as the listener for
 * clicks, seek bars and adapter callbacks. The adapters call back into applyColor and
 * onFontSelected, and the seek bars drive onProgressChanged. Fonts come first from bundled assets,
 * then from downloaded packs under a ".fonts" folder, and are extracted or downloaded when first
 * picked. OK collects every setting into a Bundle through buildResultBundle and sets it as the
 * activity result. The static fontList and FontAdapter.selectedPosition outlive each instance, so
 * onDestroy resets the selection.
 */
package photo.editor.multiplephotoblender.BestStickerArt.TextStickerview;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import config.AppPreferences;
import utils.StorageUtils;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.AppState;

import utils.ZipUtils;

import d3.TextChangeListener;

import config.AppConfig;

import utils.BitmapUtils;

import listeners.ColorPickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.ResourceApiData.ResourceDownload;

import callbacks.AdCallback;

import r6.DelayedRunnable;
import r6.IndexedClickListener;
import r6.LayoutListener;
import r6.ResultCallback;
import r6.ToolListener;

import r7.FontItem;
import r7.StoreItem;

import s6.BackgroundAdapter;
import s6.ColorGridAdapter;
import s6.ColorListAdapter;
import s6.ColorPaletteAdapter;
import s6.FontAdapter;

public class TextActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdCallback, ColorPickListener, ToolListener {
    /**
     * Rebuilt by every loadFonts call. Indices here are the same positions FontAdapter shows and
     * that onFontSelected receives.
     */
    public static ArrayList<FontItem> fontList = null;
    public static ArrayList<FontItem> emptyFontList = new ArrayList<>();
    public TextView backgroundLabel;
    public InputMethodManager inputManager;
    public ImageView backgroundTextImage;
    public RelativeLayout belowLayout;
    public SeekBar alphaSeekBar, shadowSeekBar, backgroundSeekBar;
    public RelativeLayout colorLayout;
    public RelativeLayout shadowLayout;
    public LinearLayout fontGridLayout;
    public RecyclerView fontGrid;
    /**
     * Filled by buildResultBundle with the trimmed, single-line text sent back as "text".
     */
    public String text = "";
    public AutoFitEditText editText;
    public RelativeLayout bgLayout;
    public TextView hintView;
    public TextView fontStyleLabel;
    public TextView textColorLabel;
    public TextView shadowLabel;
    public ImageView backgroundIcon;
    public ImageView shadowIcon;
    public ImageView textColorIcon;
    public ImageView fontStyleIcon;
    public ImageView keyboardIcon;
    public TextView keyboardLabel;
    /**
     * The tab view last opened. It starts as the font style tab and is replaced in onClick by the
     * font, text color, shadow or background tab.
     */
    public View currentTarget;
    /**
     * Created on the first buildResultBundle call and then reused, so a later call overwrites the
     * same keys in the same Bundle.
     */
    public Bundle state;
    /**
     * Each subfolder is one downloaded font pack, holding a ".zip" file and an info.json.
     */
    public File fontDir;
    public FontAdapter fontAdapter;
    /**
     * Set to true in onCreate and whenever the keyboard tab is tapped.
     */
    public boolean keyboardRequested = true;
    public String fontName = "";
    /**
     * Default text color, sent back as "tColor" and replaced whenever applyColor gets position 1.
     */
    public int textColor = Color.parseColor("#4149b6");
    /**
     * textAlpha is overwritten by onProgressChanged with the progress of whichever seek bar moved,
     * not only the alpha bar. The result Bundle reads alphaSeekBar directly.
     */
    public int textAlpha = 100, shadowColor = Color.parseColor("#fdab52");
    /**
     * 0 equals Color.TRANSPARENT, the value the "none" background button restores.
     */
    public int bgColor = 0;
    /**
     * Progress the background bar is set to each time the background tab opens. A value of 0 falls
     * back to 125.
     */
    public int defaultBgProgress = 125;
    /**
     * "0" is the value the "none" background button restores.
     */
    public String bgDrawable = "0";
    /**
     * Empty until applyColor picks a text color.
     */
    public String textColorHex = "";
    /**
     * Empty until a shadow color is picked. While empty, onProgressChanged draws the shadow in the
     * default orange.
     */
    public String shadowHex = "";

    /**
     * Filled from R.array.androidcolors in onCreate. If reading fails it stays null, and all three
     * color adapters receive that null.
     */
    public int[] colorPalette;
    /**
     * 81 pattern drawables, ptn0 through ptn80, handed in this order to BackgroundAdapter.
     */
    public final int[] backgroundDrawables = new int[]{R.drawable.ptn0, R.drawable.ptn1,

            R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4, R.drawable.ptn5, R.drawable.ptn6,
            R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9, R.drawable.ptn10, R.drawable.ptn11,
            R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14, R.drawable.ptn15,
            R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19,
            R.drawable.ptn20, R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23,
            R.drawable.ptn24, R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27,
            R.drawable.ptn28, R.drawable.ptn29, R.drawable.ptn30, R.drawable.ptn31,
            R.drawable.ptn32, R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35,
            R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39,
            R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43,
            R.drawable.ptn44, R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47,
            R.drawable.ptn48, R.drawable.ptn49, R.drawable.ptn50, R.drawable.ptn51,
            R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54, R.drawable.ptn55,

            R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59,
            R.drawable.ptn60, R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63,
            R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67,
            R.drawable.ptn68, R.drawable.ptn69, R.drawable.ptn70, R.drawable.ptn71,
            R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74, R.drawable.ptn75,
            R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79,
            R.drawable.ptn80};

    /**
     * Decodes the drawable, wraps it in a BitmapShader that repeats on both axes, and fills a new
     * bitmap of the requested size with it. For example, a 64 px wide tile in a 200 px wide
     * request gives three full copies across plus an 8 px partial one. The activity is passed in
     * only to reach its Resources.
     */
    public static Bitmap createTiledBitmap(TextActivity textActivity, int drawableId, int rectWidth, int rectHeight) {
        Rect rect = new Rect(0, 0, rectWidth, rectHeight);
        Shader.TileMode tileModeXY = Shader.TileMode.REPEAT;
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(textActivity.getResources(), drawableId, new BitmapFactory.Options()), tileModeXY, tileModeXY));
        // ARGB_8888 uses 4 bytes per pixel, so a 200 x 100 request allocates 80,000 bytes.
        Bitmap createBitmap = Bitmap.createBitmap(rectWidth, rectHeight, Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap).drawRect(rect, paint);
        return createBitmap;
    }

    /**
     * Registered in onCreate with a ResultCallback and launched by onFontSelected when a pack's
     * zip is not on disk.
     */
    public ActivityResultLauncher resultLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        // The Activity Result API requires registration before the activity reaches STARTED, which
        // is why this happens at the top of onCreate.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this));

        storeHelper = new AppPreferences(this);

        // Used by the tab handlers in onClick to show the keyboard or hide it.
        this.inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        newFontsLabel = findViewById(R.id.newfontsTV);
        titleView = findViewById(R.id.titletextview);
        myStoreLayout = findViewById(R.id.mystorefont);
        myStoreLayout.setOnClickListener(new IndexedClickListener(this, 0));
        this.backgroundIcon = findViewById(R.id.backgroundimg);
        this.shadowIcon = findViewById(R.id.shadowimg);
        this.textColorIcon = findViewById(R.id.textcolorimg);
        this.fontStyleIcon = findViewById(R.id.fontstyleimg);
        this.fontGrid = findViewById(R.id.font_gridview);
        this.editText = findViewById(R.id.auto_fit_edit_text);
        this.backgroundTextImage = findViewById(R.id.lay_back_txt);
        ImageView btnBack = findViewById(R.id.btn_back);
        ImageView btnOk = findViewById(R.id.btn_ok);
        this.hintView = findViewById(R.id.hint_txt);
        this.belowLayout = findViewById(R.id.lay_below);
        this.fontGridLayout = findViewById(R.id.font_grid_rel);
        this.colorLayout = findViewById(R.id.color_rel);
        this.shadowLayout = findViewById(R.id.shadow_rel);
        this.bgLayout = findViewById(R.id.bg_rel);
        this.keyboardIcon = findViewById(R.id.ic_kb);
        this.keyboardLabel = findViewById(R.id.tv_kb);
        this.fontStyleLabel = findViewById(R.id.fontstyle_tv);
        this.textColorLabel = findViewById(R.id.textcolor_tv);
        this.shadowLabel = findViewById(R.id.shadow_tv);
        this.backgroundLabel = findViewById(R.id.background_tv);
        // The font style tab counts as the open tab until another one is tapped.
        this.currentTarget = fontStyleIcon;
        this.keyboardIcon.setOnClickListener(this);
        this.alphaSeekBar = findViewById(R.id.seekBar1);
        this.shadowSeekBar = findViewById(R.id.seekBar2);
        this.backgroundSeekBar = findViewById(R.id.seekBar3);
        // Set before the listener is attached further down, so this initial 100 does not reach
        // onProgressChanged and the text alpha is not changed here.
        this.alphaSeekBar.setProgress(textAlpha);

        editText.addTextChangedListener(new TextChangeListener(this, 1));

        View txt_bg_none = findViewById(R.id.txt_bg_none);
        txt_bg_none.setOnClickListener(this);

        RecyclerView rv_bg = findViewById(R.id.listview);
        rv_bg.setHasFixedSize(true);
        // A span count of 1 with horizontal orientation gives a single scrolling row of patterns.
        rv_bg.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this, backgroundDrawables);
        rv_bg.setAdapter(backgroundAdapter);

        View palletePicker = findViewById(R.id.color_picker3);
        // The picker ids and listener indices run in opposite order: picker3 gets 1, picker2 gets
        // 2 and picker1 gets 3.
        palletePicker.setOnClickListener(new IndexedClickListener(this, 1));
        palletePicker = findViewById(R.id.color_picker2);
        palletePicker.setOnClickListener(new IndexedClickListener(this, 2));
        palletePicker = findViewById(R.id.color_picker1);
        palletePicker.setOnClickListener(new IndexedClickListener(this, 3));

        // Load the default color palette
        try {
            // Reads each entry as a color int. getColor(i, 0) yields 0 for any entry that is not a
            // color.
            TypedArray paletteArray = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int itemCount = paletteArray.length();
            int[] resultArray = new int[itemCount];
            for (int i = 0; i < itemCount; i++) {
                resultArray[i] = paletteArray.getColor(i, 0);
            }
            // The TypedArray must not be used after recycle, so the colors are copied into
            // resultArray first.
            paletteArray.recycle();
            colorPalette = resultArray;
        } catch (Exception e) {
        }

        RecyclerView colorList1 = findViewById(R.id.color_listview3);
        colorList1.setHasFixedSize(true);
        colorList1.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        ColorPaletteAdapter colorCompactAdapter = new ColorPaletteAdapter(this, this.colorPalette);
        colorList1.setAdapter(colorCompactAdapter);

        RecyclerView colorList2 = findViewById(R.id.color_listview2);
        colorList2.setHasFixedSize(true);
        // Span count 3 in horizontal orientation lays the palette out as three scrolling rows.
        colorList2.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false));
        ColorGridAdapter colorGridAdapter = new ColorGridAdapter(this, this.colorPalette);
        colorList2.setAdapter(colorGridAdapter);

        RecyclerView colorList3 = findViewById(R.id.color_listview1);
        colorList3.setHasFixedSize(true);
        colorList3.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false));
        ColorListAdapter colorListAdapter = new ColorListAdapter(this, this.colorPalette);
        colorList3.setAdapter(colorListAdapter);

        btnBack.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        this.fontStyleIcon.setOnClickListener(this);
        this.textColorIcon.setOnClickListener(this);
        this.shadowIcon.setOnClickListener(this);
        this.backgroundIcon.setOnClickListener(this);

        this.alphaSeekBar.setOnSeekBarChangeListener(this);
        this.shadowSeekBar.setOnSeekBarChangeListener(this);
        this.backgroundSeekBar.setOnSeekBarChangeListener(this);

        // The listener is attached by now, so this fires onProgressChanged. That sets a shadow
        // radius of 5 in the default color and also sets textAlpha to 5.
        this.shadowSeekBar.setProgress(5);

        // mkdir creates only the last folder level, and its result is ignored. If ".fonts" already
        // exists nothing changes.
        this.fontDir = new File(StorageUtils.getOutputFolder(this), ".fonts");
        this.fontDir.mkdir();
        // Must run after fontGrid and editText are found and fontDir is set, because loadFonts
        // uses all three.
        this.loadFonts();

        // Posting to the view queues the runnable until after the view is laid out.
        this.backgroundTextImage.post(new DelayedRunnable(this, 0));

        this.editText.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        this.keyboardRequested = true;
        this.editText.requestFocus();
        // When store items exist, entry 3 is compared with the saved fonts version. A mismatch
        // shows the "new fonts" badge, and a non-empty list must hold at least four entries.
        if (AppState.storeItems.size() != 0) {
            if (!((StoreItem) AppState.storeItems.get(3)).id.equals(storeHelper.getFontsVersion())) {
                newFontsLabel.setVisibility(View.VISIBLE);
            }
        }

        // Runs the second DelayedRunnable 300 ms later on the main thread's Handler.
        new Handler().postDelayed(new DelayedRunnable(this, 1), 300);
    }

    /**
     * Rebuilds fontList in two stages: all bundled asset fonts tagged "Default", then every pack
     * font tagged with its folder name. It then installs a new FontAdapter and applies entry 0.
     * Entry 0 is loaded with createFromAsset, so it must be an asset font. With no asset fonts and
     * no packs, fontList.get(0) throws IndexOutOfBoundsException.
     */
    public final void loadFonts() {
        if (fontList != null && fontList.size() > 0) {
            // Clears the old list object before replacing it, so anything still holding that
            // object sees it empty.
            fontList.clear();
        }
        fontList = new ArrayList<>();
        ArrayList<String> assetFonts = new ArrayList<>();
        try {
            String[] list = this.getAssets().list("fonts");
            if (list != null) {
                for (String item : list) {
                    // Paths are relative to the assets root, such as "fonts/name.ttf", which is
                    // the form Typeface.createFromAsset expects.
                    assetFonts.add("fonts" + File.separator + item);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If listing fails, the list gets no asset fonts and continues with packs only.
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }

        for (int i = 0; i < assetFonts.size(); i++) {
            fontList.add(new FontItem(assetFonts.get(i), "Default"));
        }

        // Downloaded font packs: each folder holds a .zip and an info.json listing its font files
        String[] packFolders = this.fontDir.list();
        // A pack is listed only when both its ".zip" and its info.json exist. Its font files may
        // not be extracted yet, and onFontSelected handles that.
        if (packFolders != null && packFolders.length >= 1) {
            for (String item : packFolders) {
                File zipFile = new File(this.fontDir, item + "/.zip");
                File infoFile = new File(this.fontDir, item + "/info.json");
                if (zipFile.exists() && infoFile.exists()) {
                    String info = BitmapUtils.readFile(infoFile.getPath());
                    try {
                        JSONArray array = new JSONArray(info);
                        if (array.length() != 0) {
                            for (int j = 0; j < array.length(); j++) {
                                // Each name in the JSON array becomes fontDir/pack/name. For
                                // example, pack "retro" with entry "a.ttf" gives
                                // ".../.fonts/retro/a.ttf" with folder "retro".
                                fontList.add(new FontItem(fontDir.getPath() + "/" + item + "/" + array.get(j).toString(), item));
                            }
                        }
                    } catch (JSONException e2) {
                        // A pack whose info.json does not parse as a JSON array adds no fonts.
                        // Other packs are unaffected.
                        e2.printStackTrace();
                    }
                }
            }
        }
        this.fontGrid.setHasFixedSize(true);
        this.fontGrid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.editText.setTypeface(Typeface.createFromAsset(this.getAssets(), fontList.get(0).path));
        fontAdapter = new FontAdapter(this, fontList);
        this.fontGrid.setAdapter(fontAdapter);

        // Kept equal to the typeface just applied so the result Bundle names the font actually
        // shown.
        this.fontName = fontList.get(0).path;
    }

    // position 1 sets the text color, 2 the shadow color
    public final void applyColor(int colorId, int position) {
        if (position == 1) {
            this.textColor = colorId;
            // The color round-trips through hex. For example, 0xFF4149B6 becomes "ff4149b6" and is
            // parsed as #AARRGGBB.
            this.textColorHex = Integer.toHexString(colorId);
            this.editText.setTextColor(Color.parseColor("#" + this.textColorHex));
        } else if (position == 2) {
            this.shadowColor = colorId;
            // The shadow radius is whatever the shadow bar currently shows, so picking a color
            // keeps the chosen size.
            int shadowSize = this.shadowSeekBar.getProgress();
            this.shadowHex = Integer.toHexString(colorId);
            this.editText.setShadowLayer(shadowSize, 0.0f, 0.0f, Color.parseColor("#" + this.shadowHex));
        }
    }

    /**
     * Packs text, font path, text color, alpha, shadow color and size, background pattern, color
     * and alpha, and the font position into the reused state Bundle. For example, " Hi\nthere " is
     * stored as "Hi there". The alpha values come from seek bar progress. The font position comes
     * from the static FontAdapter.selectedPosition rather than selectedFontIndex.
     */
    public final Bundle buildResultBundle() {
        if (this.state == null) {
            this.state = new Bundle();
        }

        // requireNonNull throws NullPointerException if the edit text returns no Editable.
        text = Objects.requireNonNull(this.editText.getText()).toString().trim().replace("\n", " ");
        this.state.putString("text", text);
        this.state.putString("fontName", fontName);
        this.state.putInt("tColor", textColor);
        this.state.putInt("tAlpha", alphaSeekBar.getProgress());
        this.state.putInt("shadowColor", shadowColor);
        this.state.putInt("shadowProg", shadowSeekBar.getProgress());
        this.state.putString("bgDrawable", this.bgDrawable);
        this.state.putInt("bgColor", this.bgColor);
        this.state.putInt("bgAlpha", backgroundSeekBar.getProgress());
        this.state.putInt("fontPosition", FontAdapter.selectedPosition);
        return this.state;
    }

    /**
     * Resets all five tab icons and labels to textColorOnPdarkBg, then tints the given pair with
     * colorAccent. The reset must come first, or the highlight would be painted over.
     */
    public final void updateTabColors(ImageView imageView, TextView textView) {
        keyboardIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        fontStyleIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        textColorIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        backgroundIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        shadowIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        keyboardLabel.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        fontStyleLabel.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        textColorLabel.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        shadowLabel.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        backgroundLabel.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, because this one listener serves the back, OK, keyboard, four
        // tab and "none" background views.
        int id = v.getId();

        if (id == R.id.btn_back) {
            this.onBackPressed();
        } else if (id == R.id.btn_ok) {
            try {
                Editable text = this.editText.getText();
                Objects.requireNonNull(text);
                // Text made only of whitespace counts as empty and shows the warning toast instead
                // of returning a result.
                if (text.toString().trim().length() > 0) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtras(this.buildResultBundle());
                    // The result Intent is set before launchActivity runs, so it is already in
                    // place whatever launchActivity does next.
                    this.setResult(RESULT_OK, returnIntent);
                    launchActivity(2, this, new Intent(this, TextActivity.class));
                } else {
                    Toast.makeText(this, this.getResources().getString(R.string.textlib_warn_text), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.ic_kb) {
            this.keyboardRequested = true;
            this.updateTabColors(this.keyboardIcon, this.keyboardLabel);
            // Flag 0 requests the keyboard with no extra show options.
            this.inputManager.showSoftInput(this.editText, 0);
        } else if (id == R.id.fontstyleimg) {
            this.updateTabColors(this.fontStyleIcon, this.fontStyleLabel);
            this.currentTarget = v;
            // Uses the tapped view's window token to hide the keyboard before the font panel
            // opens.
            inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            this.belowLayout.setVisibility(View.VISIBLE);
            this.colorLayout.setVisibility(View.GONE);
            this.shadowLayout.setVisibility(View.GONE);
            this.bgLayout.setVisibility(View.GONE);
            this.fontGridLayout.setVisibility(View.VISIBLE);
            titleView.setText("Font Style");
            myStoreLayout.setVisibility(View.VISIBLE);
            // Same version check as in onCreate. Only the font tab also shows the store layout and
            // hides the badge when versions match.
            if (AppState.storeItems.size() != 0) {
                if (!((StoreItem) AppState.storeItems.get(3)).id.equals(storeHelper.getFontsVersion())) {
                    newFontsLabel.setVisibility(View.VISIBLE);
                } else {
                    newFontsLabel.setVisibility(View.GONE);
                }
            } else {
                newFontsLabel.setVisibility(View.GONE);
            }

        } else if (id == R.id.textcolorimg) {
            this.updateTabColors(this.textColorIcon, this.textColorLabel);
            this.inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            this.currentTarget = v;
            this.belowLayout.setVisibility(View.VISIBLE);
            this.fontGridLayout.setVisibility(View.GONE);
            this.shadowLayout.setVisibility(View.GONE);
            this.bgLayout.setVisibility(View.GONE);
            this.colorLayout.setVisibility(View.VISIBLE);
            titleView.setText("Text Color");
            myStoreLayout.setVisibility(View.GONE);
            newFontsLabel.setVisibility(View.VISIBLE);
        } else if (id == R.id.shadowimg) {
            this.updateTabColors(this.shadowIcon, this.shadowLabel);
            this.inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            this.currentTarget = v;
            this.belowLayout.setVisibility(View.VISIBLE);
            this.fontGridLayout.setVisibility(View.GONE);
            this.colorLayout.setVisibility(View.GONE);
            this.bgLayout.setVisibility(View.GONE);
            this.shadowLayout.setVisibility(View.VISIBLE);
            titleView.setText("Shadow Color");
            myStoreLayout.setVisibility(View.GONE);
            newFontsLabel.setVisibility(View.VISIBLE);
        } else if (id == R.id.backgroundimg) {

            this.updateTabColors(this.backgroundIcon, this.backgroundLabel);
            this.currentTarget = v;
            this.inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

            this.belowLayout.setVisibility(View.VISIBLE);
            this.fontGridLayout.setVisibility(View.GONE);
            this.colorLayout.setVisibility(View.GONE);
            this.shadowLayout.setVisibility(View.GONE);
            this.bgLayout.setVisibility(View.VISIBLE);
            // Resetting the bar fires onProgressChanged, so each visit sets the background image
            // alpha back to 125/255, about 0.49, by default.
            backgroundSeekBar.setProgress(defaultBgProgress == 0 ? 125 : defaultBgProgress);
            titleView.setText("Backgrounds");
            myStoreLayout.setVisibility(View.GONE);
            newFontsLabel.setVisibility(View.VISIBLE);
        } else if (id == R.id.txt_bg_none) {
            // Hides the background image and resets the pattern and color so the result Bundle
            // reports no background.
            this.backgroundTextImage.setVisibility(View.GONE);
            this.bgDrawable = "0";
            this.bgColor = Color.TRANSPARENT;
        }
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean t) {

    }

    @Override
    public final void onDestroy() {
        // The static selection survives this instance, so it is reset to 0 and the next editor
        // starts on the first font.
        FontAdapter.selectedPosition = 0;
        super.onDestroy();
    }

    @Override
    public final void onColorChanged(int newColor) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.textAlpha = progress;
        int id = seekBar.getId();

        if (id == R.id.seekBar1) {
            // Alpha is progress over the bar's own max. For example, 50 of a max of 100 gives 0.5.
            this.editText.setAlpha(((float) seekBar.getProgress()) / ((float) seekBar.getMax()));
        } else if (id == R.id.seekBar2) {
            // The shadow radius equals the progress, with no offset. The default orange is used
            // until a shadow color has been chosen.
            if (shadowHex.equals("")) {
                editText.setShadowLayer(progress, 0.0f, 0.0f, Color.parseColor("#fdab52"));
            } else {
                editText.setShadowLayer(progress, 0.0f, 0.0f, Color.parseColor("#" + shadowHex));
            }
        } else if (id == R.id.seekBar3) {
            // Divides by a fixed 255 rather than the bar's max. For example, 125 gives about 0.49.
            this.backgroundTextImage.setAlpha(((float) progress) / 255.0f);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPageChanged(int page) {
    }

    /**
     * Re-tapping the current index only refreshes fontName. A new index loads the typeface from
     * assets or from an extracted pack file, extracts the pack's zip first, or opens the download
     * screen when the zip is absent. FontAdapter.selectedPosition and the adapter refresh change
     * only when a typeface was actually applied.
     */
    @Override
    public final void onFontSelected(int position) {
        if (this.selectedFontIndex == position) {
            this.fontName = fontList.get(position).path;
        } else {
            this.selectedFontIndex = position;
            this.fontName = fontList.get(position).path;

            // Bundled asset fonts come first; later entries belong to downloaded font packs
            // Positions below AppConfig.defaultFontCount are treated as bundled asset fonts. With
            // 10 bundled fonts, for example, positions 0 to 9 load from assets and 10 is the first
            // pack font. This count must match the number of asset fonts that loadFonts lists
            // first.
            if (position <= AppConfig.defaultFontCount - 1) {
                this.editText.setTypeface(Typeface.createFromAsset(this.getAssets(), this.fontName));
                FontAdapter.selectedPosition = position;
                fontAdapter.notifyDataSetChanged();
            } else if (new File(this.fontName).exists()) {
                this.editText.setTypeface(Typeface.createFromFile(this.fontName));
                FontAdapter.selectedPosition = position;
                fontAdapter.notifyDataSetChanged();
            } else {
                // The zip path is built from the entry's folder tag, the pack name loadFonts
                // stored.
                File zipFile = new File(this.fontDir, (fontList.get(position)).folder + "/.zip");
                if (zipFile.exists()) {
                    // Extract the pack before using the font file
                    File packDir = new File(this.fontDir, (fontList.get(position)).folder);
                    boolean extracted = true;
                    try {
                        // Extracts into the pack folder, so paths listed in info.json exist
                        // afterwards.
                        this.unzipHelper.unzip(zipFile.getPath(), packDir.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                        extracted = false;
                    }
                    if (!extracted) {
                        Toast.makeText(this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                        this.selectedFontIndex = FontAdapter.selectedPosition;
                    }
                    // The typeface is only switched after a successful extraction. On failure, the
                    // previous font stays in place and selectedFontIndex goes back to it, so a
                    // second tap tries again.
                    if (extracted) {
                        this.editText.setTypeface(Typeface.createFromFile(this.fontName));
                        FontAdapter.selectedPosition = position;
                        fontAdapter.notifyDataSetChanged();
                    }
                } else {
                    Intent intent = new Intent(TextActivity.this, ResourceDownload.class);
                    // Points the index back at the highlighted font so that tapping the same entry
                    // after returning runs this branch again.
                    this.selectedFontIndex = FontAdapter.selectedPosition;
                    resultLauncher.launch(intent);
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int textSize) {
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
    }

    @Override
    public final void onSelectionChanged(boolean isSelected) {
    }

    @Override
    public final void onItemSelected(int position) {
    }

    @Override
    public final void onStateChanged(boolean selected) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with RESULT_OK applies. The selection is reset to the first font
        // and the list is rebuilt so newly downloaded packs appear.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            FontAdapter.selectedPosition = 0;
            this.selectedFontIndex = 0;
            this.loadFonts();
            // loadFonts has already replaced fontAdapter, so this notifies the new adapter.
            fontAdapter.notifyDataSetChanged();
            if (AppState.storeItems.size() != 0) {
                if (!((StoreItem) AppState.storeItems.get(3)).id.equals(storeHelper.getFontsVersion())) {
                    newFontsLabel.setVisibility(View.VISIBLE);
                } else {
                    newFontsLabel.setVisibility(View.GONE);
                }
            } else {
                newFontsLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Supplies the saved fonts version that the "new fonts" badge compares against.
     */
    public AppPreferences storeHelper;
    /**
     * Index of the last font tapped. It goes back to the highlighted position when a pick cannot
     * be applied yet.
     */
    public int selectedFontIndex = 0;
    public TextView newFontsLabel;
    public TextView titleView;
    public LinearLayout myStoreLayout;
    /**
     * Extracts font pack zips in onFontSelected.
     */
    public final ZipUtils unzipHelper = new ZipUtils();
}
