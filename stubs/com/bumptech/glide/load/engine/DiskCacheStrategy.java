// Stands in for Glide's disk cache strategy.
package com.bumptech.glide.load.engine;

/** The loader keeps no disk cache, so the strategy a request names changes nothing. */
public final class DiskCacheStrategy {
    /** Cache everything. */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
    /** Cache nothing. */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
