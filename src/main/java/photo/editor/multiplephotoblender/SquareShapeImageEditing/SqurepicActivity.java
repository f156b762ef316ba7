/*
 * Hosts the square photo editor. The picture passed in through AppConfig.selectedBitmap is shrunk
 * to screen width and shown inside a screen-wide square frame, with a background the user can
 * change to a blurred copy, a colour tint, a linear gradient or a tiled pattern, plus a border
 * colour. onCreate wires every view, registers the result launchers, fills the colour and pattern
 * lists and starts with a blurred background. Clicks and seek bar moves go to OptionClickListener
 * and SeekBarListener objects told apart by an integer, while list picks come back through the
 * ItemSelectListener callbacks. List selection state lives in static adapter fields, so each
 * callback clears the other list's selection and onDestroy resets the pattern one.
 */
package photo.editor.multiplephotoblender.SquareShapeImageEditing;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import utils.ScreenUtils;
import utils.StorageUtils;


import java.util.Random;

import result.ImageResultCallback;

import base.BaseActivity;

import dialog.DialogClickListener;

import helper.ActivityClickListener;
import widgets.PositionScroller;

import listeners.ItemSelectListener;
import squarepic.OptionClickListener;
import squarepic.SeekBarListener;

import adapter.BorderColorAdapter;
import adapters.ColorAdapter;
import adapters.ColorSelectionState;
import adapters.PatternAdapter;

import config.AppConfig;

import result.CropResultCallback;

import touch.ImageTouchListener;

import photo.editor.multi.photo.blender.editor.R;

public class SqurepicActivity extends BaseActivity implements ItemSelectListener {

    /**
     * Assigned 0 in the static block at the end of the class.
     */
    public static final int DEFAULT_MODE;
    /**
     * Renders the given frame into a new ARGB_8888 bitmap of the frame's layout-param size. It
     * needs explicit pixel sizes there, which onCreate sets on squareFrame (screen width by screen
     * width), so the capture comes out square.
     */
    public static Bitmap captureLayout(FrameLayout frameLayout) {

        int width = frameLayout.getLayoutParams().width;
        int height = frameLayout.getLayoutParams().height;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lays the frame out again at its current bounds before drawing, so the canvas gets its
        // present child positions.
        frameLayout.layout(frameLayout.getLeft(), frameLayout.getTop(), frameLayout.getRight(), frameLayout.getBottom());
        frameLayout.draw(canvas);
        return bitmap;
    }

    public GradientDrawable gradientDrawable;
    /**
     * editedBitmap starts as the very same object as sourceBitmap, which holds the scaled input
     * picture.
     */
    public Bitmap editedBitmap, sourceBitmap;
    public FrameLayout squareFrame;
    public ImageView bgImageView, squareImageView, originalImageIcon,
            backButton, doneButton, closeAdjustButton;
    public LinearLayout enhanceOption, colorOption,
            gradientOption, bgsOption, patternOption, mainOptionLayout, blurOption,
            addBgLayout, patternLayout, blurBgLayout,
            colorLayout, cuteBgLayout, borderColorLayout, gradientLayout,progressLayout;
    public RelativeLayout optionLayout;
    public TextView saveButton, dialogText;
    public RecyclerView colorRecycler, borderColorRecycler, patternRecycler;
    public PatternAdapter patternAdapter;
    public ColorAdapter colorAdapter;

    public int[] androidColors;
    public LinearLayoutManager colorLayoutManager, borderColorLayoutManager, patternLayoutManager;
    public PositionScroller smoothScroller;
    public SeekBar paddingSeekBar, blurSeekBar;
    public Animation slideUpAnimation;

    public int screenWidth,screenHeight;
    /**
     * Selects the gradient direction in applyGradient, from 1 to 8; the default of 1 means top to
     * bottom.
     */
    public int gradientType = 1;
    /**
     * Start and end colours of the linear gradient, in that order.
     */
    public final int[] gradientColors = new int[2];

    public LinearLayoutCompat newGradientButton, randomGradientButton;


