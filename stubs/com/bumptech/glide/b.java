// Stands in for Glide's entry point, the Glide class (obfuscated name): the process-wide loader.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * b.b(context).g(activity) gives the request manager of an activity. The loader runs remote loads
 * on its own threads and remembers the latest load of each target, so that an older load ending
 * later does not overwrite a newer one.
 */
public class b {
    private static b loader;

    final ExecutorService workers = Executors.newFixedThreadPool(3, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final WeakHashMap<Object, Object> latest = new WeakHashMap<>();

    public static synchronized b b(Context context) {
        if (loader == null) {
            loader = new b();
        }
        return loader;
    }

    public RequestManager g(Activity activity) {
        return new RequestManager(this, activity);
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
