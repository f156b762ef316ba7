// Stands in for Glide's request options (the base of the request builder and its static factories).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Options that tune caching only. The loader keeps no memory or disk cache, so they are accepted
 * and change nothing.
 */
public class RequestOptions {
    public static RequestOptions skipMemoryCacheOf(boolean skip) {
        return new RequestOptions();
    }

    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new RequestOptions().diskCacheStrategy(strategy);
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }
}
