package eraser;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.ArrayList;

import photo.editor.multiplephotoblender.MagicEraser.EraserActivity;

/**
 * Shows the eraser's picture, at one view pixel per picture pixel, and edits it by touch in the
 * mode set: 1 erase and 4 restore (a round brush of the radius set), 2 auto (on lifting the
 * finger, clears the region of like colours, within the threshold, joined to the point), 3 lasso
 * (draws a closed path, then applyLassoCut clears inside or outside it); 0 edits nothing and
 * leaves the touches to the canvas. The point edited is offset pixels above the finger. Each
 * stroke, region or cut is one step that undo takes back and redo puts again.
 */
public class EraserView extends View {
    private static final int MAX_STEPS = 8;

    private final EraserActivity activity;
    private final Bitmap original;
    private Bitmap picture;
    private Canvas canvas;
    private final ArrayList<Bitmap> undoSteps = new ArrayList<>();
    private final ArrayList<Bitmap> redoSteps = new ArrayList<>();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean editing;
    private int mode;
    private int offset;
    private int radius = 1;
    private int threshold;
    private boolean touching;
    private float lastX;
    private float lastY;
    private Path lasso;
    private boolean lassoClosed;

    public EraserView(EraserActivity activity, Bitmap bitmap) {
        super(activity);
        this.activity = activity;
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        picture = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(picture);
        for (Paint paint : new Paint[] {erasePaint, restorePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        restorePaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.RED);
    }

    public void setEditingEnabled(boolean enabled) {
        editing = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
        lasso = null;
        touching = false;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = Math.max(1, radius);
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** The picture as edited, clear where it was erased. */
    public Bitmap getResultBitmap() {
        return picture.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void undo() {
        step(undoSteps, redoSteps);
    }

    public void redo() {
        step(redoSteps, undoSteps);
    }

    private void step(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (from.isEmpty()) {
            return;
        }
        to.add(picture);
        picture = from.remove(from.size() - 1);
        canvas = new Canvas(picture);
        invalidate();
    }

    /** Keeps the picture as it is before a new step; a new step drops the steps undone. */
    private void beginStep() {
        undoSteps.add(picture.copy(Bitmap.Config.ARGB_8888, true));
        if (undoSteps.size() > MAX_STEPS) {
            undoSteps.remove(0);
        }
        redoSteps.clear();
        activity.hasChanges = true;
    }

    /** Clears the closed lasso's inside (true) or outside (false). */
    public void applyLassoCut(boolean inside) {
        if (lasso == null || !lassoClosed) {
            return;
        }
        beginStep();
        Path path = new Path(lasso);
        path.setFillType(inside ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, cutPaint);
        lasso = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editing || mode == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY() - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (mode == 1 || mode == 4) {
                    beginStep();
                    brush(x, y, x, y);
                } else if (mode == 3) {
                    lasso = new Path();
                    lasso.moveTo(x, y);
                    lassoClosed = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1 || mode == 4) {
                    brush(lastX, lastY, x, y);
                } else if (mode == 3 && lasso != null) {
                    lasso.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (mode == 2) {
                    clearRegion((int) x, (int) y);
                } else if (mode == 3 && lasso != null) {
                    lasso.close();
                    lassoClosed = true;
                    blink(activity.insideCutText);
                    blink(activity.outsideCutText);
                }
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void brush(float fromX, float fromY, float toX, float toY) {
        Paint paint = mode == 1 ? erasePaint : restorePaint;
        paint.setStrokeWidth(2 * radius);
        canvas.drawLine(fromX, fromY, toX, toY, paint);
    }

    /** Clears the pixels joined to (x, y) whose colour differs from its colour by at most threshold in each channel. */
    private void clearRegion(int x, int y) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        if (x < 0 || y < 0 || x >= w || y >= h || Color.alpha(picture.getPixel(x, y)) == 0) {
            return;
        }
        beginStep();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        int seed = pixels[y * w + x];
        int[] stack = new int[w * h];
        int size = 0;
        stack[size++] = y * w + x;
        pixels[y * w + x] = 0;
        while (size > 0) {
            int i = stack[--size];
            int px = i % w;
            int py = i / w;
            int[] next = {px > 0 ? i - 1 : -1, px < w - 1 ? i + 1 : -1, py > 0 ? i - w : -1, py < h - 1 ? i + w : -1};
            for (int n : next) {
                if (n >= 0 && alike(pixels[n], seed)) {
                    pixels[n] = 0;
                    stack[size++] = n;
                }
            }
        }
        picture.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private boolean alike(int pixel, int seed) {
        return Color.alpha(pixel) != 0
                && Math.abs(Color.red(pixel) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(pixel) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(pixel) - Color.blue(seed)) <= threshold;
    }

    /** Draws attention to a lasso choice until one is made. */
    private static void blink(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas screen) {
        screen.drawBitmap(picture, 0, 0, null);
        if (lasso != null) {
            screen.drawPath(lasso, linePaint);
        }
        if (touching && mode != 3) {
            screen.drawCircle(lastX, lastY, mode == 2 ? 10 : radius, linePaint);
        }
    }
}
