/*
 * Only code 2 does anything: it shows the photo editor's original-photo preview while a finger is
 * down and hides it on release or cancel.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import photo.editor.multiplephotoblender.activities.ProPhotoEditing;

/** Touches of a screen's views, chosen by code; 2: the photo editor shows the original photo while held. */
public class TouchHandler implements View.OnTouchListener {
    private final ProPhotoEditing activity;
    private final int code;

    public TouchHandler(ProPhotoEditing activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves other codes' events to the view's own handling.
        if (code != 2) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.viewBinding.originalPreview.setVisibility(View.VISIBLE);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activity.viewBinding.originalPreview.setVisibility(View.INVISIBLE);
        }
        // Consuming the down event is what makes the view receive the later up event.
        return true;
    }
}
