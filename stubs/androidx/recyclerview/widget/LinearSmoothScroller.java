// Stands in for androidx.recyclerview.widget.LinearSmoothScroller: a SmoothScroller whose snap
// (where the target item ends up) and speed a subclass may tune. SNAP_TO_ANY, the default, moves
// the list the least that shows the whole item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;
    static final float MILLISECONDS_PER_INCH = 25f;

    public LinearSmoothScroller(Context context) {
    }

    // Milliseconds the scroll takes per pixel.
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    protected int getHorizontalSnapPreference() {
        return SNAP_TO_ANY;
    }

    protected int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }

    @Override
    int snapPreference(boolean horizontal) {
        return horizontal ? getHorizontalSnapPreference() : getVerticalSnapPreference();
    }

    @Override
    float millisPerPixel(DisplayMetrics displayMetrics) {
        return calculateSpeedPerPixel(displayMetrics);
    }
}
