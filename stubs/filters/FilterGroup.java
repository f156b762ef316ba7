// Stands in for the GPU filter library's filter group: its filters run one after another.
package filters;

import java.util.ArrayList;

import common.EmptyFilter;

public class FilterGroup extends EmptyFilter {
    private final ArrayList<EmptyFilter> filters = new ArrayList<>();

    /** Adds a filter after the others; a null filter is left out. */
    public void addFilter(EmptyFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (EmptyFilter filter : filters) {
            filter.apply(pixels, width, height);
        }
    }
}