    /**
     * Lets onResume skip hiding the progress layout on the first resume, which follows onCreate
     * directly.
     */
    public boolean firstResume = true;

    /**
     * Both launchers are registered in onCreate, since activity result launchers must be
     * registered before the activity is started.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher;
    public ActivityResultLauncher<Intent>  cropLauncher;

    /**
     * Builds a two-colour linear gradient from gradientColors and loads it into the background
     * view with a cross-fade. Each step of gradientType from 1 to 8 moves the gradient's start
     * point 45 degrees clockwise, from the top (1) through top-right, right, bottom-right, bottom,
     * bottom-left and left to top-left (8).
     */
    public final void applyGradient() {

        if (gradientType == 1) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        } else if (gradientType == 2)
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, gradientColors);
        else if (gradientType == 3)
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColors);
        else if (gradientType == 4)
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, gradientColors);
        else if (gradientType == 5)
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        else if (gradientType == 6)
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
        else if (gradientType == 7)
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        else if (gradientType == 8)
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors);

        // The gradient radius only affects radial gradients, so with LINEAR_GRADIENT the 300 has
        // no visible effect, and a corner radius of 0 keeps the fill square.
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(300);
        gradientDrawable.setCornerRadius(0);
        // Glide takes the drawable itself, and the cross-fade blends it in over whatever
        // background was showing.
        Glide.with(this).load(gradientDrawable).transition(DrawableTransitionOptions.withCrossFade()).into(bgImageView);

    }


    /**
     * Switches the bottom area between the main option row and one sub panel. All six sub panels
     * are hidden first, so at most the one passed in is ever shown.
     */
    public final void showOptionPanel(View currentView) {
        gradientLayout.setVisibility(View.GONE);
        borderColorLayout.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        blurBgLayout.setVisibility(View.GONE);
        patternLayout.setVisibility(View.GONE);
        cuteBgLayout.setVisibility(View.GONE);
        // Null means go back to the main row and hide the sub panel container.
        if (currentView == null) {
            mainOptionLayout.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space and acts as the marker
            // onBackPressed checks to tell that a sub panel is open.
            mainOptionLayout.setVisibility(View.INVISIBLE);
            currentView.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.VISIBLE);
            optionLayout.startAnimation(slideUpAnimation);
        }
    }

    /**
     * A null class finishes this activity; otherwise an intent for that class goes to
     * launchActivity with 0.
     */
    public final void openActivity(Class<?> cls) {
        if (cls == null) {
            finish();
        } else {
            launchActivity(0, this, new Intent(this, cls));
        }
    }

    /**
     * Only delegates to the superclass; results from the two launchers arrive through their
     * callbacks instead.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {

        // An INVISIBLE main row means a sub panel is open, so back only returns to the main row.
        // Otherwise a dialog asks before leaving unsaved work.
        if (mainOptionLayout.getVisibility() == View.INVISIBLE) {
            showOptionPanel(null);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("HoldUp! Are You Sure ?");
            builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            builder.setPositiveButton("I'm Sure", new ActivityClickListener(this, 5));
            builder.setNegativeButton("Cancel", new DialogClickListener(7));
            builder.show();
        }
    }

    /**
     * Builds the screen in order: launchers, view lookups, square frame size, input bitmap, click
     * listeners, colour and pattern lists, blurred background. An early return after finish()
     * stops the rest when the input is missing or too large.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_squrepic);

        // The integer passed with this activity selects each callback's handling; the same pattern
        // is used for every OptionClickListener below.
        pickImageLauncher= registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageResultCallback(SqurepicActivity.this,1));
        cropLauncher= registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CropResultCallback(SqurepicActivity.this,8));

        newGradientButton = findViewById(R.id.newgradient);
        randomGradientButton = findViewById(R.id.randomgradient);
        dialogText = findViewById(R.id.dialogText);
        progressLayout = findViewById(R.id.progreebarLL);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        newGradientButton.setOnClickListener(new OptionClickListener(this,0));
        randomGradientButton.setOnClickListener(new OptionClickListener(this,1));
        closeAdjustButton = findViewById(R.id.closesickeradjust);
        ProgressBar paddingProgressBar = findViewById(R.id.progress_bar);
        blurBgLayout = findViewById(R.id.blurbg_LL);
        colorLayout = findViewById(R.id.color_LL);
        gradientLayout = findViewById(R.id.gradient_LL);
        patternLayout = findViewById(R.id.pattern_LL);
        cuteBgLayout = findViewById(R.id.cutebg_LL);
        borderColorLayout = findViewById(R.id.border_color_LL);
        paddingSeekBar = findViewById(R.id.padding_seekbar);
        blurSeekBar = findViewById(R.id.blurseekbar);
        optionLayout = findViewById(R.id.optionLL);
        mainOptionLayout = findViewById(R.id.main_optionLL);
        addBgLayout = findViewById(R.id.addbg);
        addBgLayout.setClipToOutline(true);
        addBgLayout.setOnClickListener(new OptionClickListener(this,2));
        originalImageIcon = findViewById(R.id.original_img_icon);
        originalImageIcon.setClipToOutline(true);
        originalImageIcon.setOnClickListener(new OptionClickListener(this,3));
        enhanceOption = findViewById(R.id.OP_enhance);
        blurOption = findViewById(R.id.OP_blur);
        colorOption = findViewById(R.id.OP_color);
        gradientOption = findViewById(R.id.OP_gradient);
        bgsOption = findViewById(R.id.OP_bgs);
        patternOption = findViewById(R.id.OP_patturn);
        backButton = findViewById(R.id.back);
        doneButton = findViewById(R.id.done);
        saveButton = findViewById(R.id.save);
        colorRecycler = findViewById(R.id.colorHV);
        borderColorRecycler = findViewById(R.id.border_colorHV);
        patternRecycler = findViewById(R.id.patternHV);
        RecyclerView cuteBgRecycler = findViewById(R.id.cutebgHV);
        squareFrame = findViewById(R.id.squrepicRL);

        // Sizes the frame to a square of the display width, centred by gravity 17
        // (Gravity.CENTER). For a 1080 px wide display the frame is 1080 by 1080.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthPixels, widthPixels, 17);
        squareFrame.setLayoutParams(layoutParams);

        bgImageView = findViewById(R.id.bgsqureimgview);
        squareImageView = findViewById(R.id.squreimgview);
        
        squareImageView.setOnTouchListener(new ImageTouchListener());

        // The bitmap comes from a static hand-off field in AppConfig, filled before this activity
        // starts.
        try {
            sourceBitmap = AppConfig.selectedBitmap;
        } catch (OutOfMemoryError ex) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Without an input bitmap nothing can be edited, so the activity closes with a message.
        if (sourceBitmap == null) {
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        screenWidth=  ScreenUtils.getScreenWidth(this);
        screenHeight= ScreenUtils.getScreenHeight(this);


        // Pictures wider than the screen are scaled down to screen width and keep their aspect
        // ratio. For a 2000 by 3000 image on a 1080 px screen, the height is 1080 * 3000 / 2000 =
        // 1620; multiplying before dividing keeps the integer result exact.
        if (sourceBitmap.getWidth() > screenWidth) {
            sourceBitmap = StorageUtils.scaleBitmap(sourceBitmap,
                    screenWidth, screenWidth * sourceBitmap.getHeight() / sourceBitmap.getWidth());
        }

        editedBitmap = sourceBitmap;
        squareImageView.setImageBitmap(editedBitmap);

        // Clears the static hand-off so AppConfig no longer holds the bitmap after this activity
        // has taken it.
        AppConfig.selectedBitmap=null;
        System.gc();


        saveButton.setOnClickListener(new OptionClickListener(this,4));
        closeAdjustButton.setOnClickListener(new OptionClickListener(this,5));
        backButton.setOnClickListener(new OptionClickListener(this,6));
        doneButton.setOnClickListener(new OptionClickListener(this,7));
        enhanceOption.setOnClickListener(new OptionClickListener(this,8));
        blurOption.setOnClickListener(new OptionClickListener(this,9));
        colorOption.setOnClickListener(new OptionClickListener(this,10));
        gradientOption.setOnClickListener(new OptionClickListener(this,11));
        patternOption.setOnClickListener(new OptionClickListener(this,12));
        bgsOption.setOnClickListener(new OptionClickListener(this,13));

        // Reads the colour array resource into plain ints for the colour and border colour lists.
        // If this throws, the exception is swallowed and androidColors stays unset.
        try {
            TypedArray colorsArray = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int[] colors = new int[colorsArray.length()];

            for (int i = 0; i < colorsArray.length(); i++) {
                colors[i] = colorsArray.getColor(i, 0);
            }
            colorsArray.recycle();
            androidColors = colors;

        } catch (Exception ex) {
        }

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so each list scrolls sideways; the
        // managers are kept in fields because scrollToPosition needs them.
        colorLayoutManager = new LinearLayoutManager(this, 0, false);
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setLayoutManager(colorLayoutManager);

        colorAdapter = new ColorAdapter(this, androidColors);
        colorRecycler.setAdapter(colorAdapter);

        paddingSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        borderColorLayoutManager = new LinearLayoutManager(this, 0, false);
        borderColorRecycler.setHasFixedSize(true);
        borderColorRecycler.setLayoutManager(borderColorLayoutManager);

        BorderColorAdapter borderColorAdapter = new BorderColorAdapter(this, androidColors);
        borderColorRecycler.setAdapter(borderColorAdapter);

        patternLayoutManager = new LinearLayoutManager(this, 0, false);
        patternRecycler.setHasFixedSize(true);
        patternRecycler.setLayoutManager(patternLayoutManager);

        // patternDrawables is an instance field initialised during construction, so it is already
        // filled here in onCreate.
        patternAdapter = new PatternAdapter(this, patternDrawables);
        patternRecycler.setAdapter(patternAdapter);

        blurSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this,1));

        // The starting background is a blurred copy of the scaled input at the blur intrinsic's
        // largest radius, 25. Any exception closes the activity.
        Bitmap blurredBitmap;
        try {
             blurredBitmap = blurBitmap(sourceBitmap, 25);
        } catch (Exception ex) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The same blurred bitmap fills both the background and the original-image icon.
        Glide.with(this).load(blurredBitmap).transition(DrawableTransitionOptions.withCrossFade()).into(bgImageView);
        Glide.with(this).load(blurredBitmap).into(originalImageIcon);
        System.gc();

        // Colour 0 is fully transparent, so the filter leaves the blurred background as it is.
        bgImageView.setColorFilter(0);
        // Starts with the main option row showing and every sub panel hidden.
        showOptionPanel(null);
        // Created last; scrollToPosition uses it and only runs from selection callbacks after
        // onCreate.
        smoothScroller = new PositionScroller(this, 3);
    }

    /**
     * The pattern selection is a static field that outlives this activity, so it is reset here and
     * the next editor opens with no pattern marked.
     */
    @Override
    public final void onDestroy() {
        PatternAdapter.selectedPosition = -1;
        super.onDestroy();
    }

    /**
     * Records screen 3 as current in AppConfig on every resume. Later resumes, such as returning
     * from a launched activity, hide the progress layout.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppConfig.currentScreen = 3;
        if (!firstResume) {
            LinearLayout progreebarLL=progressLayout;
            if (progreebarLL != null) {
                progreebarLL.setVisibility(View.GONE);
            }
        } else {
            firstResume = false;
        }
    }

    // Picks a scroll target so the selected item is not left at the edge of the list
    public final void scrollToPosition(int position, LinearLayoutManager linearLayoutManager) {

        // Picks a target that moves the chosen item off the edge of the visible range, then starts
        // a smooth scroll to it. The cascade checks the first visible, first fully visible, last
        // visible and last fully visible positions, in that order.
        try {
            // An item at the left edge is brought in by one. With first visible 5 and position 5
            // the target is 4; positions 0 and 1 both target 0.
            if (linearLayoutManager.findFirstVisibleItemPosition() == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    smoothScroller.setTargetPosition(position - 1);
                }

            } else if (linearLayoutManager.findFirstVisibleItemPosition() + 1 == position) {
                // Here the item is one past the left edge, so the target is two back. Position 6
                // with first visible 5 targets 4, position 2 targets 1, and 0 and 1 target 0.
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 2) {
                    smoothScroller.setTargetPosition(position - 1);
                } else {
                    smoothScroller.setTargetPosition(position - 2);
                }
            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else {
                    smoothScroller.setTargetPosition(position - 1);
                }

            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 1) {
                    smoothScroller.setTargetPosition(0);
                } else if (position == 2) {
                    smoothScroller.setTargetPosition(position - 1);
                } else {
                    smoothScroller.setTargetPosition(position - 2);
                }
            } else if (linearLayoutManager.findLastVisibleItemPosition() + 1 == position) {
                // At or just past the right edge the target moves ahead. With last visible 9 and
                // position 10 the target is 11, so the item scrolls further into view.
                smoothScroller.setTargetPosition(position + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                smoothScroller.setTargetPosition(position + 2);
            }  else if (linearLayoutManager.findLastVisibleItemPosition() == position) {
                smoothScroller.setTargetPosition(position + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == position) {
                smoothScroller.setTargetPosition(position + 1);
            }

        } catch (NumberFormatException e) {
            return;
        }

        // Any exception from starting the scroll is swallowed, and the list simply stays where it
        // is.
        try {
            linearLayoutManager.startSmoothScroll(smoothScroller);
        } catch (Exception e) {
        }
    }


    /**
     * Blurs a shrunk copy of the source with the RenderScript blur intrinsic and returns it at the
     * reduced size. Blurring the smaller copy costs less and makes the radius cover more of the
     * picture.
     */
    public final Bitmap blurBitmap(Bitmap sourceBitmap, int radius) {

        // At 0.4 a 1080 by 1440 source becomes 432 by 576, rounded to whole pixels.
        float scale = 0.4f;

        int width = Math.round(sourceBitmap.getWidth() * scale);
        int height = Math.round(sourceBitmap.getHeight() * scale);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);
        // The output is created from the scaled input, giving it the same size and config to
        // receive the blurred pixels.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // Each call creates its own RenderScript context, script and allocations and destroys them
        // all before returning.
        RenderScript rs = RenderScript.create(this);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // The intrinsic accepts radii above 0 and up to 25; onCreate passes the maximum.
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The result is copied back into outputBitmap before the allocations are destroyed,
        // because afterwards the pixels are out of reach.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }

    /**
     * Returns a fully opaque colour; each of red, green and blue is drawn from 0 to 255 by a new
     * Random on every call.
     */
    public final int randomColor() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * Fills a new width by height bitmap with the drawable resource repeated in both directions.
     * On OutOfMemoryError the activity finishes and null is returned.
     */
    public final Bitmap createTiledBitmap(int image, int width, int height) {

        Rect rect = new Rect(0, 0, width, height);

        Paint paint = new Paint();
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), image, options);
        // REPEAT in both axes tiles the decoded image from the top-left corner across the whole
        // rectangle.
        BitmapShader shader = new BitmapShader(imageBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        Bitmap tiledBitmap = null;
        try {
            tiledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tiledBitmap);
            canvas.drawRect(rect, paint);
        } catch (OutOfMemoryError ex) {
            // finish() does not end this method, so the caller still gets the null bitmap.
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        return tiledBitmap;
    }

    /**
     * Called when a colour is picked in the background colour list. It clears any pattern and
     * shared colour selection, tints the background with the picked colour and scrolls the list.
     */
    @Override
    public final void onColorSelected(int position) {
        // notifyDataSetChanged makes the pattern list redraw so its old selection mark disappears.
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1;
            patternAdapter.notifyDataSetChanged();
        }
        if (ColorSelectionState.selectedPosition != -1) {
            ColorSelectionState.selectedPosition = -1;
        }
        // The colour filter tints the background image already shown, whether blurred, gradient or
        // pattern.
        bgImageView.setColorFilter(androidColors[position]);
        scrollToPosition(position, colorLayoutManager);
    }

    /**
     * Called when a colour is picked in the border colour list. It sets the square image view's
     * background, which shows as a border wherever the image does not cover the view.
     */
    @Override
    public final void onNothingSelected(int position) {

        squareImageView.setBackgroundColor(androidColors[position]);
        scrollToPosition(position, borderColorLayoutManager);
    }

    /**
     * Called when a pattern is picked. It clears the colour list and shared colour selection,
     * removes any tint and shows the tiled pattern at the background view's size.
     */
    @Override
    public final void onPatternSelected(int position) {
        if (ColorAdapter.selectedPosition != -1) {
            ColorAdapter.selectedPosition = -1;
            colorAdapter.notifyDataSetChanged();
        }
        if (ColorSelectionState.selectedPosition != -1) {
            ColorSelectionState.selectedPosition = -1;
        }
        // Removing the tint first keeps an earlier colour from covering the new pattern.
        bgImageView.setColorFilter(0);
        try {
            // The tile size is the background view's current size, so the view must already be
            // laid out. A zero size makes createBitmap throw, and that exception lands in the
            // catch below, which closes the activity.
            Glide.with(this).load(createTiledBitmap(patternDrawables[position], bgImageView.getWidth(), bgImageView.getHeight())).transition(DrawableTransitionOptions.withCrossFade()).into(bgImageView);
        } catch (Exception | OutOfMemoryError ex) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The list scrolls even when loading failed and finish() has been called.
        scrollToPosition(position, patternLayoutManager);
    }

    /**
     * The pattern list's position indexes this array directly, so the order here is the order
     * picks resolve in; for example, position 35 is ptn_37 and position 39 is ptn_36.
     */
    public final int[] patternDrawables = {
            R.drawable.ptn_1, R.drawable.ptn_2, R.drawable.ptn_3, R.drawable.ptn_4, R.drawable.ptn_5,
            R.drawable.ptn_6, R.drawable.ptn_7, R.drawable.ptn_8, R.drawable.ptn_9, R.drawable.ptn_10,
            R.drawable.ptn_11, R.drawable.ptn_12, R.drawable.ptn_13, R.drawable.ptn_14,       R.drawable.ptn_15,
            R.drawable.ptn_16, R.drawable.ptn_17, R.drawable.ptn_18, R.drawable.ptn_19, R.drawable.ptn_20,
            R.drawable.ptn_21, R.drawable.ptn_22, R.drawable.ptn_23, R.drawable.ptn_24, R.drawable.ptn_25,
            R.drawable.ptn_26, R.drawable.ptn_27, R.drawable.ptn_28, R.drawable.ptn_29, R.drawable.ptn_30,
            R.drawable.ptn_31, R.drawable.ptn_32, R.drawable.ptn_33, R.drawable.ptn_34, R.drawable.ptn_35,
            R.drawable.ptn_37, R.drawable.ptn_38, R.drawable.ptn_39, R.drawable.ptn_40, R.drawable.ptn_36,
            R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4,
            R.drawable.ptn5, R.drawable.ptn6, R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9,
            R.drawable.ptn10, R.drawable.ptn11, R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14,
            R.drawable.ptn15, R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19,
            R.drawable.ptn20, R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24,
            R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29,
            R.drawable.ptn30, R.drawable.ptn31, R.drawable.ptn32, R.drawable.ptn33, R.drawable.ptn34,
            R.drawable.ptn35, R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39,
            R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44,
            R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47, R.drawable.ptn48, R.drawable.ptn49,
            R.drawable.ptn50, R.drawable.ptn51, R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54,
            R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59,
            R.drawable.ptn60, R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63, R.drawable.ptn64,
            R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67, R.drawable.ptn68, R.drawable.ptn69,
            R.drawable.ptn70, R.drawable.ptn71, R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74,
            R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79,
            R.drawable.ptn80};

    static {
        // Gives DEFAULT_MODE its value of 0 when the class is initialised.
        DEFAULT_MODE = 0;
    }
}
