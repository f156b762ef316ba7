package touch;

import android.view.MotionEvent;
import android.view.View;

import blending.BlenderListener;

/**
 * Moves the view it is set on: one finger drags it, two fingers scale it (never below minScale)
 * and, while rotationEnabled is set, turn it. It works on the view's own translation, scale and
 * rotation and on screen positions, so a new listener takes the view on as it is. Made with a
 * BlenderListener (the blender's photo layers), a touch first reports the view to it; made with a
 * code (2: the eraser's canvas), it only moves the view.
 */
public class CanvasTouchListener implements View.OnTouchListener {
    public boolean rotationEnabled;
    public float minScale = 1f;

    private final BlenderListener listener;
    private float lastX;
    private float lastY;
    private float startSpan;
    private float startAngle;
    private float startScale;
    private float startRotation;

    public CanvasTouchListener(BlenderListener listener) {
        this.listener = listener;
    }

    public CanvasTouchListener(int code) {
        this.listener = null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onLayerSelected(view);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startAngle = angle(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpan > 0) {
                        float scale = Math.max(minScale, startScale * span(event) / startSpan);
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    if (rotationEnabled) {
                        view.setRotation(startRotation + angle(event) - startAngle);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // the finger that stays goes on dragging from where it is
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getRawX(stays);
                lastY = event.getRawY(stays);
                break;
            }
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getRawX(0) - event.getRawX(1), event.getRawY(0) - event.getRawY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getRawY(1) - event.getRawY(0), event.getRawX(1) - event.getRawX(0)));
    }
}
