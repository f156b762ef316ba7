// Stands in for Glide's CustomTarget: a target of a fixed size that the app subclasses.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/**
 * A bitmap larger than width x height is scaled down to fit inside it, keeping its aspect.
 * Subclasses implement onResourceReady; onLoadFailed does nothing unless overridden.
 */
public abstract class CustomTarget<R> implements Target<R> {
    private final int width;
    private final int height;

    public CustomTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
