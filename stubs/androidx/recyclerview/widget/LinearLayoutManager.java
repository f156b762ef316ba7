// Stands in for androidx.recyclerview.widget.LinearLayoutManager: lays the items of a
// RecyclerView out in one scrolling row (HORIZONTAL) or column (VERTICAL), and reports which
// positions show at the current scroll offset. reverseLayout is accepted; items always run from
// the start (every caller passes false).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    int layoutOrientation() {
        return orientation;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }

    private int findVisible(boolean first, boolean completely) {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.findVisibleItemPosition(first, completely);
    }
}
