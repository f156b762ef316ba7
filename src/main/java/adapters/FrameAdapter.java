/*
 * Lists frame images by asset path through ImageListAdapter. A tap marks the frame, loads it into
 * the activity's frameIV view and makes that view visible.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;

import java.util.List;

import photo.editor.multi.photo.blender.editor.R;

/** The photo frame's frames (asset paths); the tapped one is laid over the photo in frameIV. */
public class FrameAdapter extends ImageListAdapter {
    /**
     * Belongs to this instance and starts at -1, so nothing is marked at first.
     */
    private int selectedPosition = -1;

    public FrameAdapter(Activity activity, List<String> frames) {
        super(activity, frames);
    }

    @Override
    String image(int position) {
        return (String) items.get(position);
    }

    @Override
    boolean isSelected(int position) {
        return position == selectedPosition;
    }

    @Override
    void onPick(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        ImageView frame = activity.findViewById(R.id.frameIV);
        // The asset prefix is always added here, unlike in the thumbnail binding, which leaves
        // paths starting with / or http unchanged.
        Glide.with(activity).load("file:///android_asset/" + items.get(position)).into(frame);
        frame.setVisibility(View.VISIBLE);
    }
}
