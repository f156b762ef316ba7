// Stands in for Glide's cross-fade transition options for drawables.
package com.bumptech.glide.load.resource.drawable;

/** Passed to the request builder's transition(...): the image fades in over the one shown before. */
public class DrawableTransitionOptions {
    public final int duration;

    private DrawableTransitionOptions(int duration) {
        this.duration = duration;
    }

    /** The cross-fade, 300 ms. */
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions(300);
    }
}
