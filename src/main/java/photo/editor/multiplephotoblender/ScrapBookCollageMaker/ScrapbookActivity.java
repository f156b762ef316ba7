/*
 * Runs a scrapbook-style editing screen: a canvas frame (squarePicFrame) shows a blurred copy of
 * the image handed over in AppConfig.bitmap as its background, and the user can tint or replace
 * that background, change the canvas aspect ratio and place sticker views on top of it. onCreate
 * first confirms that every required child of the inflated layout exists and builds the binding
 * only when all are present. It then registers result launchers, wires listeners that call back
 * into this activity, downscales and blurs the image, and shows the tab strip. Later input arrives
 * through the ItemSelectListener callbacks, onClick and the helper listeners. Those paths share
 * panelMode, currentSticker, the positionScroller and static selection fields on the adapter
 * classes, while showOptionPanel switches between the tab strip and one sub-panel and
 * onBackPressed depends on the visibility it leaves behind.
 */
package photo.editor.multiplephotoblender.ScrapBookCollageMaker;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import utils.TextColorUtils;
import models.AspectRatio;
import listeners.SelectionListener;
import utils.ScreenUtils;
import utils.StorageUtils;

import adapters.ColorAdapter;
import adapters.ColorSelectionState;
import adapters.PatternAdapter;

import base.BaseActivity;


import callbacks.StickerTouchListener;

import config.AppConfig;

import photo.editor.binding.ActivityScrapbookBinding;

import n6.DialogDismissListener;


import handlers.ActivityResultHandler;
import handlers.ClickHandler;
import handlers.DelayedAction;
import handlers.SeekBarListener;
import handlers.StickerResultHandler;

import listeners.ItemSelectListener;

import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.activities.CropImageActivitySqurePic;


import sticker.StickerInfo;
import sticker.StickerView;

import u6.ExitConfirmListener;
import uz.shift.colorpicker.LineColorPicker;

import widgets.PositionScroller;

import java.util.Random;

/**
 * Serves as the ItemSelectListener for the color and pattern lists and as the View.OnClickListener
 * for the ten aspect-ratio rows. Nearly every other control instead gets a helper listener built
 * with this activity and an integer. All fields are public, so any object holding a reference to
 * the activity, such as those listeners, can read and change its views and state directly. Because
 * of that, renaming or retyping a field can affect classes that use the activity as well as the
 * methods here.
 */
public class ScrapbookActivity extends BaseActivity implements ItemSelectListener, View.OnClickListener {

    public static final int DEFAULT_OPTION_MODE = 0;
    /**
     * Request code that onActivityResult treats as a returned image pick. The same method also
     * reacts to request code 555 with RESULT_OK by finishing. Results with any other request code
     * are passed to super and otherwise ignored here. Activities started through the four
     * launchers below never report back through this code path.
     */
    private static final int REQ = 111;

    /**
     * Four launchers, all registered in onCreate, each with its own handler: cropLauncher with
     * ActivityResultHandler(this, 0), pickLauncher with ActivityResultHandler(this, 1),
     * stickerLauncher with StickerResultHandler(this, 0) and backgroundLauncher with
     * StickerResultHandler(this, 1). They are raw types, so any Intent can be passed to launch
     * without a cast. Results of activities started through them go to those handlers, not to
     * onActivityResult.
     */
    public ActivityResultLauncher cropLauncher;
    public ActivityResultLauncher pickLauncher;
    public ActivityResultLauncher stickerLauncher;
    public ActivityResultLauncher backgroundLauncher;

    /**
     * Text view looked up by id after setContentView. The onCreate chain has already confirmed
     * that it exists but keeps no reference, so it is fetched here a second time.
     */
    public TextView dialogText;
    // 0 after a color is chosen, 2 after a pattern is chosen
    public int panelMode = 3;
    /**
     * Screen size measured once in onCreate through ScreenUtils. screenWidth caps the width of
     * sourceBitmap, and both values are passed as bounds to ScreenUtils.decodeSampledBitmap in
     * onActivityResult. setAspectRatio does not read these fields: it declares its own local
     * screenWidth from the window's Display, which hides this field inside that method.
     */
    public int screenWidth, screenHeight;
    /**
     * Lets onResume tell the first resume, which comes straight after onCreate, from later ones.
     * Each later resume hides progressPanel. Setting this back to true would make the next resume
     * leave the overlay as it is.
     */
    public boolean firstResume = true;
    /**
     * Horizontal color line holding the colors of R.array.rainbow. onCreate preselects the first
     * of them and sends changes to SelectionListener(this, 22).
     */
    public LineColorPicker colorPicker;
    /**
     * Progress overlay. onResume sets it GONE on every resume after the first.
     */
    public LinearLayout progressPanel;
    /**
     * Hand-built view binding holding the ten aspect-ratio icons, rows and labels plus mainLL and
     * squrepicRL. updateOptionColors reads the icon, label and row fields. It is assigned only
     * when every required view was found, just before setContentView.
     */
    public ActivityScrapbookBinding binding;

    /**
     * Single smooth scroller shared by the color and pattern lists. smoothScrollTo sets its target
     * position and hands it to whichever layout manager it was given. It is created near the end
     * of onCreate, after both lists have their adapters.
     */
    public PositionScroller positionScroller;

    /**
     * Adapter over androidColors. Its static selectedPosition is reset to -1, with a redraw, when
     * a pattern is picked, which clears the color highlight.
     */
    public ColorAdapter colorAdapter;
    /**
     * Horizontal layout manager of colorRecycler. smoothScrollTo reads its visible range when a
     * color is picked.
     */
    public LinearLayoutManager colorLayoutManager;
    public RecyclerView colorRecycler;
    /**
     * Colors read from R.array.androidcolors in onCreate. onColorSelected applies
     * androidColors[position] as the background tint, so positions sent by the color list must
     * index this array. If reading the typed array throws, the empty catch leaves this field null,
     * and ColorAdapter is built with that null.
     */
    public int[] androidColors;
    /**
     * Colors of R.array.rainbow for the line picker. The array must hold at least one entry,
     * because onCreate preselects index 0.
     */
    public int[] rainbowColors;
    /**
     * Control wired to ClickHandler(this, 6) in onCreate.
     */
    public ImageView clearColorButton;

    // Pattern adapter
    public PatternAdapter patternAdapter;
    /**
     * Horizontal layout manager of patternRecycler. It is passed to smoothScrollTo after each
     * pattern pick.
     */
    public LinearLayoutManager patternLayoutManager;
    /**
     * Drawable tiles in the order the pattern list shows them. onPatternSelected maps a list
     * position straight to an entry here. There are 121 entries: 40 from the ptn_N set, in which
     * ptn_36 sits after ptn_40, followed by ptn0 through ptn80. Following that order, position 38
     * is ptn_40, 39 is ptn_36 and 40 is ptn0. Reordering or inserting an entry shifts every later
     * position.
     */
    public final int[] patternResIds = {
            R.drawable.ptn_1,
            R.drawable.ptn_2,
            R.drawable.ptn_3,
            R.drawable.ptn_4,
            R.drawable.ptn_5,
            R.drawable.ptn_6,
            R.drawable.ptn_7,
            R.drawable.ptn_8,
            R.drawable.ptn_9,
            R.drawable.ptn_10,
            R.drawable.ptn_11,
            R.drawable.ptn_12,
            R.drawable.ptn_13,
            R.drawable.ptn_14,
            R.drawable.ptn_15,
            R.drawable.ptn_16,
            R.drawable.ptn_17,
            R.drawable.ptn_18,
            R.drawable.ptn_19,
            R.drawable.ptn_20,
            R.drawable.ptn_21,
            R.drawable.ptn_22,
            R.drawable.ptn_23,
            R.drawable.ptn_24,
            R.drawable.ptn_25,
            R.drawable.ptn_26,
            R.drawable.ptn_27,
            R.drawable.ptn_28,
            R.drawable.ptn_29,
            R.drawable.ptn_30,
            R.drawable.ptn_31,
            R.drawable.ptn_32,
            R.drawable.ptn_33,
            R.drawable.ptn_34,
            R.drawable.ptn_35,
            R.drawable.ptn_37,
            R.drawable.ptn_38,
            R.drawable.ptn_39,
            R.drawable.ptn_40,
            R.drawable.ptn_36,
            R.drawable.ptn0,
            R.drawable.ptn1,
            R.drawable.ptn2,
            R.drawable.ptn3,
            R.drawable.ptn4,
            R.drawable.ptn5,
            R.drawable.ptn6,
            R.drawable.ptn7,
            R.drawable.ptn8,
            R.drawable.ptn9,
            R.drawable.ptn10,
            R.drawable.ptn11,
            R.drawable.ptn12,
            R.drawable.ptn13,
            R.drawable.ptn14,
            R.drawable.ptn15,
            R.drawable.ptn16,
            R.drawable.ptn17,
            R.drawable.ptn18,
            R.drawable.ptn19,
            R.drawable.ptn20,
            R.drawable.ptn21,
            R.drawable.ptn22,
            R.drawable.ptn23,
            R.drawable.ptn24,
            R.drawable.ptn25,
            R.drawable.ptn26,
            R.drawable.ptn27,
            R.drawable.ptn28,
            R.drawable.ptn29,
            R.drawable.ptn30,
            R.drawable.ptn31,
            R.drawable.ptn32,
            R.drawable.ptn33,
            R.drawable.ptn34,
            R.drawable.ptn35,
            R.drawable.ptn36,
            R.drawable.ptn37,
            R.drawable.ptn38,
            R.drawable.ptn39,
            R.drawable.ptn40,
            R.drawable.ptn41,
            R.drawable.ptn42,
            R.drawable.ptn43,
            R.drawable.ptn44,
            R.drawable.ptn45,
            R.drawable.ptn46,
            R.drawable.ptn47,
            R.drawable.ptn48,
            R.drawable.ptn49,
            R.drawable.ptn50,
            R.drawable.ptn51,
            R.drawable.ptn52,
            R.drawable.ptn53,
            R.drawable.ptn54,
            R.drawable.ptn55,
            R.drawable.ptn56,
            R.drawable.ptn57,
            R.drawable.ptn58,
            R.drawable.ptn59,
            R.drawable.ptn60,
            R.drawable.ptn61,
            R.drawable.ptn62,
            R.drawable.ptn63,
            R.drawable.ptn64,
            R.drawable.ptn65,
            R.drawable.ptn66,
            R.drawable.ptn67,
            R.drawable.ptn68,
            R.drawable.ptn69,
            R.drawable.ptn70,
            R.drawable.ptn71,
            R.drawable.ptn72,
            R.drawable.ptn73,
            R.drawable.ptn74,
            R.drawable.ptn75,
            R.drawable.ptn76,
            R.drawable.ptn77,
            R.drawable.ptn78,
            R.drawable.ptn79,
            R.drawable.ptn80
    };
    /**
     * Last position passed to onPatternSelected. It starts at 0, the first tile, before any pick.
     */
    public int selectedPatternIndex = 0;

