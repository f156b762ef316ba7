/*
 * One listener per blender button, each switching on its code. Done and save both go through
 * render, which draws the whole composing area into a bitmap and crops it to the background view's
 * bounds. Done hands that bitmap to the photo editor through AppConfig.sharedBitmap, and save
 * writes it with BitmapUtils. The panel codes choose which of the two panels shows inside
 * mainOptionLayout. The layer codes act on activity.selectedItem, whose view is found in
 * stickerFrame by its id.
 */
package blending;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.io.File;

import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.Blender.BlenderActivity;
import photo.editor.multiplephotoblender.activities.ProPhotoEditing;
import utils.BitmapUtils;

/**
 * The blender's buttons, chosen by code: 0 done, 1 save, 2 back, 3 add a photo, 4 a background
 * from the gallery, 5 the blend panel, 6 the background strip, 7 close the panel, 8 duplicate and
 * 9 delete the selected layer.
 */
public class BlenderClickListener implements View.OnClickListener {
    private final BlenderActivity activity;
    private final int code;

    public BlenderClickListener(BlenderActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                // The bitmap travels in a static field, not in the intent, so it must be set
                // before the launch.
                AppConfig.sharedBitmap = render();
                activity.shareLauncher.launch(new Intent(activity, ProPhotoEditing.class));
                break;
            case 1: {
                File file = BitmapUtils.saveImage(activity, render(), "Blender_");
                // A null file from saveImage is reported as a failure.
                Toast.makeText(activity, file != null ? "Saved to " + file.getPath() : "Could not save the picture", Toast.LENGTH_SHORT).show();
                break;
            }
            case 2:
                activity.onBackPressed();
                break;
            case 3:
                activity.pickImageLauncher.launch(new Intent(Intent.ACTION_PICK).setType("image/*"));
                break;
            case 4:
                // This is the same gallery pick as code 3, but its result goes to cropLauncher
                // instead of pickImageLauncher.
                activity.cropLauncher.launch(new Intent(Intent.ACTION_PICK).setType("image/*"));
                break;
            case 5:
                // The blend panel needs a selected layer; without one, only a toast is shown.
                if (activity.selectedItem == null) {
                    Toast.makeText(activity, "Add a photo first", Toast.LENGTH_SHORT).show();
                    break;
                }
                openPanel("Blend", activity.imageAlphaLayout, activity.backgroundLayout);
                activity.updateSelectionStatus();
                break;
            case 6:
                openPanel("Backgrounds", activity.backgroundLayout, activity.imageAlphaLayout);
                break;
            case 7:
                closePanel();
                break;
            case 8:
                if (activity.selectedItem != null) {
                    duplicate(activity.selectedItem);
                }
                break;
            case 9:
                if (activity.selectedItem != null) {
                    delete(activity.selectedItem);
                }
                break;
        }
    }

    /**
     * Sets the title, shows one panel and hides the other so that only one sits in
     * mainOptionLayout, then slides the container up.
     */
    private void openPanel(String title, View shown, View hidden) {
        activity.optionText.setText(title);
        shown.setVisibility(View.VISIBLE);
        hidden.setVisibility(View.GONE);
        activity.mainOptionLayout.setVisibility(View.VISIBLE);
        activity.mainOptionLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up));
    }

    /**
     * Hides both panels as well as their container, so the next open starts from a known state.
     */
    private void closePanel() {
        activity.imageAlphaLayout.setVisibility(View.GONE);
        activity.backgroundLayout.setVisibility(View.GONE);
        activity.mainOptionLayout.setVisibility(View.GONE);
    }

    /** The picture as composed: the background area with the layers over it. */
    private Bitmap render() {
        View area = activity.saveMainLayout;
        // The area must be laid out first, because a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(bitmap));
        View background = activity.mainLayout;
        // getLeft and getTop are relative to mainLayout's parent, and the crop must fit inside the
        // area. For example, a 900x1200 area with mainLayout at (30, 100) sized 840x1000 yields an
        // 840x1000 bitmap.
        return Bitmap.createBitmap(bitmap, background.getLeft(), background.getTop(), background.getWidth(), background.getHeight());
    }

    /** A new layer with the same photo and blend, a little below and right of the original. */
    private void duplicate(StickerItem source) {
        View original = activity.stickerFrame.findViewById(source.id);
        // The copy is read from selectedItem on the next line, so this relies on addImageSticker
        // selecting the layer it creates.
        activity.addImageSticker(source.bitmap);
        StickerItem copy = activity.selectedItem;
        copy.originalBitmap = source.originalBitmap;
        copy.sideBlur = source.sideBlur;
        copy.alpha = source.alpha;
        View view = activity.stickerFrame.findViewById(copy.id);
        // Converts 20dp to pixels; for example, at density 3 this is 60 px, enough to offset the
        // copy visibly from the original.
        float shift = 20 * activity.getResources().getDisplayMetrics().density;
        view.setTranslationX(original.getTranslationX() + shift);
        view.setTranslationY(original.getTranslationY() + shift);
        view.setScaleX(original.getScaleX());
        view.setScaleY(original.getScaleY());
        view.setRotation(original.getRotation());
        // alpha is kept on a 0–255 scale while the view takes 0–1, so 128 becomes about 0.5.
        view.setAlpha(copy.alpha / 255f);
        activity.updateSelectionStatus();
    }

    /** Removes the layer; the top one left becomes the selection, or the panel closes when none is left. */
    private void delete(StickerItem item) {
        activity.stickerFrame.removeView(activity.stickerFrame.findViewById(item.id));
        int count = activity.stickerFrame.getChildCount();
        // With no layers left there is nothing to select, so the panel closes.
        if (count == 0) {
            activity.selectedItem = null;
            closePanel();
            return;
        }
        // The last child is the one drawn on top, and its tag must hold its StickerItem; for
        // example, with three layers left, index 2 is chosen.
        activity.selectedItem = (StickerItem) activity.stickerFrame.getChildAt(count - 1).getTag();
        activity.updateSelectionStatus();
    }
}
