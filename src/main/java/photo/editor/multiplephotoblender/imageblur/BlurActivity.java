/*
 * Lets the user paint blur onto a photo by erasing parts of a top image layer so that a layer
 * below shows through. onCreate takes the bitmap from AppConfig.sharedBitmap, fits it to the
 * screen width and keeps a blurred copy made by BlurHelper. blurImage is the bottom layer and
 * shows either the blurred copy or the original; blurImageOverlay is the top layer and shows
 * maskBitmap, which starts as a copy of the original. Brush strokes in onTouch erase maskBitmap
 * through drawCanvas, and updateImages bakes the visible result into a fresh mask before the
 * bottom layer changes. Zoom mode sends touches to both views instead, and share stores the merged
 * picture back in AppConfig.sharedBitmap.
 */
package photo.editor.multiplephotoblender.imageblur;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import handlers.ScreenDelayedTask;
import androidx.core.content.ContextCompat;
import listeners.ScreenClickListener;

import touchview.DrawMode;
import touchview.ImageSource;
import touchview.TouchImageView;

import utils.ScreenUtils;
import utils.StorageUtils;

import config.AppConfig;

import base.BaseActivity;

import dialogs.ResetClickListener;
import listeners.CancelClickListener;

import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.imageblur.blurdrawing.ImageViewTouchAndDraw;

import blur.BlurHelper;

import tasks.DialogClickListener;
import tasks.DoneTask;
import tasks.SaveTask;