    /**
     * Gradient buttons, wired to ClickHandler(this, 1) and ClickHandler(this, 2) in onCreate.
     */
    public LinearLayoutCompat newGradientButton, randomGradientButton;
    /**
     * Direction code read by applyGradient, from 1 to 8. Each step moves the gradient's start
     * point 45 degrees clockwise. 1 starts at the top (TOP_BOTTOM), 2 at the top right, 3 at the
     * right, 4 at the bottom right, and so on to 8 at the top left. A value outside 1 to 8 builds
     * no new drawable, so applyGradient reuses gradientDrawable, which is null until a gradient
     * has been built once.
     */
    public int gradientOrientation = 1;
    /**
     * Start and end colors of the gradient, in that order along the chosen direction.
     * applyGradient passes this array to a new GradientDrawable on every call, so both entries
     * should be set before calling it. Until then both are 0, which is fully transparent.
     */
    public final int[] gradientColors = new int[2];
    /**
     * Drawable most recently built by applyGradient and loaded into backgroundImage.
     */
    public GradientDrawable gradientDrawable;
    /**
     * Rows of the aspect-ratio panel. Each row has this activity as its click listener, and
     * onClick identifies it by id. These are the same view objects as the binding's lll row
     * fields, because both come from the one inflated tree. That is why updateOptionColors can
     * compare them with ==.
     */
    public LinearLayout ratio3x4Option, ratio2x3Option, ratio3x2Option, ratio4x3Option, ratio4x6Option, ratio6x4Option, ratio9x16Option,
            ratio16x9Option, ratio1x1Option, freeRatioOption;
    /**
     * Slide-up animation restarted on optionPanel each time showOptionPanel opens a sub-panel.
     */
    public Animation slideUpAnimation;
    /**
     * blurSeekBar, hueSeekBar and opacitySeekBar receive SeekBarListener(this, 0), (this, 1) and
     * (this, 2). addSticker moves the hue and opacity bars to the new sticker's values, so after a
     * sticker is added those two bars show its settings.
     */
    public SeekBar blurSeekBar, opacitySeekBar, hueSeekBar;
    /**
     * mainFrame is the area the canvas must fit in, and setAspectRatio uses its height as the
     * vertical limit. squarePicFrame is the canvas itself. It receives every sticker view from
     * addSticker and is resized for each aspect ratio.
     */
    public FrameLayout mainFrame, squarePicFrame;
    /**
     * backgroundImage shows the current background: blurred image, tint, pattern or gradient.
     * originalImageIcon shows a small copy of the blurred image. The three remaining controls get
     * click handlers in onCreate.
     */
    public ImageView closeAdjustButton, originalImageIcon, backgroundImage, backButton, doneButton;
    /**
     * Save control, wired to ClickHandler(this, 12).
     */
    public TextView saveButton;
    /**
     * Sticker most recently added by addSticker. It is declared as View, so code that needs
     * sticker methods casts it after an instanceof check, as clearBorderSelection does.
     */
    public View currentSticker;
    /**
     * The first seven layouts are the sub-panels that showOptionPanel hides before it shows one.
     * The rest are tab buttons and addBgButton, each wired to its own ClickHandler.
     */
    public LinearLayout blurPanel, colorPanel, gradientPanel, patternPanel, cuteBgPanel, borderColorPanel, aspectRatioPanel, enhanceTab,
    bgsTab, addBgButton, blurTab, colorTab, gradientTab, patternTab, aspectTab;
    /**
     * Container of the sub-panels. It is hidden while the tab strip is shown, and made visible
     * with the slide-up animation whenever a sub-panel opens.
     */
    public RelativeLayout optionPanel;
    /**
     * Tab strip. showOptionPanel makes it INVISIBLE, not GONE, while a sub-panel is open, and
     * onBackPressed tests for exactly INVISIBLE to decide that Back should close the sub-panel.
     * Changing the visibility on only one of those sides breaks the Back behavior.
     */
    public LinearLayout mainOptionPanel;
    /**
     * Pattern list, filled from patternResIds through patternAdapter.
     */
    public RecyclerView patternRecycler;
    /**
     * Image being edited, taken from AppConfig.bitmap and scaled down to at most screenWidth wide.
     * It is the input of the blurred background. This activity keeps the only reference to it once
     * AppConfig.bitmap is cleared.
     */
    public Bitmap sourceBitmap;

