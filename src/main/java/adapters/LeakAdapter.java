/*
 * Shows light-effect thumbnails through ImageListAdapter and passes the tapped position to the
 * activity, which must implement AdCallback.
 */
package adapters;

import android.app.Activity;

import java.util.ArrayList;

import callbacks.AdCallback;
import models.LeakItem;

/** The strip of light effects; a bundled effect shows itself, position 0 is none. */
public class LeakAdapter extends ImageListAdapter {
    /**
     * Static and starting at 0, so the first entry is marked until a tap.
     */
    public static int selectedPosition;

    public LeakAdapter(Activity activity, ArrayList list) {
        super(activity, list);
    }

    @Override
    String image(int position) {
        LeakItem item = (LeakItem) items.get(position);
        // An item with no thumb falls back to its link; the base class loads a link starting with
        // http as it is.
        return item.thumb != null ? item.thumb : item.link;
    }

    @Override
    boolean isSelected(int position) {
        return position == selectedPosition;
    }

    @Override
    void onPick(int position) {
        selectedPosition = position;
        ((AdCallback) activity).onLeakSelected(position);
    }
}
