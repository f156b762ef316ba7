// Stands in for Glide's RequestBuilder: names the image, then loads it into a target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * A request for a Bitmap or a Drawable (R), got from the RequestManager. The image is decoded to
 * a Bitmap (a Drawable model is used as it is by a Drawable request) and handed to the target on
 * the main thread; a RequestListener given with listener(...) hears of it first. A local image loads at
 * once when the request starts on the main thread; an http(s) one loads on a worker thread and is
 * posted back to the main thread.
 */
public class RequestBuilder<R> extends RequestOptions {
    private static final String ASSET = "file:///android_asset/";

    private final RequestManager manager;
    private final Class<R> resourceClass;
    private Object model;
    private DrawableTransitionOptions transition;
    private RequestListener<R> listener;
    private float sizeMultiplier = 1f;

    RequestBuilder(RequestManager manager, Class<R> resourceClass) {
        this.manager = manager;
        this.resourceClass = resourceClass;
    }

    /**
     * Load: the model is a Bitmap, a Drawable, an Integer resource id or a String: an absolute
     * file path, "file:///android_asset/..." for an asset, a file:// or content:// Uri, or an
     * http(s) URL.
     */
    public RequestBuilder<R> load(Object model) {
        this.model = model;
        return this;
    }

    /** Fits the bitmap inside a sized target without scaling it up, which every load does, so it changes nothing. */
    public RequestBuilder<R> centerInside() {
        return this;
    }

    /** No fade for this load; a sized target is never faded, so it changes nothing. */
    public RequestBuilder<R> dontAnimate() {
        return this;
    }

    /** Disk cache strategy; the loader keeps no disk cache, so it changes nothing. */
    @Override
    public RequestBuilder<R> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** Transition: an image that arrives later than the request started fades in with it. */
    public RequestBuilder<R> transition(DrawableTransitionOptions transition) {
        this.transition = transition;
        return this;
    }

    /** Listener: hears of the result before the target. */
    public RequestBuilder<R> listener(RequestListener<R> listener) {
        this.listener = listener;
        return this;
    }

    /** Size multiplier: the image is loaded at this fraction of its size (e.g. 0.1f for an icon). */
    public RequestBuilder<R> sizeMultiplier(float multiplier) {
        sizeMultiplier = multiplier;
        return this;
    }

    /** Applies options; they tune caching only, so they change nothing. */
    public RequestBuilder<R> apply(RequestOptions options) {
        return this;
    }

    /** Into the target. */
    public Target<R> into(Target<R> target) {
        start(target, target);
        return target;
    }

    /** Into the view: a Bitmap with setImageBitmap, a Drawable with setImageDrawable. */
    public Target<R> into(ImageView view) {
        Target<R> target = new ViewTarget<>(view);
        start(target, view);
        return target;
    }

