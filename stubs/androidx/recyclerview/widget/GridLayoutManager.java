// Stands in for androidx.recyclerview.widget.GridLayoutManager: lays the items of a RecyclerView
// out in spanCount equal cells across the scroll direction, filling each row (VERTICAL) or column
// (HORIZONTAL) in turn.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    @Override
    int layoutSpanCount() {
        return spanCount;
    }
}
