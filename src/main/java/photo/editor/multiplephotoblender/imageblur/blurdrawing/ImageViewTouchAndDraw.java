package photo.editor.multiplephotoblender.imageblur.blurdrawing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import touchview.DrawMode;
import touchview.TouchImageView;

/**
 * A layer of the blur screen. The screen paints the strokes itself; the view pans and zooms its
 * picture only while its mode is IMAGE.
 */
public class ImageViewTouchAndDraw extends TouchImageView {
    private DrawMode drawMode;

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(DrawMode mode) {
        drawMode = mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drawMode != DrawMode.IMAGE || super.onTouchEvent(event);
    }
}
