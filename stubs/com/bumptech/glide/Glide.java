// Stands in for Glide's entry point, the Glide class: the process-wide loader.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Glide.with(activity) gives the request manager of an activity. The loader runs remote loads
 * on its own threads and remembers the latest load of each target, so that an older load ending
 * later does not overwrite a newer one.
 */
public class Glide {
    private static Glide loader;

    final ExecutorService workers = Executors.newFixedThreadPool(3, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final WeakHashMap<Object, Object> latest = new WeakHashMap<>();

    private static synchronized Glide get(Context context) {
        if (loader == null) {
            loader = new Glide();
        }
        return loader;
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(get(activity), activity);
    }

    synchronized void begin(Object target, Object load) {
        latest.put(target, load);
    }

    /** True when load is still the latest one of target; the target then forgets it. */
    synchronized boolean end(Object target, Object load) {
        if (latest.get(target) != load) {
            return false;
        }
        latest.remove(target);
        return true;
    }

    void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