public class BlurActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Passed as the bake argument of updateImages; zero means the current layers are shown again
     * without being baked into the mask.
     */
    public static final int defaultMode = 0;
    /**
     * Blurred copy of originalBitmap at the current intensity, shown as the bottom layer in blur
     * mode.
     */
    public Bitmap blurredBitmap = null;
    /**
     * Top layer that the brush erases; transparent pixels let the bottom layer show through.
     */
    public Bitmap maskBitmap = null;
    public Paint brushPaint;
    /**
     * Previous touch point in view coordinates, used as the control point when the stroke is
     * smoothed.
     */
    public float lastX, lastY;
    public Path brushPath;
    /**
     * Blur intensity from blur_seekbar, from 0 to 70; it is raised to at least 1 before it is
     * passed to BlurHelper.
     */
    public int blurProgress = 0;
    /**
     * Stroke width in view pixels, set to seek bar progress plus 20, so from 20 to 90.
     */
    public int brushSize = 30;
    public int imageHeight = 0;
    public int imageWidth = 0;
    /**
     * Blocks a second share tap from building another merged bitmap.
     */
    public boolean shareInProgress = false;
    /**
     * Set by setupBrush so that the first updateImages call loads both views with loadImage
     * instead of setImageBitmap.
     */
    public boolean applyPending = false;
    /**
     * When true, touches pan and zoom both layers; when false, they erase the mask.
     */
    public boolean zoomMode = false;
    public LinearLayout blurLayout;
    public LinearLayout shareLayout;
    public LinearLayout undoLayout;
    public LinearLayout resetLayout;
    public LinearLayout brushLayout;
    public LinearLayout zoomLayout;
    public LinearLayout progressBarLayout;
    /**
     * Scratch bitmap that holds bottom layer plus mask while updateImages bakes them.
     */
    public Bitmap compositeBitmap = null;
    public boolean firstResume = true;
    public Bitmap mergedBitmap = null;
    public Bitmap originalBitmap = null;
    /**
     * Canvas bound to the current maskBitmap; updateImages and setupBrush rebind it each time they
     * create a new mask.
     */
    public Canvas drawCanvas;
    public TouchImageView blurImage;
    public TouchImageView blurImageOverlay;
    public BlurHelper blurHelper;
    public ImageView blurIcon;
    public ImageView undoImage;
    public ImageView resetImage;
    public ImageView zoomImage;
    public ImageView cancelButton;
    public boolean blurHintShown;
    public boolean undoHintShown;
    public LinearLayout intensityOptionLayout;
    public RelativeLayout blurOptionsLayout;
    public TextView blurText;
    public TextView undoText;
    public TextView zoomText;
    public TextView saveText;
    public TextView resetText;
    public boolean pendingFlag;
    public TextView dialogText;

    /**
     * Drops nothing itself: for a live bitmap it only asks for a garbage collection, and it
     * ignores null or already recycled bitmaps.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            System.gc();
        }
    }

    /**
     * A null class closes this screen; any other class is started through
     * BaseActivity.launchActivity with code 0.
     */
    public final void openActivity(Class<?> cls) {
        if (cls == null) {
            BlurActivity.this.finish();
        } else {
            launchActivity(0, BlurActivity.this, new Intent(BlurActivity.this, cls));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_blurelayout);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        dialogText = findViewById(R.id.dialogText);

        // The image is limited to the screen width, which keeps every bitmap this screen creates
        // at that size or smaller.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        try {
            if (AppConfig.sharedBitmap != null) {
                // Scales with the aspect ratio kept: a 2160x1440 image on a 1080-pixel-wide screen
                // becomes 1080 by 1080*1440/2160 = 720.
                if (AppConfig.sharedBitmap.getWidth() > screenWidth) {
                    AppConfig.sharedBitmap = StorageUtils.scaleBitmap(AppConfig.sharedBitmap, screenWidth,
                            (screenWidth * AppConfig.sharedBitmap.getHeight()) / AppConfig.sharedBitmap.getWidth());
                }
                originalBitmap = AppConfig.sharedBitmap;
            } else {
                Toast.makeText(this, "Can Not Handle This Image. There is Something Wrong !", 0).show();
                // finish() does not return here, so the originalBitmap null check below is the one
                // that stops onCreate.
                finish();
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected Please Delete Catch Data !!", 0).show();
            finish();
            return;
        }

        // The shared reference is cleared so the image is held only by this screen; share writes a
        // new one later.
        AppConfig.sharedBitmap = null;
        System.gc();

        AnimationUtils.loadAnimation(this, R.anim.slide_up);
        AnimationUtils.loadAnimation(this, R.anim.slide_down);

        if (originalBitmap == null) {
            Toast.makeText(this, "Image not supported", 0).show();
            finish();
            return;
        }

        // Width and height are read once and are the size of every mask and composite bitmap made
        // later.
        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();

        progressBarLayout = findViewById(R.id.progreebarLL);

        ((ImageView) findViewById(R.id.closeblurOptions)).setOnClickListener(new ScreenClickListener(this, 9));

        blurOptionsLayout = findViewById(R.id.blur_linearlayout);
        intensityOptionLayout = findViewById(R.id.intensity_Seekbar_Option);

        zoomLayout = findViewById(R.id.zoomLayout);
        blurLayout = findViewById(R.id.blurLayout);
        undoLayout = findViewById(R.id.undoLayout);
        shareLayout = findViewById(R.id.shareLayout);
        resetLayout = findViewById(R.id.resetLayout);
        brushLayout = findViewById(R.id.brushLayout);

        blurImage = findViewById(R.id.blur_image);
        blurImageOverlay = findViewById(R.id.blur_image1);
        blurImageOverlay.setOnTouchListener(this);

        zoomImage = findViewById(R.id.zoomimage);
        blurIcon = findViewById(R.id.blurimage);
        undoImage = findViewById(R.id.undoimage);
        resetImage = findViewById(R.id.resetimage);
        cancelButton = findViewById(R.id.main_cancel);
        saveText = findViewById(R.id.main_save);

        ((ImageView) findViewById(R.id.done)).setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveText.setOnClickListener(this);

        zoomText = findViewById(R.id.zoomtext);
        blurText = findViewById(R.id.blurtext);
        undoText = findViewById(R.id.undotext);
        resetText = findViewById(R.id.resettext);

        // Every blur made here and in onStopTrackingTouch goes through this one helper.
        blurHelper = new BlurHelper(29);

        zoomLayout.setOnClickListener(this);
        blurLayout.setOnClickListener(this);
        undoLayout.setOnClickListener(this);
        brushLayout.setOnClickListener(this);
        resetLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        SeekBar brushSizeSeekBar = findViewById(R.id.brushsize_seekbar);
        brushSizeSeekBar.setOnSeekBarChangeListener(this);
        // setProgress fires onProgressChanged, so brushSize becomes 30 + 20 = 50 and blurProgress
        // becomes 50 before any stroke is drawn.
        brushSizeSeekBar.setProgress(30);
        brushSizeSeekBar.setMax(70);

        SeekBar blurSeekBar = findViewById(R.id.blur_seekbar);
        blurSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setProgress(50);
        blurSeekBar.setMax(70);

        // The first blur uses intensity 50, the same as the seek bar position set above.
        blurredBitmap = blurHelper.blurBitmap(originalBitmap, 50);

        // setupBrush needs originalBitmap, the image size and blurredBitmap, so it has to run
        // after them.
        setupBrush();
        highlightOption(zoomImage, zoomText);

        // The screen opens in zoom mode, matching the zoom icon that is highlighted.
        if (!zoomMode) {
            zoomMode = true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        recycleBitmap(mergedBitmap);
        recycleBitmap(maskBitmap);
        recycleBitmap(compositeBitmap);
        recycleBitmap(blurredBitmap);
        recycleBitmap(originalBitmap);
    }

    /**
     * Draws the bottom layer and then the mask onto a new bitmap the size of the original, which
     * gives the picture as it appears on screen. The previous result is only dereferenced. It
     * expects blurImage to hold a BitmapDrawable.
     */
    public final Bitmap createMergedBitmap() {
        if (mergedBitmap != null && !mergedBitmap.isRecycled()) {
            mergedBitmap = null;
            System.gc();
        }
        mergedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap blurBitmap = ((BitmapDrawable) blurImage.getDrawable()).getBitmap();
        Canvas canvas = new Canvas();
        canvas.setBitmap(mergedBitmap);
        canvas.drawBitmap(blurBitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, null);
        return mergedBitmap;
    }

    /**
     * Switches the bottom layer: imageMode 1 shows the blurred copy, 2 shows the original, and any
     * other value returns with nothing changed. Example: after blur strokes, pressing undo bakes
     * those strokes into the mask, so that erasing over the original now removes blur.
     */
    public final void updateImages(int bake, int imageMode) {
        Bitmap blurBitmap;
        Bitmap maskBitmap;
        // First call only, from setupBrush; this path never bakes.
        if (applyPending) {
            applyPending = false;
            if (imageMode != 1) {
                if (imageMode == 2) {
                    blurImage.loadImage(new ImageSource(originalBitmap, 0), true, null);
                    blurImageOverlay.loadImage(new ImageSource(this.maskBitmap, 0), true, null);
                } else {
                    return;
                }
            } else {
                blurImage.loadImage(new ImageSource(blurredBitmap, 0), true, null);
                blurImageOverlay.loadImage(new ImageSource(this.maskBitmap, 0), true, null);
            }
        } else {
            // Nonzero bake: what is on screen (bottom layer plus mask) is baked into a new mask, so
            // earlier strokes survive when the bottom layer is switched or re-blurred.
            if (bake != 0) {
                blurBitmap = ((BitmapDrawable) blurImage.getDrawable()).getBitmap();
                maskBitmap = ((BitmapDrawable) blurImageOverlay.getDrawable()).getBitmap();
                if (compositeBitmap != null) {
                    compositeBitmap = null;
                    System.gc();
                }
                compositeBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas();
                canvas.setBitmap(compositeBitmap);
                canvas.drawBitmap(blurBitmap, 0.0f, 0.0f, null);
                canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, null);
                // The baked composite is fully opaque, so later strokes on the new mask start from
                // exactly what the user saw.
                if (this.maskBitmap != null) {
                    this.maskBitmap = null;
                    System.gc();
                    this.maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                }
                // drawCanvas must point to the new mask, or strokes would land on a bitmap that is
                // no longer displayed.
                drawCanvas = new Canvas();
                drawCanvas.setBitmap(this.maskBitmap);
                drawCanvas.drawBitmap(compositeBitmap, 0.0f, 0.0f, null);
            }

            if (imageMode != 1) {
                if (imageMode != 2) {
                    return;
                }
                blurImage.setImageBitmap(originalBitmap);
                blurImageOverlay.setImageBitmap(this.maskBitmap);
                // The touch listener is set again each time the overlay bitmap is replaced.
                blurImageOverlay.setOnTouchListener(this);
                return;
            }
            blurImage.setImageBitmap(blurredBitmap);
            blurImageOverlay.setImageBitmap(this.maskBitmap);
            blurImageOverlay.setOnTouchListener(this);
        }
    }

    /**
     * Builds the eraser brush and the first mask, then shows the blurred copy below that mask.
     * DST_IN with a paint alpha of 0 clears the mask where the stroke falls. The blur mask filter
     * with radius 15 softens the stroke edges, so the blur fades in instead of ending at a hard
     * line.
     */
    public final void setupBrush() {
        brushPaint = new Paint();
        brushPaint.setAlpha(0);
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        brushPaint.setAntiAlias(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(brushSize);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
        brushPaint.setFilterBitmap(false);
        brushPath = new Path();
        // The mask starts as a full copy of the original, so the screen looks unedited until the
        // first stroke.
        maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas();
        drawCanvas.setBitmap(maskBitmap);
        drawCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        applyPending = true;
        updateImages(defaultMode, 1);
    }

    /**
     * Puts every option icon and label back to the default colour, then colours only the chosen
     * pair with the accent colour.
     */
    public final void highlightOption(ImageView imageView, TextView textView) {
        blurIcon.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        undoImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        zoomImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        resetImage.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        zoomText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        undoText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        blurText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        resetText.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        // The values 0 and 8 are View.VISIBLE and View.GONE, so an open options panel is closed
        // before the exit dialog is offered.
        if (blurOptionsLayout.getVisibility() == 0) {
            blurOptionsLayout.setVisibility(8);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("HoldUp! Are You Sure ?");
            builder.setMessage("Do You Want To EXIT Without Saving Your WORK ?");
            builder.setPositiveButton("I'm Sure", new DialogClickListener(this, 8));
            builder.setNegativeButton("Cancel", new dialogs.DialogClickListener(10));
            // BadTokenException is thrown if the window can no longer show a dialog; the dialog is
            // then skipped.
            try {
                builder.show();
            } catch (WindowManager.BadTokenException unused) {
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blurLayout:
                if (!blurHintShown) {
                    Toast.makeText(getApplicationContext(), "Drag your finger on image to do Apply Blur.", 1).show();
                    blurHintShown = true;
                }
                highlightOption(blurIcon, blurText);
                zoomMode = false;
                intensityOptionLayout.setVisibility(View.VISIBLE);
                blurOptionsLayout.setVisibility(View.VISIBLE);
                // Bakes the current strokes and puts the blurred copy back underneath, so new
                // strokes reveal blur.
                updateImages(1, 1);
                return;

            case R.id.done:
                new DoneTask(this).execute();
                return;

            case R.id.main_cancel:
                onBackPressed();
                return;

            case R.id.main_save:
                new SaveTask(this).execute();
                return;

            case R.id.undoLayout:
                if (!undoHintShown) {
                    Toast.makeText(getApplicationContext(), "Drag your finger on image to do remove Blur.", 1).show();
                    undoHintShown = true;
                }
                highlightOption(undoImage, undoText);
                zoomMode = false;
                // The original goes underneath, so strokes erase blur that was baked into the
                // mask.
                updateImages(1, 2);
                // The value 4 is View.INVISIBLE: the intensity bar is hidden but keeps its space,
                // since intensity does not apply to undo.
                intensityOptionLayout.setVisibility(4);
                blurOptionsLayout.setVisibility(View.VISIBLE);
                return;

            case R.id.shareLayout:
                if (!shareInProgress) {
                    shareInProgress = true;
                    // The flag is set before the delayed task is posted, so repeated taps in that
                    // second are ignored.
                    view.postDelayed(new ScreenDelayedTask(this, 25), 1000);
                    // The merged bitmap goes through the same static field that onCreate reads on
                    // entry.
                    AppConfig.sharedBitmap = createMergedBitmap();
                    return;
                }
                return;

            case R.id.resetLayout:
                highlightOption(resetImage, resetText);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("Reset Alert !");
                builder.setMessage("It Will Clear Your All Editing From The Image.");
                // The dialog's buttons are handled by listeners; the bake below runs straight
                // away, whatever the user picks.
                builder.setPositiveButton("Do It", new ResetClickListener(1, this, builder));
                builder.setNegativeButton("Cancel", new CancelClickListener(builder, 1));
                builder.show();
                updateImages(1, 1);
                return;

            case R.id.zoomLayout:
                highlightOption(zoomImage, zoomText);
                if (!zoomMode) {
                    zoomMode = true;
                    return;
                }
                return;

            default:
                return;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.blur_seekbar) {
            blurProgress = progress;
        } else if (id == R.id.brushsize_seekbar) {
            // Example: progress 0 gives a 20-pixel stroke and the maximum of 70 gives 90.
            brushSize = progress + 20;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume follows onCreate; later ones hide the progress bar left visible while
        // another task or screen ran.
        if (!firstResume) {
            View view = progressBarLayout;
            if (view != null) {
                view.setVisibility(8);
            }
        } else {
            firstResume = false;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Only the intensity bar re-blurs, and only once the finger lifts, so dragging does not
        // blur each step.
        if (seekBar.getId() == R.id.blur_seekbar) {
            if (blurProgress == 0) {
                blurProgress = 1;
            }
            if (originalBitmap != null) {
                // The blur always starts from originalBitmap, so intensity is not cumulative; the
                // copy gives a mutable ARGB_8888 bitmap.
                blurredBitmap = blurHelper.blurBitmap(originalBitmap, blurProgress)
                        .copy(Bitmap.Config.ARGB_8888, true);
                // Baking first keeps earlier strokes at the intensity they had when they were
                // drawn.
                updateImages(1, 1);
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Both layers are switched to matrix scaling so that their image matrices describe the
        // same pan and zoom.
        ImageViewTouchAndDraw imageViewTouchAndDraw = (ImageViewTouchAndDraw) view;
        imageViewTouchAndDraw.setScaleType(ImageView.ScaleType.MATRIX);
        blurImage.setScaleType(ImageView.ScaleType.MATRIX);
        if (!zoomMode) {
            // Map touch coordinates from view space into bitmap space for drawing
            float[] imageValues = new float[9];
            Matrix drawMatrix = new Matrix();
            Matrix imageMatrix = new Matrix(imageViewTouchAndDraw.getImageMatrix());
            drawMatrix.reset();
            imageMatrix.getValues(imageValues);
            imageMatrix.invert(imageMatrix);
            float[] inverseValues = new float[9];
            imageMatrix.getValues(inverseValues);
            // Translating and then scaling by the inverse scale maps a view point to a bitmap
            // point. With a translation of (40, 100) and a scale of 2, a touch at (140, 300)
            // becomes (100, 200) and then (50, 100). Stroke width is scaled too, so a 50-pixel
            // brush covers 25 bitmap pixels.
            drawMatrix.postTranslate(-imageValues[Matrix.MTRANS_X], -imageValues[Matrix.MTRANS_Y]);
            drawMatrix.postScale(inverseValues[Matrix.MSCALE_X], inverseValues[Matrix.MSCALE_Y]);
            drawCanvas.setMatrix(drawMatrix);

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    // Down only starts a new path; a tap without movement leaves the mask
                    // unchanged.
                    brushPath.reset();
                    brushPath.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    brushPaint.setStrokeWidth((float) brushSize);
                    break;

                case MotionEvent.ACTION_MOVE:
                    float x2 = motionEvent.getX();
                    float y2 = motionEvent.getY();
                    float dx = Math.abs(x2 - lastX);
                    float dy = Math.abs(y2 - lastY);
                    // Moves of less than one pixel on both axes are ignored, which keeps lastX and
                    // lastY as the anchor.
                    if (dx >= 1.0f || dy >= 1.0f) {
                        // Each segment runs from the previous midpoint to the midpoint of the last
                        // and current points, with the last point as control, so the joined
                        // segments form a smooth curve.
                        brushPath.quadTo(lastX, lastY, (lastX + x2) / 2.0f, (lastY + y2) / 2.0f);
                        drawCanvas.drawPath(brushPath, brushPaint);
                        // The path is drawn and reset for each segment, so only the new piece is
                        // composited and already erased pixels are not drawn again.
                        brushPath.reset();
                        brushPath.moveTo((lastX + x2) / 2.0f, (lastY + y2) / 2.0f);
                        lastX = x2;
                        lastY = y2;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    brushPath.reset();
                    break;

                default:
                    break;
            }
            // Setting the bitmap again makes the view show the mask as just changed.
            imageViewTouchAndDraw.setImageBitmap(maskBitmap);
            return true;
        }
        try {
            ImageViewTouchAndDraw bottomLayer = (ImageViewTouchAndDraw) blurImage;
            DrawMode drawMode = DrawMode.IMAGE;
            // In zoom mode both views get the same event, so they pan and zoom together and the
            // mask stays aligned with the bottom layer.
            bottomLayer.setDrawMode(drawMode);
            ((ImageViewTouchAndDraw) blurImageOverlay).setDrawMode(drawMode);
            blurImage.onTouchEvent(motionEvent);
            return imageViewTouchAndDraw.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException unused) {
            // An IllegalArgumentException while the views handle the event makes the touch count
            // as not consumed.
            return false;
        }
    }
}
