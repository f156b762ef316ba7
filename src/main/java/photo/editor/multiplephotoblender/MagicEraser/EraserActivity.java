/*
 * Runs the image-eraser screen, where the user switches between zoom, erase, auto, lasso and
 * restore tools over an EraserView, plus a cycling preview background behind it. onCreate binds
 * every view, then init measures the display, sets the first background, publishes the source
 * image URI, starts a BackgroundLoadTask and wires the toolbar buttons. Each tool click sets a
 * numeric EraserView mode and shows only that tool's seek panel. The visibility of seekContainer
 * is shared state that both the tool switches and onBackPressed rely on. The static
 * backgroundIndex holds the position in the background cycle between calls to changeBackground.
 */
package photo.editor.multiplephotoblender.MagicEraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import base.BaseActivity;
import config.AppConfig;
import data.EraserImage;
import dialogs.DialogClickListener;
import eraser.BackgroundLoadTask;
import eraser.EraserView;
import eraser.SeekChangeListener;
import eraser.ToolClickListener;
import listeners.CancelClickListener;
import photo.editor.multi.photo.blender.editor.R;
import touch.CanvasTouchListener;
import utils.BitmapUtils;

public class EraserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the value outlives a single activity instance, but init resets it to 1 each time
     * the screen is created. In the range 1 to 6 it names the next step of the cycle rather than
     * the pattern on screen.
     */
    public static int backgroundIndex = 6;

    public SeekBar autoOffsetSeekBar;
    public ImageView autoBtn;
    public LinearLayout autoLayout;
    public TextView autoText;
    public ImageView bgButton;
    /**
     * Display height minus the bottom toolbar allowance computed in init. It is used with
     * screenWidth to scale each background bitmap.
     */
    public int canvasHeight;
    public SeekBar thresholdSeekBar;
    public ImageView closeBtn;
    public EraserView eraserView;
    public ImageView eraseBtn;
    public LinearLayout eraseLayout;
    public TextView eraseText;
    /**
     * True until the first onResume after creation. It lets that first resume leave the progress
     * layout visible.
     */
    public boolean firstResume = true;
    /**
     * Reset to false in init. It is not otherwise written in the methods shown.
     */
    public boolean hasChanges = false;
    public ImageView hintImage;
    public TextView insideCutText;
    public LinearLayout lassoCutLayout;
    public LinearLayout lassoLayout;
    public TextView lassoText;
    public SeekBar lassoOffsetSeekBar;
    public ImageView lassoBtn;
    public ImageView cancelBtn;
    public RelativeLayout mainLayout;
    public RelativeLayout seekContainer;
    public SeekBar offsetSeekBar;
    public LinearLayout offsetLayout;
    public TextView outsideCutText;
    public ImageView undoBtn;
    public ImageView redoBtn;
    public LinearLayout progressLayout;
    public SeekBar radiusSeekBar;
    public ImageView restoreBtn;
    public LinearLayout restoreLayout;
    public TextView restoreText;
    public ImageView saveBtn;
    public int screenWidth;
    public Bitmap sourceBitmap = null;
    public ImageView tbgImage;
    public LinearLayout thresholdLayout;
    public TextView zoomText;
    public ImageView zoomBtn;
    public LinearLayout zoomLayout;
    public TextView dialogText;


    /**
     * Returns to the neutral zoom state. Editing is disabled, and the root layout gets a
     * CanvasTouchListener(2) instead of the eraser tools. EraserView mode 0 is set. All tool
     * panels are hidden, including seekContainer, so the next back press will prompt before
     * exiting.
     */
    public final void showZoomMode() {
        highlightTool(this.zoomBtn, this.zoomText);
        this.eraserView.setEditingEnabled(false);
        this.hintImage.setVisibility(View.GONE);
        this.mainLayout.setOnTouchListener(new CanvasTouchListener(2));
        this.eraserView.setMode(0);
        this.eraserView.invalidate();
        this.seekContainer.setVisibility(View.GONE);
        this.offsetLayout.setVisibility(LinearLayout.GONE);
        this.thresholdLayout.setVisibility(LinearLayout.GONE);
        this.lassoCutLayout.setVisibility(LinearLayout.GONE);
    }

    /**
     * A null class finishes the screen. FeatherActivity is the only target that gets
     * EraserImage.imageUri attached as intent data, so it relies on init having set that field.
     * Every other class is launched with a bare intent.
     */
    public final void openScreen(Class obj) {
        if (obj == null) {
            finish();
        } else if (obj == FeatherActivity.class) {
            launchActivity(0, this, new Intent(this, FeatherActivity.class).setData(EraserImage.imageUri));
        } else {
            launchActivity(0, this, new Intent(this, obj));
        }
    }

    // Cycles the preview background through the six patterns.
    public final void changeBackground() {
        // Trace: with index 1 it becomes 2, tbg1 fills the canvas and the button shows tbg2. So
        // the button always previews the pattern that the next tap will apply. From 6 it wraps
        // back to 1 and shows tbg. Any value outside 1..6 falls through every branch and changes
        // nothing.
        int i = backgroundIndex;
        if (i == 1) {
            backgroundIndex = 2;
            // Clears the old bitmap from the view before the new scaled one is decoded and set.
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg1, this.screenWidth, this.canvasHeight));
            this.bgButton.setImageResource(R.drawable.tbg2);
        } else if (i == 2) {
            backgroundIndex = 3;
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg2, this.screenWidth, this.canvasHeight));
            this.bgButton.setImageResource(R.drawable.tbg3);
        } else if (i == 3) {
            backgroundIndex = 4;
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg3, this.screenWidth, this.canvasHeight));
            this.bgButton.setImageResource(R.drawable.tbg4);
        } else if (i == 4) {
            backgroundIndex = 5;
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg4, this.screenWidth, this.canvasHeight));
            this.bgButton.setImageResource(R.drawable.tbg5);
        } else if (i == 5) {
            backgroundIndex = 6;
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg5, this.screenWidth, this.canvasHeight));
            this.bgButton.setImageResource(R.drawable.tbg);
        } else if (i == 6) {
            backgroundIndex = 1;
            this.tbgImage.setImageBitmap(null);
            this.tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg, this.screenWidth, this.canvasHeight));
            this.bgButton.setImageResource(R.drawable.tbg1);
        }
    }

    /**
     * All five tool icons and labels are first reset to the normal colour, and only then is the
     * chosen pair tinted with the accent colour. Reversing this order would reset the chosen tool
     * back to normal, leaving none highlighted. The arguments must be one of the five pairs, or no
     * tool appears selected.
     */
    public final void highlightTool(ImageView imageView, TextView textView) {
        this.autoBtn.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        this.lassoBtn.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        this.restoreBtn.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        this.eraseBtn.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        this.zoomBtn.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        this.autoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        this.lassoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        this.restoreText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        this.eraseText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        this.zoomText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Must run after onCreate has bound the views, since it reads tbgImage, bgButton and the four
     * toolbar buttons.
     */
    public final void init() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        // Example: on a 1920-pixel-tall display where dpToPx returns 360 for 120, canvasHeight is
        // 1560.
        this.canvasHeight = i - BitmapUtils.dpToPx(this, 120);
        // After changeBackground runs with index 1, the index is 2, tbg1 is on the canvas and the
        // button previews tbg2.
        backgroundIndex = 1;
        changeBackground();
        this.tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg1, this.screenWidth, this.canvasHeight));
        // Screens opened later read the image from EraserImage.imageUri, so it must be set here.
        EraserImage.imageUri = AppConfig.sourceUri;
        this.hasChanges = false;
        // Starts the asynchronous background load with an empty argument array, once the URI above
        // is in place.
        new BackgroundLoadTask(this, 0, 0).execute(new String[0]);
        // One ToolClickListener class serves all four toolbar buttons; the second argument (0 to
        // 3) tells the instances apart.
        this.cancelBtn.setOnClickListener(new ToolClickListener(this, 0));
        this.undoBtn.setOnClickListener(new ToolClickListener(this, 1));
        this.redoBtn.setOnClickListener(new ToolClickListener(this, 2));
        this.saveBtn.setOnClickListener(new ToolClickListener(this, 3));
    }

    /**
     * When the dialog cannot be shown because the window token is no longer valid,
     * BadTokenException is swallowed and the back press does nothing.
     */
    @Override
    public final void onBackPressed() {
        // An open tool panel (VISIBLE) skips the prompt and returns to zoom mode. Zoom mode, which
        // sets GONE, asks before leaving.
        if (this.seekContainer.getVisibility() != View.VISIBLE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("HoldUp! Are You Sure ?");
            builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            // Confirming passes control to DialogClickListener with code 2, and cancelling passes
            // it to CancelClickListener with code 4.
            builder.setPositiveButton("I'm Sure", new DialogClickListener(this, 2));
            builder.setNegativeButton("Cancel", new CancelClickListener(4));
            try {
                builder.show();
                return;
            } catch (WindowManager.BadTokenException ignored) {
                return;
            }
        } else {
            showZoomMode();
            return;
        }
    }

    @Override
    public void onClick(View view) {
        // Each tool case shows seekContainer, highlights its button, and enables editing. It also
        // removes the root layout's touch listener, which showZoomMode had installed. Finally it
        // sets an EraserView mode: 2 for auto, 1 for erase, 3 for lasso and 4 for restore.
        switch (view.getId()) {
            case R.id.auto_btn_lay:
                this.seekContainer.setVisibility(View.VISIBLE);
                highlightTool(this.autoBtn, this.autoText);
                this.eraserView.setEditingEnabled(true);
                this.hintImage.setVisibility(8);
                // The seek bar holds the offset shifted by 150. An offset of 0 sets progress 150,
                // and -150 sets progress 0.
                this.autoOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
                this.offsetLayout.setVisibility(LinearLayout.GONE);
                // Auto mode shows only the threshold panel, and the offset panel stays hidden.
                this.thresholdLayout.setVisibility(LinearLayout.VISIBLE);
                this.lassoCutLayout.setVisibility(LinearLayout.GONE);
                this.mainLayout.setOnTouchListener(null);
                this.eraserView.setMode(2);
                this.eraserView.invalidate();
                return;
            case R.id.btn_bg:
                changeBackground();
                return;
            // The close icon of the options panel behaves exactly like the zoom tool.
            case R.id.closeeraseoptions:
            case R.id.zoom_btn_lay:
                showZoomMode();
                return;
            case R.id.erase_btn_rel:
                this.seekContainer.setVisibility(View.VISIBLE);
                highlightTool(this.eraseBtn, this.eraseText);
                this.eraserView.setEditingEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.hintImage.setVisibility(8);
                this.eraserView.setMode(1);
                this.eraserView.invalidate();
                this.offsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
                // 0 is View.VISIBLE, and 8 elsewhere is View.GONE.
                this.offsetLayout.setVisibility(0);
                this.thresholdLayout.setVisibility(LinearLayout.GONE);
                this.lassoCutLayout.setVisibility(LinearLayout.GONE);
                return;
            case R.id.inside_cut_lay:
                // true cuts inside the lasso path and false cuts outside it. After either cut,
                // both labels have their animations cleared.
                this.eraserView.applyLassoCut(true);
                this.insideCutText.clearAnimation();
                this.outsideCutText.clearAnimation();
                return;
            case R.id.lasso_btn_lay:
                this.seekContainer.setVisibility(View.VISIBLE);
                highlightTool(this.lassoBtn, this.lassoText);
                this.hintImage.setVisibility(8);
                this.eraserView.setEditingEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                // Lasso mode shows the inside/outside cut panel and hides the other two.
                this.eraserView.setMode(3);
                this.eraserView.invalidate();
                this.lassoOffsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
                this.offsetLayout.setVisibility(LinearLayout.GONE);
                this.thresholdLayout.setVisibility(LinearLayout.GONE);
                this.lassoCutLayout.setVisibility(LinearLayout.VISIBLE);
                return;
            case R.id.outside_cut_lay:
                this.eraserView.applyLassoCut(false);
                this.insideCutText.clearAnimation();
                this.outsideCutText.clearAnimation();
                return;
            case R.id.restore_btn_lay:
                this.seekContainer.setVisibility(View.VISIBLE);
                highlightTool(this.restoreBtn, this.restoreText);
                this.eraserView.setEditingEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                this.eraserView.setMode(4);
                this.eraserView.invalidate();
                // Restore is the only tool that shows the hint image. It reuses the erase offset
                // panel but does not reset offsetSeekBar from the view's current offset.
                this.hintImage.setVisibility(0);
                this.offsetLayout.setVisibility(LinearLayout.VISIBLE);
                this.lassoCutLayout.setVisibility(LinearLayout.GONE);
                this.thresholdLayout.setVisibility(LinearLayout.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_eraser);
        dialogText=(TextView)findViewById(R.id.dialogText);
        this.autoLayout = (LinearLayout) findViewById(R.id.auto_btn_lay);
        this.eraseLayout = (LinearLayout) findViewById(R.id.erase_btn_rel);
        this.restoreLayout = (LinearLayout) findViewById(R.id.restore_btn_lay);
        this.lassoLayout = (LinearLayout) findViewById(R.id.lasso_btn_lay);
        this.zoomLayout = (LinearLayout) findViewById(R.id.zoom_btn_lay);
        this.progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);
        this.closeBtn = (ImageView) findViewById(R.id.closeeraseoptions);
        this.seekContainer = (RelativeLayout) findViewById(R.id.rel_seek_container);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        this.thresholdLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        this.offsetLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);
        this.lassoCutLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);
        this.insideCutText = (TextView) findViewById(R.id.inside_cut_lay);
        this.outsideCutText = (TextView) findViewById(R.id.outside_cut_lay);
        this.autoBtn = (ImageView) findViewById(R.id.auto_btn);
        this.eraseBtn = (ImageView) findViewById(R.id.erase_btn);
        this.restoreBtn = (ImageView) findViewById(R.id.restore_btn);
        this.lassoBtn = (ImageView) findViewById(R.id.lasso_btn);
        this.zoomBtn = (ImageView) findViewById(R.id.zoom_btn);
        this.bgButton = (ImageView) findViewById(R.id.btn_bg);
        this.bgButton.setClipToOutline(true);
        this.tbgImage = (ImageView) findViewById(R.id.tbg_img);
        this.offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
        this.autoOffsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar1);
        this.lassoOffsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar2);
        this.radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        this.thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
        this.autoText = (TextView) findViewById(R.id.txt_auto);
        this.eraseText = (TextView) findViewById(R.id.txt_erase);
        this.restoreText = (TextView) findViewById(R.id.txt_restore);
        this.lassoText = (TextView) findViewById(R.id.txt_lasso);
        this.zoomText = (TextView) findViewById(R.id.txt_zoom);
        this.cancelBtn = (ImageView) findViewById(R.id.main_cancel);
        this.undoBtn = (ImageView) findViewById(R.id.undo_eraser);
        this.redoBtn = (ImageView) findViewById(R.id.redo_eraser);
        this.saveBtn = (ImageView) findViewById(R.id.main_save);
        // The progress layout is visible before init starts the background load.
        this.progressLayout.setVisibility(0);
        init();
        this.autoLayout.setOnClickListener(this);
        this.eraseLayout.setOnClickListener(this);
        this.restoreLayout.setOnClickListener(this);
        this.lassoLayout.setOnClickListener(this);
        this.zoomLayout.setOnClickListener(this);
        this.bgButton.setOnClickListener(this);
        this.closeBtn.setOnClickListener(this);
        this.insideCutText.setOnClickListener(this);
        this.outsideCutText.setOnClickListener(this);
        // The three offset bars share one SeekChangeListener (code 0). Radius and threshold each
        // get their own, with codes 1 and 2.
        SeekChangeListener seekChangeListener = new SeekChangeListener(this, 0);
        this.offsetSeekBar.setOnSeekBarChangeListener(seekChangeListener);
        this.autoOffsetSeekBar.setOnSeekBarChangeListener(seekChangeListener);
        this.lassoOffsetSeekBar.setOnSeekBarChangeListener(seekChangeListener);
        this.radiusSeekBar.setOnSeekBarChangeListener(new SeekChangeListener(this, 1));
        this.thresholdSeekBar.setOnSeekBarChangeListener(new SeekChangeListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.firstResume) {
            LinearLayout linearLayout = this.progressLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(8);
                return;
            }
            return;
        }
        this.firstResume = false;
    }
}
