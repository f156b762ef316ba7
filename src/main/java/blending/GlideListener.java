package blending;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import adapters.BackgroundAdapter;
import photo.editor.multiplephotoblender.Blender.BlenderActivity;

/**
 * Watches the load of a downloaded background (strip position index): when it arrives, that
 * position becomes the selection; when it fails, the strip is free for another tap. The image
 * itself goes on to the background view either way.
 */
public class GlideListener implements RequestListener<Drawable> {
    private final BlenderActivity activity;
    private final int index;

    public GlideListener(BlenderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.isLoading = false;
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Could not load this background", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        activity.selectedIndex = index;
        BackgroundAdapter.selectedPosition = index;
        activity.isLoading = false;
        activity.backgroundAdapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
        BlenderActivity.scrollToNextItem(activity);
        return false;
    }
}