    private void start(Target<R> target, Object key) {
        DisplayMetrics metrics = manager.activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        boolean fit = target instanceof CustomTarget;
        if (fit) {
            width = ((CustomTarget<R>) target).getWidth();
            height = ((CustomTarget<R>) target).getHeight();
        } else if (target instanceof ViewTarget) {
            ImageView view = ((ViewTarget<R>) target).view;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                width = view.getWidth();
                height = view.getHeight();
            }
        }
        Load load = new Load(target, key, width, height, fit);
        manager.loader.begin(key, load);
        if (!isRemote(model) && Looper.myLooper() == Looper.getMainLooper()) {
            load.fetch();
            load.deliver(false);
        } else {
            manager.loader.workers.execute(load);
        }
    }

    private static boolean isRemote(Object model) {
        return model instanceof String && (((String) model).startsWith("http://") || ((String) model).startsWith("https://"));
    }

    /** One load, with the request as it was when it started. */
    private final class Load implements Runnable {
        private final Target<R> target;
        private final Object key;
        private final Object model = RequestBuilder.this.model;
        private final DrawableTransitionOptions transition = RequestBuilder.this.transition;
        private final RequestListener<R> listener = RequestBuilder.this.listener;
        private final float multiplier = sizeMultiplier;
        private final int width;
        private final int height;
        private final boolean fit;
        private R resource;
        private GlideException error;
        private DataSource dataSource = DataSource.LOCAL;

        Load(Target<R> target, Object key, int width, int height, boolean fit) {
            this.target = target;
            this.key = key;
            this.width = width;
            this.height = height;
            this.fit = fit;
        }

        @Override
        public void run() {
            fetch();
            manager.loader.post(() -> deliver(true));
        }

        void fetch() {
            try {
                resource = resourceClass.cast(decode());
            } catch (GlideException e) {
                error = e;
            } catch (Exception | OutOfMemoryError e) {
                error = new GlideException("Failed to load " + model, e);
            }
        }

        /** On the main thread; late is true when the result comes after the request started. */
        void deliver(boolean late) {
            if (!manager.loader.end(key, this) || manager.activity.isDestroyed()) {
                return;
            }
            if (error != null) {
                if (listener == null || !listener.onLoadFailed(error, model, target, true)) {
                    target.onLoadFailed(null);
                }
                return;
            }
            if (listener == null || !listener.onResourceReady(resource, model, target, dataSource, true)) {
                target.onResourceReady(resource, new Fade(late && transition != null ? transition.duration : 0));
            }
        }

        private Object decode() throws Exception {
            Context context = manager.activity;
            Object m = model;
            if (m == null) {
                throw new GlideException("No model to load", null);
            }
            if (m instanceof Integer) {
                m = context.getDrawable((Integer) m);
            }
            Bitmap bitmap;
            if (m instanceof Drawable) {
                if (resourceClass == Drawable.class) {
                    return m;
                }
                bitmap = m instanceof BitmapDrawable ? ((BitmapDrawable) m).getBitmap() : render((Drawable) m);
            } else if (m instanceof Bitmap) {
                bitmap = (Bitmap) m;
            } else if (m instanceof String) {
                bitmap = decode(open((String) m));
            } else {
                throw new GlideException("Cannot load a " + m.getClass().getName(), null);
            }
            bitmap = scale(bitmap);
            return resourceClass == Bitmap.class ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
        }

        private Source open(String path) throws IOException {
            Context context = manager.activity;
            if (path.startsWith(ASSET)) {
                String name = path.substring(ASSET.length());
                return () -> context.getAssets().open(name);
            }
            if (isRemote(path)) {
                dataSource = DataSource.REMOTE;
                byte[] bytes = download(path);
                return () -> new ByteArrayInputStream(bytes);
            }
            if (path.contains("://")) {
                Uri uri = Uri.parse(path);
                return () -> context.getContentResolver().openInputStream(uri);
            }
            return () -> new FileInputStream(path);
        }

        /** Decodes at the smallest power-of-two sample that keeps the image at least the needed size. */
        private Bitmap decode(Source source) throws Exception {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = source.open()) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new GlideException("Not an image: " + model, null);
            }
            int degrees = rotation(source);
            int needWidth = Math.max(1, Math.round((degrees % 180 == 0 ? width : height) * Math.min(1f, multiplier)));
            int needHeight = Math.max(1, Math.round((degrees % 180 == 0 ? height : width) * Math.min(1f, multiplier)));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / (options.inSampleSize * 2) >= needWidth
                    && bounds.outHeight / (options.inSampleSize * 2) >= needHeight) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = source.open()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new GlideException("Cannot decode " + model, null);
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        }

        /** The multiplier, and for a sized target the fit inside it; never scales up. */
        private Bitmap scale(Bitmap bitmap) {
            float s = multiplier;
            if (fit && width > 0 && height > 0) {
                s = Math.min(s, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
            }
            if (s >= 1f) {
                return bitmap;
            }
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)),
                    Math.max(1, Math.round(bitmap.getHeight() * s)), true);
        }

        /** A drawable that is no bitmap, drawn at its own size (or the target's when it has none). */
        private Bitmap render(Drawable drawable) {
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, width);
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, height);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Rect bounds = drawable.copyBounds();
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(bounds);
            return bitmap;
        }
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    /** The EXIF rotation of a photo, 0 when it has none. */
    private static int rotation(Source source) {
        try (InputStream in = source.open()) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** What the image-view target is told: how long to cross-fade, 0 for no fade. */
    private static final class Fade implements Transition<Object> {
        final int duration;

        Fade(int duration) {
            this.duration = duration;
        }
    }

    /** The target of into(view). A failed load leaves the view as it was. */
    private static final class ViewTarget<R> implements Target<R> {
        final ImageView view;

        ViewTarget(ImageView view) {
            this.view = view;
        }

        @Override
        public void onResourceReady(R resource, Transition<? super R> transition) {
            int duration = transition instanceof Fade ? ((Fade) transition).duration : 0;
            if (duration <= 0) {
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                } else {
                    view.setImageDrawable((Drawable) resource);
                }
                return;
            }
            Drawable next = resource instanceof Bitmap
                    ? new BitmapDrawable(view.getResources(), (Bitmap) resource) : (Drawable) resource;
            Drawable previous = view.getDrawable();
            TransitionDrawable crossFade = new TransitionDrawable(new Drawable[] {
                    previous != null ? previous : new ColorDrawable(Color.TRANSPARENT), next});
            crossFade.setCrossFadeEnabled(true);
            view.setImageDrawable(crossFade);
            crossFade.startTransition(duration);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (view.getDrawable() == crossFade) {
                    view.setImageDrawable(next);
                }
            }, duration);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
        }
    }
}