    /**
     * Builds the screen. A long chain of nested lookups confirms that every required child exists.
     * Only when the innermost check passes does the body build the binding, wire everything and
     * return. If any lookup fails, control falls out of the chain to the throw at the end, which
     * names the first missing id. The body also finishes early, with a toast, when no image was
     * handed over or blurring fails.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so this root is the view later given to setContentView. The
        // binding casts that root to RelativeLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_scapbook, null, false);
        // id always holds the id being checked at the current level, set just before its lookup.
        // For example, if R.id.OP_blur is absent, id is R.id.OP_blur when the chain unwinds, and
        // the exception message names that resource. A new required view added to the chain should
        // follow the same assign-then-check pattern.
        int id = R.id.OP_aspectration;
        // Lookups whose result is not stored only confirm that the view exists; those views are
        // fetched again with findViewById after setContentView. Only the aspect-ratio icons, rows,
        // labels and the two frames are kept as locals, because the binding constructor takes
        // them.
        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.OP_aspectration)) != null) {
            id = R.id.OP_bgs;
            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.OP_bgs)) != null) {
                id = R.id.OP_blur;
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.OP_blur)) != null) {
                    id = R.id.OP_color;
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.OP_color)) != null) {
                        id = R.id.OP_enhance;
                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.OP_enhance)) != null) {
                            id = R.id.OP_gradient;
                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.OP_gradient)) != null) {
                                id = R.id.OP_patturn;
                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.OP_patturn)) != null) {
                                    id = R.id.addImage;
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.addImage)) != null) {
                                        id = R.id.addbg;
                                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.addbg)) != null) {
                                            id = R.id.aspect_ratio_LL;
                                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.aspect_ratio_LL)) != null) {
                                                id = R.id.back;
                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.back)) != null) {
                                                    id = R.id.bgsqureimgview;
                                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.bgsqureimgview)) != null) {
                                                        id = R.id.blurbg_LL;
                                                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.blurbg_LL)) != null) {
                                                            id = R.id.blurseekbar;
                                                            if (((SeekBar) ViewBindings.findChildViewById(view, R.id.blurseekbar)) != null) {
                                                                id = R.id.border_color_LL;
                                                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.border_color_LL)) != null) {
                                                                    id = R.id.clearColorFilter;
                                                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.clearColorFilter)) != null) {
                                                                        id = R.id.closesickeradjust;
                                                                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.closesickeradjust)) != null) {
                                                                            id = R.id.colorHV;
                                                                            if (((RecyclerView) ViewBindings.findChildViewById(view, R.id.colorHV)) != null) {
                                                                                id = R.id.color_LL;
                                                                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.color_LL)) != null) {
                                                                                    id = R.id.cutebgHV;
                                                                                    if (((RecyclerView) ViewBindings.findChildViewById(view, R.id.cutebgHV)) != null) {
                                                                                        id = R.id.cutebg_LL;
                                                                                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.cutebg_LL)) != null) {
                                                                                            id = R.id.dialogText;
                                                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.dialogText)) != null) {
                                                                                                id = R.id.done;
                                                                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.done)) != null) {
                                                                                                    id = R.id.gradient_LL;
                                                                                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.gradient_LL)) != null) {
                                                                                                        id = R.id.horizontalPicker2;
                                                                                                        if (((LineColorPicker) ViewBindings.findChildViewById(view, R.id.horizontalPicker2)) != null) {
                                                                                                            id = R.id.hue_seekbar;
                                                                                                            if (((SeekBar) ViewBindings.findChildViewById(view, R.id.hue_seekbar)) != null) {
                                                                                                                id = R.id.ll_1_1;
                                                                                                                // From here on the ten aspect-ratio icons are kept,
                                                                                                                // in the order 1:1, 16:9, 2:3, 3:2, 3:4, 4:3, 4:6,
                                                                                                                // 6:4, 9:16 and free. The rows and labels further
                                                                                                                // down follow the same order.
                                                                                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ll_1_1);
                                                                                                                if (imageView != null) {
                                                                                                                    id = R.id.ll_16_9;
                                                                                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ll_16_9);
                                                                                                                    if (imageView2 != null) {
                                                                                                                        id = R.id.ll_2_3;
                                                                                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ll_2_3);
                                                                                                                        if (imageView3 != null) {
                                                                                                                            id = R.id.ll_3_2;
                                                                                                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ll_3_2);
                                                                                                                            if (imageView4 != null) {
                                                                                                                                id = R.id.ll_3_4;
                                                                                                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.ll_3_4);
                                                                                                                                if (imageView5 != null) {
                                                                                                                                    id = R.id.ll_4_3;
                                                                                                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.ll_4_3);
                                                                                                                                    if (imageView6 != null) {
                                                                                                                                        id = R.id.ll_4_6;
                                                                                                                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.ll_4_6);
                                                                                                                                        if (imageView7 != null) {
                                                                                                                                            id = R.id.ll_6_4;
                                                                                                                                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.ll_6_4);
                                                                                                                                            if (imageView8 != null) {
                                                                                                                                                id = R.id.ll_9_16;
                                                                                                                                                ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.ll_9_16);
                                                                                                                                                if (imageView9 != null) {
                                                                                                                                                    id = R.id.ll_free;
                                                                                                                                                    ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, R.id.ll_free);
                                                                                                                                                    if (imageView10 != null) {
                                                                                                                                                        id = R.id.lll_1_1;
                                                                                                                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lll_1_1);
                                                                                                                                                        if (linearLayout != null) {
                                                                                                                                                            id = R.id.lll_16_9;
                                                                                                                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lll_16_9);
                                                                                                                                                            if (linearLayout2 != null) {
                                                                                                                                                                id = R.id.lll_2_3;
                                                                                                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lll_2_3);
                                                                                                                                                                if (linearLayout3 != null) {
                                                                                                                                                                    id = R.id.lll_3_2;
                                                                                                                                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lll_3_2);
                                                                                                                                                                    if (linearLayout4 != null) {
                                                                                                                                                                        id = R.id.lll_3_4;
                                                                                                                                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lll_3_4);
                                                                                                                                                                        if (linearLayout5 != null) {
                                                                                                                                                                            id = R.id.lll_4_3;
                                                                                                                                                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lll_4_3);
                                                                                                                                                                            if (linearLayout6 != null) {
                                                                                                                                                                                id = R.id.lll_4_6;
                                                                                                                                                                                LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lll_4_6);
                                                                                                                                                                                if (linearLayout7 != null) {
                                                                                                                                                                                    id = R.id.lll_6_4;
                                                                                                                                                                                    LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lll_6_4);
                                                                                                                                                                                    if (linearLayout8 != null) {
                                                                                                                                                                                        id = R.id.lll_9_16;
                                                                                                                                                                                        LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lll_9_16);
                                                                                                                                                                                        if (linearLayout9 != null) {
                                                                                                                                                                                            id = R.id.lll_free;
                                                                                                                                                                                            LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lll_free);
                                                                                                                                                                                            if (linearLayout10 != null) {
                                                                                                                                                                                                id = R.id.mainLL;
                                                                                                                                                                                                // mainLL is kept because the binding takes it, and
                                                                                                                                                                                                // it is later fetched again as mainFrame.
                                                                                                                                                                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.mainLL);
                                                                                                                                                                                                if (frameLayout != null) {
                                                                                                                                                                                                    id = R.id.main_optionLL;
                                                                                                                                                                                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.main_optionLL)) != null) {
                                                                                                                                                                                                        id = R.id.newgradient;
                                                                                                                                                                                                        if (((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.newgradient)) != null) {
                                                                                                                                                                                                            id = R.id.opacity_seekbar;
                                                                                                                                                                                                            if (((SeekBar) ViewBindings.findChildViewById(view, R.id.opacity_seekbar)) != null) {
                                                                                                                                                                                                                id = R.id.optionLL;
                                                                                                                                                                                                                if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.optionLL)) != null) {
                                                                                                                                                                                                                    id = R.id.original_img_icon;
                                                                                                                                                                                                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.original_img_icon)) != null) {
                                                                                                                                                                                                                        id = R.id.patternHV;
                                                                                                                                                                                                                        if (((RecyclerView) ViewBindings.findChildViewById(view, R.id.patternHV)) != null) {
                                                                                                                                                                                                                            id = R.id.pattern_LL;
                                                                                                                                                                                                                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.pattern_LL)) != null) {
                                                                                                                                                                                                                                id = R.id.progreebarLL;
                                                                                                                                                                                                                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.progreebarLL)) != null) {
                                                                                                                                                                                                                                    id = R.id.progress_bar;
                                                                                                                                                                                                                                    if (((ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar)) != null) {
                                                                                                                                                                                                                                        id = R.id.randomgradient;
                                                                                                                                                                                                                                        if (((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.randomgradient)) != null) {
                                                                                                                                                                                                                                            id = R.id.save;
                                                                                                                                                                                                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.save)) != null) {
                                                                                                                                                                                                                                                id = R.id.squrepicRL;
                                                                                                                                                                                                                                                // squrepicRL is the canvas frame. It goes into the
                                                                                                                                                                                                                                                // binding and is later fetched again as
                                                                                                                                                                                                                                                // squarePicFrame.
                                                                                                                                                                                                                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.squrepicRL);
                                                                                                                                                                                                                                                if (frameLayout2 != null) {
                                                                                                                                                                                                                                                    id = R.id.tv_1_1;
                                                                                                                                                                                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_1_1);
                                                                                                                                                                                                                                                    if (textView != null) {
                                                                                                                                                                                                                                                        id = R.id.tv_16_9;
                                                                                                                                                                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_16_9);
                                                                                                                                                                                                                                                        if (textView2 != null) {
                                                                                                                                                                                                                                                            id = R.id.tv_2_3;
                                                                                                                                                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_2_3);
                                                                                                                                                                                                                                                            if (textView3 != null) {
                                                                                                                                                                                                                                                                id = R.id.tv_3_2;
                                                                                                                                                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_3_2);
                                                                                                                                                                                                                                                                if (textView4 != null) {
                                                                                                                                                                                                                                                                    id = R.id.tv_3_4;
                                                                                                                                                                                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_3_4);
                                                                                                                                                                                                                                                                    if (textView5 != null) {
                                                                                                                                                                                                                                                                        id = R.id.tv_4_3;
                                                                                                                                                                                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_4_3);
                                                                                                                                                                                                                                                                        if (textView6 != null) {
                                                                                                                                                                                                                                                                            id = R.id.tv_4_6;
                                                                                                                                                                                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_4_6);
                                                                                                                                                                                                                                                                            if (textView7 != null) {
                                                                                                                                                                                                                                                                                id = R.id.tv_6_4;
                                                                                                                                                                                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_6_4);
                                                                                                                                                                                                                                                                                if (textView8 != null) {
                                                                                                                                                                                                                                                                                    id = R.id.tv_9_16;
                                                                                                                                                                                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_9_16);
                                                                                                                                                                                                                                                                                    if (textView9 != null) {
                                                                                                                                                                                                                                                                                        id = R.id.tv_free;
                                                                                                                                                                                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_free);
                                                                                                                                                                                                                                                                                        if (textView10 != null) {
                                                                                                                                                                                                                                                                                            // Arguments are positional and must follow the
                                                                                                                                                                                                                                                                                            // constructor's parameter order: root, the ten
                                                                                                                                                                                                                                                                                            // icons, the ten rows, mainLL, squrepicRL, then the
                                                                                                                                                                                                                                                                                            // ten labels, each group in the 1:1 to free order.
                                                                                                                                                                                                                                                                                            // Swapping two views of the same type still
                                                                                                                                                                                                                                                                                            // compiles, but updateOptionColors would then tint
                                                                                                                                                                                                                                                                                            // the wrong option.
                                                                                                                                                                                                                                                                                            binding = new ActivityScrapbookBinding((RelativeLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, frameLayout, frameLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                                                                                                                                                                                                                                            // From here the inflated tree is the content view,
                                                                                                                                                                                                                                                                                            // so each findViewById below returns a view already
                                                                                                                                                                                                                                                                                            // confirmed above.
                                                                                                                                                                                                                                                                                            setContentView(view);
                                                                                                                                                                                                                                                                                            // registerForActivityResult must be called before
                                                                                                                                                                                                                                                                                            // the activity reaches STARTED, which is why all
                                                                                                                                                                                                                                                                                            // four launchers are registered in onCreate. Pick
                                                                                                                                                                                                                                                                                            // and crop share the ActivityResultHandler type, and
                                                                                                                                                                                                                                                                                            // stickers and backgrounds share
                                                                                                                                                                                                                                                                                            // StickerResultHandler. The two instances of each
                                                                                                                                                                                                                                                                                            // type differ only in the integer passed.
                                                                                                                                                                                                                                                                                            cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this ,0));
                                                                                                                                                                                                                                                                                            stickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StickerResultHandler(this, 0));
                                                                                                                                                                                                                                                                                            pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this ,1));
                                                                                                                                                                                                                                                                                            backgroundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StickerResultHandler(this, 1));
                                                                                                                                                                                                                                                                                            // Fetched again because the presence check above
                                                                                                                                                                                                                                                                                            // kept no reference. The add-image control below
                                                                                                                                                                                                                                                                                            // gets ClickHandler(this, 0).
                                                                                                                                                                                                                                                                                            dialogText = (TextView) findViewById(R.id.dialogText);
                                                                                                                                                                                                                                                                                            ((LinearLayout) findViewById(R.id.addImage)).setOnClickListener(new ClickHandler(this, 0));
                                                                                                                                                                                                                                                                                            // Initialize UI components
                                                                                                                                                                                                                                                                                            newGradientButton = findViewById(R.id.newgradient);
                                                                                                                                                                                                                                                                                            randomGradientButton = findViewById(R.id.randomgradient);
                                                                                                                                                                                                                                                                                            // Stored in a field so onResume can hide it on later
                                                                                                                                                                                                                                                                                            // resumes.
                                                                                                                                                                                                                                                                                            progressPanel = findViewById(R.id.progreebarLL);
                                                                                                                                                                                                                                                                                            // Load animation
                                                                                                                                                                                                                                                                                            slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);

                                                                                                                                                                                                                                                                                            // Button click listeners
                                                                                                                                                                                                                                                                                            newGradientButton.setOnClickListener(new ClickHandler(this, 1));
                                                                                                                                                                                                                                                                                            // The gradient buttons receive 1 and 2. Across
                                                                                                                                                                                                                                                                                            // onCreate each ClickHandler gets a distinct integer
                                                                                                                                                                                                                                                                                            // from 0 to 17, and each value is used once.
                                                                                                                                                                                                                                                                                            randomGradientButton.setOnClickListener(new ClickHandler(this, 2));

                                                                                                                                                                                                                                                                                            // Initialize SeekBars
                                                                                                                                                                                                                                                                                            opacitySeekBar = findViewById(R.id.opacity_seekbar);
                                                                                                                                                                                                                                                                                            hueSeekBar = findViewById(R.id.hue_seekbar);

                                                                                                                                                                                                                                                                                            // hueSeekBar gets SeekBarListener(this, 1) and
                                                                                                                                                                                                                                                                                            // opacitySeekBar gets (this, 2). blurSeekBar
                                                                                                                                                                                                                                                                                            // receives (this, 0) further down, after the two
                                                                                                                                                                                                                                                                                            // lists are set up.
                                                                                                                                                                                                                                                                                            hueSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
                                                                                                                                                                                                                                                                                            opacitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));

                                                                                                                                                                                                                                                                                            // Progress bar
                                                                                                                                                                                                                                                                                            ProgressBar progressBar = findViewById(R.id.progress_bar);

                                                                                                                                                                                                                                                                                            // Initialize panels
                                                                                                                                                                                                                                                                                            aspectRatioPanel = findViewById(R.id.aspect_ratio_LL);
                                                                                                                                                                                                                                                                                            // These seven are exactly the sub-panels that
                                                                                                                                                                                                                                                                                            // showOptionPanel sets GONE before it shows one. A
                                                                                                                                                                                                                                                                                            // new sub-panel must also be added to that method,
                                                                                                                                                                                                                                                                                            // or it stays visible next to the next one opened.
                                                                                                                                                                                                                                                                                            blurPanel = findViewById(R.id.blurbg_LL);
                                                                                                                                                                                                                                                                                            colorPanel = findViewById(R.id.color_LL);
                                                                                                                                                                                                                                                                                            gradientPanel = findViewById(R.id.gradient_LL);
                                                                                                                                                                                                                                                                                            patternPanel = findViewById(R.id.pattern_LL);
                                                                                                                                                                                                                                                                                            cuteBgPanel = findViewById(R.id.cutebg_LL);
                                                                                                                                                                                                                                                                                            borderColorPanel = findViewById(R.id.border_color_LL);

                                                                                                                                                                                                                                                                                            // SeekBars and options
                                                                                                                                                                                                                                                                                            blurSeekBar = findViewById(R.id.blurseekbar);
                                                                                                                                                                                                                                                                                            optionPanel = findViewById(R.id.optionLL);
                                                                                                                                                                                                                                                                                            mainOptionPanel = findViewById(R.id.main_optionLL);
                                                                                                                                                                                                                                                                                            addBgButton = findViewById(R.id.addbg);
                                                                                                                                                                                                                                                                                            // setClipToOutline clips the view's drawing to its
                                                                                                                                                                                                                                                                                            // outline, which by default comes from its
                                                                                                                                                                                                                                                                                            // background. Content then follows that shape
                                                                                                                                                                                                                                                                                            // instead of the rectangular bounds. The same is
                                                                                                                                                                                                                                                                                            // applied to originalImageIcon below. Clicks on
                                                                                                                                                                                                                                                                                            // addBgButton go to ClickHandler(this, 3).
                                                                                                                                                                                                                                                                                            addBgButton.setClipToOutline(true);
                                                                                                                                                                                                                                                                                            addBgButton.setOnClickListener(new ClickHandler(this, 3));
                                                                                                                                                                                                                                                                                            // Thumbnail of the blurred image, loaded later at a
                                                                                                                                                                                                                                                                                            // tenth of its target size. Clicks go to
                                                                                                                                                                                                                                                                                            // ClickHandler(this, 4).
                                                                                                                                                                                                                                                                                            originalImageIcon = findViewById(R.id.original_img_icon);
                                                                                                                                                                                                                                                                                            originalImageIcon.setClipToOutline(true);
                                                                                                                                                                                                                                                                                            originalImageIcon.setOnClickListener(new ClickHandler(this, 4));
                                                                                                                                                                                                                                                                                            // Tab buttons
                                                                                                                                                                                                                                                                                            enhanceTab = findViewById(R.id.OP_enhance);
                                                                                                                                                                                                                                                                                            aspectTab = findViewById(R.id.OP_aspectration);
                                                                                                                                                                                                                                                                                            blurTab = findViewById(R.id.OP_blur);
                                                                                                                                                                                                                                                                                            colorTab = findViewById(R.id.OP_color);
                                                                                                                                                                                                                                                                                            gradientTab = findViewById(R.id.OP_gradient);
                                                                                                                                                                                                                                                                                            patternTab = findViewById(R.id.OP_patturn);
                                                                                                                                                                                                                                                                                            bgsTab = findViewById(R.id.OP_bgs);

                                                                                                                                                                                                                                                                                            // Control buttons
                                                                                                                                                                                                                                                                                            backButton = findViewById(R.id.back);
                                                                                                                                                                                                                                                                                            doneButton = findViewById(R.id.done);
                                                                                                                                                                                                                                                                                            saveButton = findViewById(R.id.save);

                                                                                                                                                                                                                                                                                            // Recycler views
                                                                                                                                                                                                                                                                                            colorRecycler = findViewById(R.id.colorHV);
                                                                                                                                                                                                                                                                                            patternRecycler = findViewById(R.id.patternHV);
                                                                                                                                                                                                                                                                                            RecyclerView cutebgRecyler = findViewById(R.id.cutebgHV);

                                                                                                                                                                                                                                                                                            // Main frames
                                                                                                                                                                                                                                                                                            mainFrame = (FrameLayout) findViewById(R.id.mainLL);
                                                                                                                                                                                                                                                                                            squarePicFrame = findViewById(R.id.squrepicRL);

                                                                                                                                                                                                                                                                                            // Close and clear buttons
                                                                                                                                                                                                                                                                                            closeAdjustButton = findViewById(R.id.closesickeradjust);
                                                                                                                                                                                                                                                                                            clearColorButton = findViewById(R.id.clearColorFilter);

                                                                                                                                                                                                                                                                                            // ========== RAINBOW COLORS SETUP ==========

                                                                                                                                                                                                                                                                                            // Get rainbow colors from resources
                                                                                                                                                                                                                                                                                            TypedArray rainbowArray = getApplication().getResources().obtainTypedArray(R.array.rainbow);
                                                                                                                                                                                                                                                                                            rainbowColors = new int[rainbowArray.length()];

                                                                                                                                                                                                                                                                                            for (int i = 0; i < rainbowArray.length(); i++) {
                                                                                                                                                                                                                                                                                                rainbowColors[i] = rainbowArray.getColor(i, 0);
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            rainbowArray.recycle();

                                                                                                                                                                                                                                                                                            // Setup color picker with rainbow colors
                                                                                                                                                                                                                                                                                            colorPicker = findViewById(R.id.horizontalPicker2);

                                                                                                                                                                                                                                                                                            colorPicker.setColors(rainbowColors);
                                                                                                                                                                                                                                                                                            // Index 0 requires R.array.rainbow to be non-empty.
                                                                                                                                                                                                                                                                                            // With no entries this line throws
                                                                                                                                                                                                                                                                                            // ArrayIndexOutOfBoundsException and the activity
                                                                                                                                                                                                                                                                                            // fails to start.
                                                                                                                                                                                                                                                                                            colorPicker.setSelectedColor(rainbowColors[0]);

                                                                                                                                                                                                                                                                                            // Listen for color changes
                                                                                                                                                                                                                                                                                            colorPicker.setOnColorChangedListener(new SelectionListener(this, 22));

                                                                                                                                                                                                                                                                                            // ========== SETUP CANVAS ==========

                                                                                                                                                                                                                                                                                            // Make canvas square (base on width)
                                                                                                                                                                                                                                                                                            DisplayMetrics metrics = getResources().getDisplayMetrics();
                                                                                                                                                                                                                                                                                            // The canvas starts as a centered square as wide as
                                                                                                                                                                                                                                                                                            // the display. On a 1080-pixel-wide screen it is
                                                                                                                                                                                                                                                                                            // 1080 by 1080. This matches the 1:1 option that is
                                                                                                                                                                                                                                                                                            // highlighted at the end of onCreate.
                                                                                                                                                                                                                                                                                            int displayWidth = metrics.widthPixels;

                                                                                                                                                                                                                                                                                            squarePicFrame.setLayoutParams(new FrameLayout.LayoutParams(
                                                                                                                                                                                                                                                                                                    displayWidth,
                                                                                                                                                                                                                                                                                                    displayWidth,
                                                                                                                                                                                                                                                                                                    Gravity.CENTER
                                                                                                                                                                                                                                                                                            ));

                                                                                                                                                                                                                                                                                            backgroundImage = findViewById(R.id.bgsqureimgview);
                                                                                                                                                                                                                                                                                            // Taps on the background image go to
                                                                                                                                                                                                                                                                                            // ClickHandler(this, 5).
                                                                                                                                                                                                                                                                                            backgroundImage.setOnClickListener(new ClickHandler(this, 5));

                                                                                                                                                                                                                                                                                            freeRatioOption = findViewById(R.id.lll_free);
                                                                                                                                                                                                                                                                                            // Ratio rows use this activity's onClick, which maps
                                                                                                                                                                                                                                                                                            // each id to its ratio. The free row is registered
                                                                                                                                                                                                                                                                                            // first but is handled separately there, without
                                                                                                                                                                                                                                                                                            // setAspectRatio.
                                                                                                                                                                                                                                                                                            freeRatioOption.setOnClickListener(this);

                                                                                                                                                                                                                                                                                            ratio1x1Option = findViewById(R.id.lll_1_1);
                                                                                                                                                                                                                                                                                            ratio1x1Option.setOnClickListener(this);

                                                                                                                                                                                                                                                                                            ratio3x4Option = findViewById(R.id.lll_3_4);
                                                                                                                                                                                                                                                                                            ratio3x4Option.setOnClickListener(this);

                                                                                                                                                                                                                                                                                            ratio2x3Option = findViewById(R.id.lll_2_3);
                                                                                                                                                                                                                                                                                            ratio2x3Option.setOnClickListener(this);

                                                                                                                                                                                                                                                                                            ratio3x2Option = findViewById(R.id.lll_3_2);
                                                                                                                                                                                                                                                                                            ratio3x2Option.setOnClickListener(this);

                                                                                                                                                                                                                                                                                            ratio4x3Option = findViewById(R.id.lll_4_3);
                                                                                                                                                                                                                                                                                            ratio4x3Option.setOnClickListener(this);

                                                                                                                                                                                                                                                                                            ratio4x6Option = findViewById(R.id.lll_4_6);
                                                                                                                                                                                                                                                                                            ratio4x6Option.setOnClickListener(this);

                                                                                                                                                                                                                                                                                            ratio6x4Option = findViewById(R.id.lll_6_4);
                                                                                                                                                                                                                                                                                            ratio6x4Option.setOnClickListener(this);

                                                                                                                                                                                                                                                                                            ratio9x16Option = findViewById(R.id.lll_9_16);
                                                                                                                                                                                                                                                                                            ratio9x16Option.setOnClickListener(this);

                                                                                                                                                                                                                                                                                            ratio16x9Option = findViewById(R.id.lll_16_9);
                                                                                                                                                                                                                                                                                            ratio16x9Option.setOnClickListener(this);

                                                                                                                                                                                                                                                                                            try {
                                                                                                                                                                                                                                                                                                // The image arrives through the static
                                                                                                                                                                                                                                                                                                // AppConfig.bitmap, not through the Intent. The
                                                                                                                                                                                                                                                                                                // static is cleared below once this activity holds
                                                                                                                                                                                                                                                                                                // its own reference.
                                                                                                                                                                                                                                                                                                sourceBitmap = AppConfig.bitmap;
                                                                                                                                                                                                                                                                                            } catch (OutOfMemoryError e) {
                                                                                                                                                                                                                                                                                                Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                                                                                                                                                                                                                                                                                                finish();
                                                                                                                                                                                                                                                                                                return;
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            // With no image there is nothing to blur or edit, so
                                                                                                                                                                                                                                                                                            // the screen closes after a long toast.
                                                                                                                                                                                                                                                                                            if (sourceBitmap == null) {
                                                                                                                                                                                                                                                                                                Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
                                                                                                                                                                                                                                                                                                finish();
                                                                                                                                                                                                                                                                                                return;
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            screenWidth = ScreenUtils.getScreenWidth(this);
                                                                                                                                                                                                                                                                                            screenHeight = ScreenUtils.getScreenHeight(this);

                                                                                                                                                                                                                                                                                            // Only images wider than the screen are scaled, and
                                                                                                                                                                                                                                                                                            // the aspect ratio is kept; narrower images are
                                                                                                                                                                                                                                                                                            // never enlarged. For example, 3000 by 2000 on a
                                                                                                                                                                                                                                                                                            // 1080-pixel screen gives 1080 * 2000 / 3000 = 720,
                                                                                                                                                                                                                                                                                            // so 1080 by 720. Multiplying before dividing keeps
                                                                                                                                                                                                                                                                                            // the integer result exact to the pixel.
                                                                                                                                                                                                                                                                                            if (sourceBitmap.getWidth() > screenWidth) {
                                                                                                                                                                                                                                                                                                int scaledWidth = screenWidth;
                                                                                                                                                                                                                                                                                                int scaledHeight = scaledWidth * sourceBitmap.getHeight() / sourceBitmap.getWidth();
                                                                                                                                                                                                                                                                                                sourceBitmap = StorageUtils.scaleBitmap(sourceBitmap, scaledWidth, scaledHeight);
                                                                                                                                                                                                                                                                                            }

                                                                                                                                                                                                                                                                                            // Dropping the static reference leaves sourceBitmap
                                                                                                                                                                                                                                                                                            // as the holder of the image. System.gc is only a
                                                                                                                                                                                                                                                                                            // request to the runtime and may do nothing.
                                                                                                                                                                                                                                                                                            AppConfig.bitmap = null;
                                                                                                                                                                                                                                                                                            System.gc();

                                                                                                                                                                                                                                                                                            // Each control gets its own ClickHandler integer.
                                                                                                                                                                                                                                                                                            // The pattern tab (7) and bgs tab (8) are out of
                                                                                                                                                                                                                                                                                            // sequence with the other tabs, so match actions by
                                                                                                                                                                                                                                                                                            // value, not by position in this list.
                                                                                                                                                                                                                                                                                            clearColorButton.setOnClickListener(new ClickHandler(this, 6));
                                                                                                                                                                                                                                                                                            backButton.setOnClickListener(new ClickHandler(this, 9));
                                                                                                                                                                                                                                                                                            closeAdjustButton.setOnClickListener(new ClickHandler(this, 10));
                                                                                                                                                                                                                                                                                            doneButton.setOnClickListener(new ClickHandler(this, 11));
                                                                                                                                                                                                                                                                                            saveButton.setOnClickListener(new ClickHandler(this, 12));
                                                                                                                                                                                                                                                                                            enhanceTab.setOnClickListener(new ClickHandler(this, 13));
                                                                                                                                                                                                                                                                                            aspectTab.setOnClickListener(new ClickHandler(this, 14));
                                                                                                                                                                                                                                                                                            blurTab.setOnClickListener(new ClickHandler(this, 15));
                                                                                                                                                                                                                                                                                            colorTab.setOnClickListener(new ClickHandler(this, 16));
                                                                                                                                                                                                                                                                                            gradientTab.setOnClickListener(new ClickHandler(this, 17));
                                                                                                                                                                                                                                                                                            patternTab.setOnClickListener(new ClickHandler(this, 7));
                                                                                                                                                                                                                                                                                            bgsTab.setOnClickListener(new ClickHandler(this, 8));

                                                                                                                                                                                                                                                                                            // ========== SETUP ANDROID COLORS ==========

                                                                                                                                                                                                                                                                                            try {
                                                                                                                                                                                                                                                                                                // Colors for the swatch list. On any exception the
                                                                                                                                                                                                                                                                                                // empty catch leaves androidColors unchanged, which
                                                                                                                                                                                                                                                                                                // is null on a fresh instance, and the adapter below
                                                                                                                                                                                                                                                                                                // is built with it anyway.
                                                                                                                                                                                                                                                                                                TypedArray androidArray = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
                                                                                                                                                                                                                                                                                                int[] colors = new int[androidArray.length()];
                                                                                                                                                                                                                                                                                                for (int i = 0; i < androidArray.length(); i++) {
                                                                                                                                                                                                                                                                                                    colors[i] = androidArray.getColor(i, 0);
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                androidArray.recycle();
                                                                                                                                                                                                                                                                                                androidColors = colors;
                                                                                                                                                                                                                                                                                            } catch (Exception e) {
                                                                                                                                                                                                                                                                                            }

                                                                                                                                                                                                                                                                                            // Setup recycler views
                                                                                                                                                                                                                                                                                            colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                                                                                                                                                                                                                                                                                            // setHasFixedSize tells RecyclerView that adapter
                                                                                                                                                                                                                                                                                            // changes do not affect its own size, so it need not
                                                                                                                                                                                                                                                                                            // measure itself again when items change. Both lists
                                                                                                                                                                                                                                                                                            // scroll horizontally and keep their laid-out
                                                                                                                                                                                                                                                                                            // height.
                                                                                                                                                                                                                                                                                            colorRecycler.setHasFixedSize(true);
                                                                                                                                                                                                                                                                                            colorRecycler.setLayoutManager(colorLayoutManager);
                                                                                                                                                                                                                                                                                            // onColorSelected indexes androidColors with the
                                                                                                                                                                                                                                                                                            // position it receives, so positions reported by
                                                                                                                                                                                                                                                                                            // this list must stay within that array.
                                                                                                                                                                                                                                                                                            colorAdapter = new ColorAdapter(this, androidColors);
                                                                                                                                                                                                                                                                                            colorRecycler.setAdapter(colorAdapter);

                                                                                                                                                                                                                                                                                            patternLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                                                                                                                                                                                                                                                                                            patternRecycler.setHasFixedSize(true);
                                                                                                                                                                                                                                                                                            patternRecycler.setLayoutManager(patternLayoutManager);
                                                                                                                                                                                                                                                                                            // onPatternSelected reads patternResIds at the
                                                                                                                                                                                                                                                                                            // position it receives, so positions reported by
                                                                                                                                                                                                                                                                                            // this list must stay within that array.
                                                                                                                                                                                                                                                                                            patternAdapter = new PatternAdapter(this, patternResIds);
                                                                                                                                                                                                                                                                                            patternRecycler.setAdapter(patternAdapter);

                                                                                                                                                                                                                                                                                            // Attached after both lists exist. Blur slider
                                                                                                                                                                                                                                                                                            // changes go through SeekBarListener(this, 0).
                                                                                                                                                                                                                                                                                            blurSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

                                                                                                                                                                                                                                                                                            Bitmap blurBitmap;
                                                                                                                                                                                                                                                                                            try {
                                                                                                                                                                                                                                                                                                // Radius 25 is the largest ScriptIntrinsicBlur
                                                                                                                                                                                                                                                                                                // accepts. The blur runs on a 40% copy, so on the
                                                                                                                                                                                                                                                                                                // full-size image it looks about 25 / 0.4 = 62.5
                                                                                                                                                                                                                                                                                                // pixels wide. Any exception while blurring closes
                                                                                                                                                                                                                                                                                                // the screen with a toast.
                                                                                                                                                                                                                                                                                                blurBitmap = blurBitmap(sourceBitmap, 25);
                                                                                                                                                                                                                                                                                            } catch (Exception e) {
                                                                                                                                                                                                                                                                                                Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                                                                                                                                                                                                                                                                                                finish();
                                                                                                                                                                                                                                                                                                return;
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            // The blurred bitmap becomes the first background,
                                                                                                                                                                                                                                                                                            // faded in with a cross-fade.
                                                                                                                                                                                                                                                                                            Glide.with(this).load(blurBitmap).transition(DrawableTransitionOptions.withCrossFade())
                                                                                                                                                                                                                                                                                                    .into(backgroundImage);
                                                                                                                                                                                                                                                                                            // sizeMultiplier 0.1 makes Glide load the thumbnail
                                                                                                                                                                                                                                                                                            // at a tenth of the view's target size, which is
                                                                                                                                                                                                                                                                                            // enough for a small icon.
                                                                                                                                                                                                                                                                                            Glide.with(this).load(blurBitmap).sizeMultiplier(0.1f).into(originalImageIcon);
                                                                                                                                                                                                                                                                                            System.gc();

                                                                                                                                                                                                                                                                                            // Color 0 is fully transparent.
                                                                                                                                                                                                                                                                                            // ImageView.setColorFilter(int) uses SRC_ATOP, where
                                                                                                                                                                                                                                                                                            // a transparent source leaves every pixel unchanged,
                                                                                                                                                                                                                                                                                            // so the image shows untinted. onPatternSelected
                                                                                                                                                                                                                                                                                            // uses the same call to remove a tint.
                                                                                                                                                                                                                                                                                            backgroundImage.setColorFilter(0);
                                                                                                                                                                                                                                                                                            // Starts with the tab strip visible and every
                                                                                                                                                                                                                                                                                            // sub-panel hidden.
                                                                                                                                                                                                                                                                                            showOptionPanel(null);
                                                                                                                                                                                                                                                                                            // Created once the lists exist. smoothScrollTo uses
                                                                                                                                                                                                                                                                                            // it for both lists.
                                                                                                                                                                                                                                                                                            positionScroller = new PositionScroller(this, 2);
                                                                                                                                                                                                                                                                                            // new Handler() binds to the current thread's
                                                                                                                                                                                                                                                                                            // looper, the main thread in onCreate, so
                                                                                                                                                                                                                                                                                            // DelayedAction(this, 1) runs on the UI thread about
                                                                                                                                                                                                                                                                                            // 500 ms from now.
                                                                                                                                                                                                                                                                                            new Handler().postDelayed(new DelayedAction(this, 1), 500L);
                                                                                                                                                                                                                                                                                            // Highlights the 1:1 option, which matches the
                                                                                                                                                                                                                                                                                            // square canvas set up above.
                                                                                                                                                                                                                                                                                            updateOptionColors(ratio1x1Option);
                                                                                                                                                                                                                                                                                            // The successful path ends here, so it never reaches
                                                                                                                                                                                                                                                                                            // the exception below.
                                                                                                                                                                                                                                                                                            return;
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view was not found. getResourceName turns the failing id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Draws frame into a new ARGB_8888 bitmap of its laid-out size, which is also right for the
     * free option's MATCH_PARENT (-1) params.
     */
    public static Bitmap captureFrame(FrameLayout frame) {
        // Uses the frame's laid-out size. Before the first layout pass both dimensions are 0, and
        // Bitmap.createBitmap throws IllegalArgumentException. Call this only once the frame has
        // been measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Re-applies the frame's current bounds so that children are positioned before draw.
        frame.layout(frame.getLeft(), frame.getTop(), frame.getRight(), frame.getBottom()); // layout manually
        // draw renders the frame's background and every child, including sticker views, into the
        // new bitmap. ARGB_8888 keeps transparent areas transparent in the result.
        frame.draw(canvas);
        return bitmap;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Records this screen in the shared AppConfig.currentScreen field on every resume,
        // including the first.
        AppConfig.currentScreen = 4;
        // The first resume follows onCreate directly, so the overlay is left as the layout set it.
        // Every later resume means the user came back from another activity, and the overlay is
        // hidden.
        if (firstResume) {
            firstResume = false;
        } else {
            if (progressPanel != null) {
                progressPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fits the canvas to ratio inside the display width and mainFrame's current height, centered.
     * Portrait ratios, where the height part is larger, try full height first and fall back to
     * full width when that is too wide. Square and landscape ratios try full width first and fall
     * back to full height when that is too tall. mainFrame must already be laid out, because
     * getHeight returns 0 before that.
     */
    public final void setAspectRatio(AspectRatio ratio) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Local width from the window's Display. It is separate from the screenWidth field and
        // hides that field inside this method.
        int screenWidth = size.x;

        int frameHeight = mainFrame.getHeight();
        int ratioW = ratio.width;
        int ratioH = ratio.height;

        int widthSquare = 0;
        int heightSquare = 0;
        int[] dimensions;

        // Example with width 1080 and frame height 1500. 9:16 gives 0.5625 * 1500 = 843.75,
        // truncated to 843, which fits, so 843 by 1500. 3:4 gives 0.75 * 1500 = 1125, which is too
        // wide, so the width is capped: 1080 by 1080 / 0.75 = 1440.
        if (ratioH > ratioW) {
            widthSquare = (int) (((float) ratioW / (float) ratioH) * frameHeight);
            if (widthSquare < screenWidth) {
                dimensions = new int[]{widthSquare, frameHeight};
            } else {
                dimensions = new int[]{screenWidth, (int) (screenWidth / ((float) ratioW / (float) ratioH))};
            }
        } else {
            // Example with width 1080 and frame height 1500. 16:9 gives 1080 / 1.777… ≈ 607.5,
            // truncated to 607, so 1080 by 607. 1:1 gives 1080 by 1080. With a frame only 900 high
            // that is too tall, so the fallback gives 900 by 900.
            heightSquare = (int) (screenWidth / ((float) ratioW / (float) ratioH));
            if (heightSquare > frameHeight) {
                dimensions = new int[]{(int) (((float) ratioW / (float) ratioH) * frameHeight), frameHeight};
            } else {
                dimensions = new int[]{screenWidth, heightSquare};
            }
        }

        // The new params replace the frame's old ones entirely, so gravity has to be set again.
        // CENTER keeps the canvas in the middle of its parent.
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(dimensions[0], dimensions[1]);
        parms.gravity = Gravity.CENTER;
        squarePicFrame.setLayoutParams(parms);
    }

    /**
     * Rebuilds the background gradient from gradientColors along the direction in
     * gradientOrientation, then loads it into backgroundImage. Set both colors and the orientation
     * before calling this.
     */
    public final void applyGradient() {
        if (gradientOrientation == 1) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        } else if (gradientOrientation == 2) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, gradientColors);
        } else if (gradientOrientation == 3) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColors);
        } else if (gradientOrientation == 4) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, gradientColors);
        } else if (gradientOrientation == 5) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        } else if (gradientOrientation == 6) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
        } else if (gradientOrientation == 7) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        } else if (gradientOrientation == 8) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors);
        }

        // Linear type with corner radius 0 gives a straight color ramp with square corners across
        // the whole view.
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(300);
        gradientDrawable.setCornerRadius(0);

        // Glide shows the drawable with a cross-fade from the current background. The color filter
        // on backgroundImage is not touched here, so a tint set by onColorSelected still applies
        // over the gradient.
        Glide.with(ScrapbookActivity.this).load(gradientDrawable).transition(DrawableTransitionOptions.withCrossFade()).into(this.backgroundImage);
    }

    /**
     * Alpha is fixed at 255, so the result is always opaque. nextInt(256) gives each channel a
     * value from 0 to 255 inclusive, and a new Random is created on each call.
     */
    public final int randomColor() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * Shows the tab strip when panel is null; otherwise opens panel as the visible sub-panel. All
     * seven sub-panels are hidden first, so only the one passed stays visible. panel is expected
     * to be one of those seven.
     */
    public final void showOptionPanel(View panel) {
        // Hide all panels
        gradientPanel.setVisibility(View.GONE);
        borderColorPanel.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        blurPanel.setVisibility(View.GONE);
        patternPanel.setVisibility(View.GONE);
        aspectRatioPanel.setVisibility(View.GONE);
        cuteBgPanel.setVisibility(View.GONE);

        if (panel == null) {
            // Show main option panel
            mainOptionPanel.setVisibility(View.VISIBLE);
            // With the tab strip back, the sub-panel container is removed from layout. This is the
            // state onBackPressed restores.
            optionPanel.setVisibility(View.GONE);
        } else {
            // Show specific panel
            mainOptionPanel.setVisibility(View.INVISIBLE);
            panel.setVisibility(View.VISIBLE);
            optionPanel.setVisibility(View.VISIBLE);
            // Restarted on every call, so switching directly from one sub-panel to another replays
            // the slide-up.
            optionPanel.startAnimation(slideUpAnimation);
        }
    }

    /**
     * A null class closes this screen. Any other class is started through the inherited
     * launchActivity, with 0 as the first argument and a plain Intent carrying no extras.
     */
    public final void openActivity(Class cls) {
        if (cls == null) {
            finish();
        } else {
            launchActivity(0, this, new Intent(this, cls));
        }
    }

    /**
     * Handles results of activities started with startActivityForResult, not through the
     * launchers. A picked image (REQ with RESULT_OK and a data Uri) is decoded into
     * AppConfig.bitmap and then opened in the crop screen. Request code 555 with RESULT_OK closes
     * this screen. Canceled results and results without a Uri do nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQ && resultCode == RESULT_OK) {

            if (intent != null && intent.getData() != null) {

                // The Uri and the flag are stored before decoding, so they stay set even when
                // decoding fails and the method returns early.
                AppConfig.imageUri = intent.getData();
                AppConfig.imagePicked = true;

                // screenWidth and screenHeight are the values stored in onCreate and are passed on
                // as bounds to ScreenUtils.decodeSampledBitmap.
                try {
                    AppConfig.bitmap = ScreenUtils
                            .decodeSampledBitmap(this, AppConfig.imageUri,
                                    screenWidth, screenHeight);

                    // A null result and any exception both end the method with a toast. The crop
                    // screen is started only when a bitmap is in AppConfig.bitmap.
                    if (AppConfig.bitmap == null) {
                        Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Can Not Handle This Image Sorry !!", Toast.LENGTH_SHORT).show();
                    return;
                }


                // cropIntent carries no extras. The crop screen is started right after
                // AppConfig.imageUri and AppConfig.bitmap were set above.
                if (AppConfig.imageUri != null) {
                    // Started through cropLauncher, so its result goes to
                    // ActivityResultHandler(this, 0) instead of back into this method.
                    Intent cropIntent = new Intent(this, CropImageActivitySqurePic.class);
                    cropLauncher.launch(cropIntent);
                }
            }
        }else if (requestCode == 555 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Adds stickerImage as a new 200 by 200 dp StickerView centered on the canvas, makes it
     * currentSticker with its border shown, and opens borderColorPanel. The previous current
     * sticker's border is hidden first.
     */
    public final void addSticker(Bitmap stickerImage) {
        clearBorderSelection();
        // Static field shared by every StickerView instance, set before the view below is
        // constructed.
        StickerView.sourceType = 1;
        int stickerWidth = dpToPx(this, 200);
        int stickerHeight = dpToPx(this, 200);

        StickerInfo info = new StickerInfo();
        // Centering is half the frame minus half the sticker. On a 1080-wide frame at density 3.0,
        // 100 dp is 300 px, so posX = 540 - 300 = 240 and the 600-pixel sticker spans 240 to 840.
        // Before layout getWidth is 0, which would center the sticker on the frame's top-left
        // corner.
        info.posX = squarePicFrame.getWidth() / 2 - dpToPx(this, 100);
        info.posY = squarePicFrame.getHeight() / 2 - dpToPx(this, 100);
        info.width = stickerWidth;
        info.height = stickerHeight;
        info.rotation = 0.0F;
        info.bitmap = stickerImage;
        info.type = "STICKER3";
        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(info);
        squarePicFrame.addView(stickerView);
        // The touch callback is set after addView. StickerTouchListener receives this activity,
        // the new view and 2.
        stickerView.touchCallback = new StickerTouchListener(this, stickerView, 2);
        stickerView.setBorderVisibility(true);
        // currentSticker is updated before the bars move. setProgress reports changes to the bars'
        // listeners with fromUser false, and currentSticker already refers to the new sticker at
        // that point.
        currentSticker = stickerView;
        opacitySeekBar.setProgress(stickerView.getAlphaProg());
        hueSeekBar.setProgress(((StickerView) currentSticker).getHueProg());
        // Opens the border-color panel for the new sticker, hiding the tab strip.
        showOptionPanel(borderColorPanel);
        // The bitmap reaches the view through info.bitmap, and the shared AppConfig.bitmap is
        // cleared afterwards.
        AppConfig.bitmap = null;
        System.gc();
    }

    /**
     * Converts dp to pixels using the system display density and truncates toward zero. The
     * context argument does not change the result. At density 2.625, 200 dp gives 525 px, while
     * 100 dp gives 262.5, truncated to 262, so a sticker centered with these values sits half a
     * pixel off.
     */
    public final int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Scrolls a horizontal list so a picked item is not left at an edge. If it is the first or
     * second visible item, the target moves one or two places before it, clamped at 0. If it is at
     * or just past the last visible item, the target moves one or two places after it. The cases
     * are tested in order and the first match wins.
     */
    public final void smoothScrollTo(int pos, LinearLayoutManager linearLayoutManager) {
        try {
            // Picked item is the first visible one: the target is one before it, and positions 0
            // and 1 both give 0. Example: first visible 5, pick 5, target 4.
            if (linearLayoutManager.findFirstVisibleItemPosition() == pos) {
                if (pos == 0) {
                    positionScroller.setTargetPosition(0);
                } else if (pos == 1) {
                    positionScroller.setTargetPosition(0);
                } else {
                    positionScroller.setTargetPosition(pos - 1);
                }
            } else if (linearLayoutManager.findFirstVisibleItemPosition() + 1 == pos) {
                if (pos == 0) {
                    positionScroller.setTargetPosition(0);
                } else if (pos == 1) {
                    positionScroller.setTargetPosition(0);
                } else if (pos == 2) {
                    positionScroller.setTargetPosition(pos - 1);
                } else {
                    positionScroller.setTargetPosition(pos - 2);
                }
            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == pos) {
                if (pos == 0) {
                    positionScroller.setTargetPosition(0);
                } else {
                    if (pos == 1) {
                        positionScroller.setTargetPosition(0);
                    } else {
                        positionScroller.setTargetPosition(pos - 1);
                    }
                }
            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == pos) {
                if (pos == 0) {
                    positionScroller.setTargetPosition(0);
                } else {
                    if (pos == 1) {
                        positionScroller.setTargetPosition(0);
                    } else {
                        if (pos == 2) {
                            positionScroller.setTargetPosition(pos - 1);
                        } else {
                            positionScroller.setTargetPosition(pos - 2);
                        }
                    }
                }
            } else if (linearLayoutManager.findLastVisibleItemPosition() + 1 == pos) {
                positionScroller.setTargetPosition(pos + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == pos) {
                positionScroller.setTargetPosition(pos + 2);
            } else if (linearLayoutManager.findLastVisibleItemPosition() == pos) {
                positionScroller.setTargetPosition(pos + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == pos) {
                positionScroller.setTargetPosition(pos + 1);
            }
        } catch (NumberFormatException unused) {
            return;
        }
        // Starts the scroll with positionScroller on the given manager. When no case above
        // matched, the scroller keeps the target from its previous use.
        try {
            linearLayoutManager.startSmoothScroll(positionScroller);
        } catch (Exception unused2) {

        }
    }

    /**
     * Returns a blurred copy of input at 40% of its size. It downsamples, blurs with
     * RenderScript's ScriptIntrinsicBlur, and copies the result into outputBitmap. For example,
     * 1080 by 720 becomes 432 by 288. radius must be greater than 0 and at most 25, the range
     * ScriptIntrinsicBlur accepts.
     */
    public final Bitmap blurBitmap(Bitmap input, int radius) {
        float scaleFactor = 0.4f;
        // filter false takes nearest pixels without smoothing. The blur afterwards smooths the
        // result anyway, and working at 40% cuts the pixel count to 16% of the original.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                input,
                Math.round(input.getWidth() * scaleFactor),
                Math.round(input.getHeight() * scaleFactor),
                false
        );
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript renderScript = RenderScript.create(this);
        // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps. The
        // allocations below therefore expect the input in that configuration.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(
                renderScript,
                Element.U8_4(renderScript)
        );

        Allocation tmpIn = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        // setRadius enforces the 0 to 25 range. forEach then writes the blurred pixels of tmpIn
        // into tmpOut.
        blurScript.setRadius(radius);
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);
        // copyTo moves the blurred pixels from the output allocation back into outputBitmap. The
        // allocations, script and context are then destroyed to free their native resources, and
        // none may be used after that.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        renderScript.destroy();

        return outputBitmap;
    }

    /**
     * Acts only when panelMode is neither 3 nor 0. With the values this class assigns, that means
     * after a pattern was picked (panelMode 2). The pattern bitmap was drawn at the background's
     * earlier size, so after a ratio change the view is hidden and DelayedAction(this, 0) is
     * posted for about 10 ms later, after the new layout params are already set.
     */
    public final void hideBackgroundPreview() {
        if (panelMode != 3 && panelMode != 0) {
            backgroundImage.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new DelayedAction(this, 0), 10L);
        }
    }

    /**
     * Fills a width by height ARGB_8888 bitmap with the drawable, tiled from the top-left corner.
     * For example, an 80-pixel tile on a 1080 by 1080 bitmap repeats 13.5 times each way, leaving
     * partial tiles at the right and bottom. The tile is decoded again on every call.
     */
    public final Bitmap createPatternBitmap(int resourceId, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        // REPEAT in both directions tiles the decoded bitmap across the whole rect instead of
        // stretching it.
        BitmapShader shader = new BitmapShader(
                BitmapFactory.decodeResource(getResources(), resourceId, new BitmapFactory.Options()),
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
        );
        paint.setShader(shader);

        Bitmap bitmap = null;
        // A width or height of 0, as before backgroundImage is laid out, makes createBitmap throw
        // IllegalArgumentException, which is not caught here and reaches the caller. On
        // OutOfMemoryError the activity finishes and null is returned.
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawRect(rect, paint);
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }

        return bitmap;
    }

    /**
     * Gives every aspect-ratio icon and label the default color, then gives the accent color to
     * the option whose row is selectedOption. Rows are matched by reference against the binding's
     * rows. Any other view, or null, leaves all ten in the default color.
     */
    public final void updateOptionColors(LinearLayout selectedOption) {
        // Reset all icons and texts to default color
        binding.llFree.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        TextColorUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.tvFree);
        binding.ll11.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        TextColorUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.tv11);
        binding.ll23.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        TextColorUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.tv23);
        binding.ll32.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        TextColorUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.tv32);
        binding.ll34.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        TextColorUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.tv34);
        binding.ll43.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        TextColorUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.tv43);
        binding.ll46.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        TextColorUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.tv46);
        binding.ll64.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        TextColorUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.tv64);
        binding.ll916.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        TextColorUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.tv916);
        binding.ll169.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        TextColorUtils.setTextColor(this, R.color.textColorOnPdarkBg, binding.tv169);

        // Highlight the selected option
        if (selectedOption == binding.lllFree) {
            binding.llFree.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            TextColorUtils.setTextColor(this, R.color.colorAccent, binding.tvFree);
        } else if (selectedOption == binding.lll11) {
            binding.ll11.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            TextColorUtils.setTextColor(this, R.color.colorAccent, binding.tv11);
        } else if (selectedOption == binding.lll23) {
            binding.ll23.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            TextColorUtils.setTextColor(this, R.color.colorAccent, binding.tv23);
        } else if (selectedOption == binding.lll32) {
            binding.ll32.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            TextColorUtils.setTextColor(this, R.color.colorAccent, binding.tv32);
        } else if (selectedOption == binding.lll34) {
            binding.ll34.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            TextColorUtils.setTextColor(this, R.color.colorAccent, binding.tv34);
        } else if (selectedOption == binding.lll43) {
            binding.ll43.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            TextColorUtils.setTextColor(this, R.color.colorAccent, binding.tv43);
        } else if (selectedOption == binding.lll46) {
            binding.ll46.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            TextColorUtils.setTextColor(this, R.color.colorAccent, binding.tv46);
        } else if (selectedOption == binding.lll64) {
            binding.ll64.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            TextColorUtils.setTextColor(this, R.color.colorAccent, binding.tv64);
        } else if (selectedOption == binding.lll916) {
            binding.ll916.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            TextColorUtils.setTextColor(this, R.color.colorAccent, binding.tv916);
        } else if (selectedOption == binding.lll169) {
            binding.ll169.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            TextColorUtils.setTextColor(this, R.color.colorAccent, binding.tv169);
        }
    }

    /**
     * Hides the border of the sticker added last, if there is one, before another sticker becomes
     * current.
     */
    public final void clearBorderSelection() {
        if (currentSticker != null && currentSticker instanceof StickerView) {
            ((StickerView) currentSticker).setBorderVisibility(false);
        }
    }

    @Override
    public final void onBackPressed() {
        // INVISIBLE is the state showOptionPanel leaves on the tab strip while a sub-panel is
        // open, so Back first closes that sub-panel. Only from the tab strip does Back ask about
        // leaving.
        if (mainOptionPanel.getVisibility() == View.INVISIBLE) {
            showOptionPanel(null);
            return;
        }

        // Leaving is confirmed in a dialog. The positive and negative buttons get
        // ExitConfirmListener(this, 4) and DialogDismissListener(6).
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("HoldUp! Are You Sure ?");
        builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
        builder.setPositiveButton("I'm Sure", new ExitConfirmListener(this, 4));
        builder.setNegativeButton("Cancel", new DialogDismissListener(6));
        // super.onBackPressed is not called here, so leaving the screen is left to the dialog's
        // listeners.
        builder.show();
    }

    /**
     * Applies androidColors[position] as a tint over backgroundImage and scrolls the color list.
     * An opaque tint with SRC_ATOP replaces the color of every visible pixel, so over an opaque
     * image the background shows as one solid color. Setting panelMode to 0 stops
     * hideBackgroundPreview from hiding the view on a later ratio change.
     */
    @Override
    public final void onColorSelected(int position) {
        panelMode = 0;
        // A pattern highlight is cleared and the pattern list redrawn so it no longer shows the
        // old pick. The check skips that redraw when nothing was selected.
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1;
            patternAdapter.notifyDataSetChanged();
        }

        // ColorSelectionState is reset without notifying any adapter.
        if (ColorSelectionState.selectedPosition != -1) {
            ColorSelectionState.selectedPosition = -1;
        }

        backgroundImage.setColorFilter(androidColors[position]);
        // position must lie within androidColors, or the line above throws before this scroll
        // runs.
        smoothScrollTo(position, colorLayoutManager);
    }

    /**
     * Required by ItemSelectListener. Nothing happens here.
     */
    @Override
    public final void onNothingSelected(int position) {
    }

    /**
     * Builds a tiled bitmap of patternResIds[position] at backgroundImage's current size and shows
     * it, after clearing the color selection and the tint, then scrolls the pattern list.
     * panelMode 2 makes a later ratio change hide the background through hideBackgroundPreview.
     */
    @Override
    public final void onPatternSelected(int position) {
        selectedPatternIndex = position;
        panelMode = 2;

        if (ColorAdapter.selectedPosition != -1) {
            ColorAdapter.selectedPosition = -1;
            colorAdapter.notifyDataSetChanged();
        }

        if (ColorSelectionState.selectedPosition != -1) {
            ColorSelectionState.selectedPosition = -1;
        }

        // Removes any tint set by onColorSelected, so the pattern shows in its own colors.
        backgroundImage.setColorFilter(0);

        try {
            Bitmap patternBitmap = createPatternBitmap(
                    patternResIds[position],
                    backgroundImage.getWidth(),
                    backgroundImage.getHeight()
            );
            // Memory and disk caching are off, so Glide keeps no copy of a bitmap that is rebuilt
            // on every pick.
            Glide.with(this)
                    .load(patternBitmap)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(backgroundImage);
        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }

        smoothScrollTo(position, patternLayoutManager);

        // Shows the background again if hideBackgroundPreview hid it after a ratio change.
        if (backgroundImage.getVisibility() != View.VISIBLE) {
            backgroundImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        // PatternAdapter.selectedPosition is static and outlives this activity. Clearing it before
        // super means the next instance starts with no pattern highlighted.
        // ColorAdapter.selectedPosition is not reset here.
        PatternAdapter.selectedPosition = -1;
        super.onDestroy();
    }

    /**
     * Handles only the ten aspect-ratio rows. Each fixed ratio highlights its row, resizes the
     * canvas with setAspectRatio, then calls hideBackgroundPreview, which therefore runs after the
     * resize. Any other id falls to default and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lll_16_9:
                updateOptionColors(ratio16x9Option);
                // 16 by 9 is landscape, so setAspectRatio tries the full width first and caps the
                // height at mainFrame's height.
                setAspectRatio(new AspectRatio(16, 9));
                hideBackgroundPreview();
                break;
            case R.id.lll_1_1:
                updateOptionColors(ratio1x1Option);
                setAspectRatio(new AspectRatio(1, 1));
                hideBackgroundPreview();
                break;
            case R.id.lll_2_3:
                updateOptionColors(ratio2x3Option);
                setAspectRatio(new AspectRatio(2, 3));
                hideBackgroundPreview();
                break;
            case R.id.lll_3_2:
                updateOptionColors(ratio3x2Option);
                setAspectRatio(new AspectRatio(3, 2));
                hideBackgroundPreview();
                break;
            case R.id.lll_3_4:
                updateOptionColors(ratio3x4Option);
                setAspectRatio(new AspectRatio(3, 4));
                hideBackgroundPreview();
                break;
            case R.id.lll_4_3:
                updateOptionColors(ratio4x3Option);
                setAspectRatio(new AspectRatio(4, 3));
                hideBackgroundPreview();
                break;
            case R.id.lll_4_6:
                updateOptionColors(ratio4x6Option);
                setAspectRatio(new AspectRatio(4, 6));
                hideBackgroundPreview();
                break;
            case R.id.lll_6_4:
                updateOptionColors(ratio6x4Option);
                setAspectRatio(new AspectRatio(6, 4));
                hideBackgroundPreview();
                break;
            case R.id.lll_9_16:
                updateOptionColors(ratio9x16Option);
                // 9 by 16 is portrait, so setAspectRatio tries the full mainFrame height first and
                // caps the width at the display width.
                setAspectRatio(new AspectRatio(9, 16));
                hideBackgroundPreview();
                break;
            case R.id.lll_free:
                // Free does not go through setAspectRatio or hideBackgroundPreview, so a pattern
                // background is neither hidden nor rebuilt for the new size.
                updateOptionColors(freeRatioOption);
                // MATCH_PARENT on both sides lets the frame fill its parent.
                squarePicFrame.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));
                break;
            default:
                break;
        }
    }
}
