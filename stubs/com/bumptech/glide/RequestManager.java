// Stands in for Glide's RequestManager: starts the requests of one activity.
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Got from Glide.with(activity). A load that ends after the activity is destroyed is dropped. */
public class RequestManager {
    final Glide loader;
    final Activity activity;

    RequestManager(Glide loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    /** A request for a Bitmap; its model is given with load(...). */
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(this, Bitmap.class);
    }

    /** A request for a Drawable of the given bitmap. */
    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return new RequestBuilder<>(this, Drawable.class).load(bitmap);
    }

    /** A request for the given drawable, as it is. */
    public RequestBuilder<Drawable> load(Drawable drawable) {
        return new RequestBuilder<>(this, Drawable.class).load(drawable);
    }

    /** A request for a Drawable of the image at path (see RequestBuilder.load for the forms a path takes). */
    public RequestBuilder<Drawable> load(String path) {
        return new RequestBuilder<>(this, Drawable.class).load(path);
    }
}
