package helpers;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import photo.editor.multiplephotoblender.activities.FaceActivity;

/**
 * Once the photo frame's picture is laid out, its frame layout (picture and sticker layer) takes
 * exactly the size the picture shows at, centred, so the stickers lie on the picture and the
 * layout can be captured.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final FaceActivity activity;

    /** halfWidth (half the screen's width) is not needed for the size. */
    public LayoutListener(FaceActivity activity, int halfWidth) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Drawable picture = activity.mainImage.getDrawable();
        int width = activity.mainImage.getWidth();
        int height = activity.mainImage.getHeight();
        if (picture == null || width == 0 || height == 0) {
            return;
        }
        activity.mainImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float scale = Math.min((float) width / picture.getIntrinsicWidth(), (float) height / picture.getIntrinsicHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Math.round(picture.getIntrinsicWidth() * scale), Math.round(picture.getIntrinsicHeight() * scale));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.mainFrameLayout.setLayoutParams(params);
    }
}
