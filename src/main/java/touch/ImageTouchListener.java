/*
 * Drags the view it is attached to with one finger and pinch-scales it with two. Each event is
 * first mapped into the parent's coordinates. Down and pointer-up events set the drag anchor, a
 * second finger sets the pinch baseline, and move events apply either the drag or the scale.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/** Drags the touched view with one finger and scales it with two. */
public class ImageTouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    private float startDistance, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // the event in the parent's coordinates, which stay still while the view moves
        MotionEvent e = MotionEvent.obtain(event);
        // The view's matrix maps its local points into the parent's space, so moving the view does
        // not shift the next reading and make the drag jitter.
        e.transform(view.getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(e);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Clearing the baseline stops any further scaling until a new second finger lands,
                // so two fingers left from three only drag nothing, and one finger drags.
                startDistance = 0;
                int left = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(left);
                lastY = e.getY(left);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1 && startDistance > 0) {
                    // The scale is relative to the start of the pinch and has no lower bound: a
                    // start scale of 1 and a distance going from 200 to 300 gives 1.5.
                    float scale = startScale * distance(e) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (e.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
        }
        // The copy from obtain is recycled on every path, since no case returns early.
        e.recycle();
        return true;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }
}
