// Stands in for Glide's request options (the base of the request builder and its static factories).
package requests;

import z.s_2;

/**
 * Options that tune caching only. The loader keeps no memory or disk cache, so they are accepted
 * and change nothing.
 */
public class LoadOptions {
    public static LoadOptions skipMemoryCache() {
        return new LoadOptions();
    }

    public static LoadOptions diskCache(s_2 strategy) {
        return new LoadOptions().f(strategy);
    }

    /** Disk cache strategy. */
    public LoadOptions f(s_2 strategy) {
        return this;
    }
}
