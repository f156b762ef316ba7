// Stands in for PRDownloader's settings holder.
package com.downloader.internal;

import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;

/** The downloader's settings, filled in by the app before DownloadRequestQueue.initialize(). */
public class ComponentHolder {
    private static final ComponentHolder instance = new ComponentHolder();

    /** Read timeout, ms. */
    public int readTimeout = 30000;
    /** Connect timeout, ms. */
    public int connectTimeout = 30000;
    /** User agent. */
    public String userAgent;
    /** The HTTP client. */
    public DefaultHttpClient httpClient = new DefaultHttpClient();
    /** The store of unfinished downloads. */
    public NoOpsDbHelper dbHelper;

    public static ComponentHolder getInstance() {
        return instance;
    }
}
