// Stands in for the zoomable image view library (ImageViewTouch): an ImageView that shows its
// bitmap fitted and centred, zoomed by two fingers and panned by one.
package touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The shown matrix is the fit of the bitmap in the view followed by the user's zoom and pan, made
 * of scale and translation only. The zoom stays between 1 and 4 times the fit; a picture smaller
 * than the view is kept centred, a larger one covers the view.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix fit = new Matrix();
    private final Matrix user = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = zoom();
                float factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor())) / zoom;
                user.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                show();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                user.postTranslate(-distanceX, -distanceY);
                show();
                return true;
            }
        });
    }

    /** Shows the bitmap; reset drops the zoom and pan, initialMatrix (or null) sets them. */
    public void loadImage(ImageSource source, boolean reset, Matrix initialMatrix) {
        super.setImageBitmap(source.getBitmap());
        if (reset) {
            user.reset();
        }
        if (initialMatrix != null) {
            user.set(initialMatrix);
        }
        show();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private float zoom() {
        float[] values = new float[9];
        user.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the bitmap, keeps the user's matrix in bounds and shows the two; waits for a size. */
    private void show() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float scale = Math.min(getWidth() / width, getHeight() / height);
        fit.setScale(scale, scale);
        fit.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        Matrix shown = new Matrix(fit);
        shown.postConcat(user);
        RectF rect = new RectF(0, 0, width, height);
        shown.mapRect(rect);
        user.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        shown.set(fit);
        shown.postConcat(user);
        setImageMatrix(shown);
    }

    /** The move that centres a span smaller than the view, or closes a gap at either edge. */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - end - start) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
