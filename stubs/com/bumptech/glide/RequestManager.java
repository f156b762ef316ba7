// Stands in for Glide's RequestManager: starts the requests of one activity.
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Got from b.b(context).g(activity). A load that ends after the activity is destroyed is dropped. */
public class RequestManager {
    final b loader;
    final Activity activity;

    RequestManager(b loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    /** A request for a Bitmap; its model is given with J(...). */
    public q_2<Bitmap> i() {
        return new q_2<>(this, Bitmap.class);
    }

    /** A request for a Drawable of the given bitmap. */
    public q_2<Drawable> k(Bitmap bitmap) {
        return new q_2<>(this, Drawable.class).J(bitmap);
    }

    /** A request for the given drawable, as it is. */
    public q_2<Drawable> l(Drawable drawable) {
        return new q_2<>(this, Drawable.class).J(drawable);
    }

    /** A request for a Drawable of the image at path (see q_2.J for the forms a path takes). */
    public q_2<Drawable> m(String path) {
        return new q_2<>(this, Drawable.class).J(path);
    }
}
