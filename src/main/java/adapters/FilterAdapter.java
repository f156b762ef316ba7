/*
 * Shows filter thumbnails through ImageListAdapter and forwards the tapped position to the
 * activity, which must implement AdCallback.
 */
package adapters;

import android.app.Activity;

import java.util.ArrayList;

import callbacks.AdCallback;
import models.FilterItem;

/** The strip of colour filters; position 0 is none. */
public class FilterAdapter extends ImageListAdapter {
    /**
     * Static and starting at 0, so the first entry is marked until a tap.
     */
    public static int selectedPosition;

    public FilterAdapter(Activity activity, ArrayList list) {
        super(activity, list);
    }

    @Override
    String image(int position) {
        return ((FilterItem) items.get(position)).thumb;
    }

    @Override
    boolean isSelected(int position) {
        return position == selectedPosition;
    }

    @Override
    void onPick(int position) {
        // There is no notifyDataSetChanged here, so the mark moves only when the list is rebound
        // elsewhere.
        selectedPosition = position;
        ((AdCallback) activity).onFilterSelected(position);
    }
}
