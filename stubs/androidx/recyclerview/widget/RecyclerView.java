// Stands in for androidx.recyclerview.widget.RecyclerView (with its nested Adapter, ViewHolder,
// LayoutManager and SmoothScroller), without recycling. The adapter makes and binds one
// ViewHolder per position, and every item view is a real child view inside a scroll container
// that follows the layout manager: a HorizontalScrollView or ScrollView holding a LinearLayout,
// whose children are the item views, or for more than one span the rows (vertical) or columns
// (horizontal) of span-count cells. notifyDataSetChanged binds again every position, keeping the
// holders it has; the scroll offset is kept.
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    static final int NO_POSITION = -1;
    // The smooth scroll's speed: milliseconds per inch of the screen.
    private static final float MILLISECONDS_PER_INCH = 25f;

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    // The HorizontalScrollView or ScrollView, and the LinearLayout it scrolls; null without a
    // layout manager.
    private FrameLayout scrollView;
    private LinearLayout content;
    private ValueAnimator scrollAnimator;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // The items are plain child views here, so the size hint changes nothing.
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (scrollView != null) {
            stopScroll();
            removeView(scrollView);
            scrollView = null;
            content = null;
        }
        if (layout != null) {
            layout.recyclerView = this;
            boolean horizontal = layout.layoutOrientation() == HORIZONTAL;
            scrollView = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setVerticalScrollBarEnabled(false);
            content = new LinearLayout(getContext());
            content.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            scrollView.addView(content, horizontal
                    ? new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        populate();
    }

    // Kotlin callers set the layout manager and adapter as properties, which needs the getters.
    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.recyclerViews.add(this);
        }
        holders.clear();
        populate();
    }

    @SuppressWarnings("rawtypes")
    public Adapter getAdapter() {
        return adapter;
    }

    // Makes a holder for every position and binds it, reusing the old holder of a position, and
    // places the item views in the scroll container.
    @SuppressWarnings("unchecked")
    void populate() {
        ArrayList<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        for (ViewHolder holder : old) {
            detach(holder.itemView);
        }
        if (content != null) {
            content.removeAllViews();
        }
        if (content != null && adapter != null) {
            Adapter<ViewHolder> items = (Adapter<ViewHolder>) adapter;
            boolean horizontal = layoutManager.layoutOrientation() == HORIZONTAL;
            int spans = layoutManager.layoutSpanCount();
            int count = items.getItemCount();
            LinearLayout line = null;
            for (int position = 0; position < count; position++) {
                ViewHolder holder = position < old.size() ? old.get(position) : items.onCreateViewHolder(this, 0);
                items.onBindViewHolder(holder, position);
                holders.add(holder);
                if (spans <= 1) {
                    content.addView(holder.itemView);
                    continue;
                }
                if (position % spans == 0) {
                    line = new LinearLayout(getContext());
                    line.setOrientation(horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                    line.setWeightSum(spans);
                    content.addView(line, horizontal
                            ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                            : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                FrameLayout cell = new FrameLayout(getContext());
                cell.addView(holder.itemView);
                line.addView(cell, horizontal
                        ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f)
                        : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private boolean isHorizontal() {
        return layoutManager != null && layoutManager.layoutOrientation() == HORIZONTAL;
    }

    // The first (or last) position whose item view shows at least partly (or wholly) inside the
    // scroll container at its current scroll offset.
    int findVisibleItemPosition(boolean first, boolean completely) {
        if (scrollView == null) {
            return NO_POSITION;
        }
        boolean horizontal = isHorizontal();
        int start = scrollOffset(scrollView) + paddingStart(horizontal);
        int end = start + viewportSize(horizontal);
        int count = holders.size();
        for (int i = 0; i < count; i++) {
            int position = first ? i : count - 1 - i;
            View view = holders.get(position).itemView;
            int viewStart = offsetOf(view, horizontal);
            int viewEnd = viewStart + (horizontal ? view.getWidth() : view.getHeight());
            boolean visible = completely ? viewStart >= start && viewEnd <= end : viewStart < end && viewEnd > start;
            if (visible) {
                return position;
            }
        }
        return NO_POSITION;
    }

    void startSmoothScroll(final SmoothScroller scroller) {
        final int target = scroller.getTargetPosition();
        afterLayout(() -> animateTo(target));
    }

    // Item bounds are known only once a pending layout has run.
    private void afterLayout(Runnable action) {
        if (scrollView != null && scrollView.isLaidOut() && !scrollView.isLayoutRequested()) {
            action.run();
        } else {
            post(action);
        }
    }

    private void animateTo(int target) {
        final FrameLayout view = scrollView;
        if (view == null || target == NO_POSITION) {
            return;
        }
        int to = scrollOffsetFor(target);
        if (to < 0) {
            return;
        }
        stopScroll();
        int from = scrollOffset(view);
        if (to == from) {
            return;
        }
        float millisPerPixel = MILLISECONDS_PER_INCH / getResources().getDisplayMetrics().densityDpi;
        scrollAnimator = ValueAnimator.ofInt(from, to);
        scrollAnimator.setDuration((long) Math.ceil(Math.abs(to - from) * millisPerPixel));
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(animation -> setScrollOffset(view, (Integer) animation.getAnimatedValue()));
        scrollAnimator.start();
    }

    private void stopScroll() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    // The scroll offset that brings the item at position (clamped to the items there are) into
    // view with the least movement. -1 when there is nothing to scroll.
    private int scrollOffsetFor(int position) {
        if (scrollView == null || holders.isEmpty()) {
            return -1;
        }
        boolean horizontal = isHorizontal();
        View view = holders.get(Math.max(0, Math.min(position, holders.size() - 1))).itemView;
        int padding = paddingStart(horizontal);
        int viewport = viewportSize(horizontal);
        int viewStart = offsetOf(view, horizontal) - padding;
        int viewEnd = viewStart + (horizontal ? view.getWidth() : view.getHeight());
        int current = scrollOffset(scrollView);
        int to;
        if (viewStart < current) {
            to = viewStart;
        } else if (viewEnd > current + viewport) {
            to = viewEnd - viewport;
        } else {
            to = current;
        }
        int max = Math.max(0, (horizontal ? content.getWidth() : content.getHeight()) - viewport);
        return Math.max(0, Math.min(to, max));
    }

    private int offsetOf(View view, boolean horizontal) {
        int offset = 0;
        View current = view;
        while (current != null && current != scrollView) {
            offset += horizontal ? current.getLeft() : current.getTop();
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return offset;
    }

    private int scrollOffset(View view) {
        return isHorizontal() ? view.getScrollX() : view.getScrollY();
    }

    private void setScrollOffset(View view, int offset) {
        if (isHorizontal()) {
            view.scrollTo(offset, 0);
        } else {
            view.scrollTo(0, offset);
        }
    }

    private int paddingStart(boolean horizontal) {
        return horizontal ? scrollView.getPaddingLeft() : scrollView.getPaddingTop();
    }

    private int viewportSize(boolean horizontal) {
        return horizontal
                ? scrollView.getWidth() - scrollView.getPaddingLeft() - scrollView.getPaddingRight()
                : scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.populate();
            }
        }

    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    // Says how the items are laid out: LinearLayoutManager and GridLayoutManager.
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        int layoutOrientation() {
            return VERTICAL;
        }

        int layoutSpanCount() {
            return 1;
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (recyclerView != null) {
                recyclerView.startSmoothScroll(smoothScroller);
            }
        }
    }

    // Scrolls the list the least that brings the target position wholly into view.
    public abstract static class SmoothScroller {
        private int targetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        int getTargetPosition() {
            return targetPosition;
        }
    }
}
