/*
 * Lists collage pictures as blurred backgrounds through ImageListAdapter. The selection is kept in
 * the shared ColorSelectionState, and the position is handed to the activity, which must be a
 * CollageMakerActivity.
 */
package adapters;

import android.app.Activity;

import java.util.List;

import photo.editor.multiplephotoblender.CollageMaker.CollageMakerActivity;

/** The collage's own pictures, offered as blurred backgrounds; ColorSelectionState marks the tapped one. */
public class BlurBackgroundAdapter extends ImageListAdapter {

    public BlurBackgroundAdapter(Activity activity, List<?> paths) {
        super(activity, paths);
    }

    @Override
    String image(int position) {
        // Any element type is turned into its string form, so the list need not hold Strings.
        return String.valueOf(items.get(position));
    }

    @Override
    boolean isSelected(int position) {
        // Reads the shared static field, so the mark follows whatever last wrote it.
        return position == ColorSelectionState.selectedPosition;
    }

    @Override
    void onPick(int position) {
        ColorSelectionState.selectedPosition = position;
        notifyDataSetChanged();
        ((CollageMakerActivity) activity).onBlurSelected(position);
    }
}
