package helpers;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import photo.editor.multiplephotoblender.myimageview.CustomImageView;

/**
 * Once the photo editor's preview has sized itself to the photo, the preview container (with the
 * sticker layer) takes exactly that size, centred, so the stickers lie on the photo and the
 * container can be captured.
 */
public class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ProPhotoEditing activity;

    public LayoutCallback(ProPhotoEditing activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        CustomImageView image = activity.viewBinding.editorImage;
        if (image.getWidth() == 0 || image.getHeight() == 0) {
            return;
        }
        image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(image.getWidth(), image.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.viewBinding.previewContainer.setLayoutParams(params);
    }
}
