// Stands in for androidx.recyclerview.widget.LinearSmoothScroller: a SmoothScroller that moves the
// list the least that shows the whole target item.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public LinearSmoothScroller(Context context) {
    }
}
