// Stands in for PRDownloader's HTTP client.
package com.downloader.httpclient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.downloader.internal.ComponentHolder;

/** Opens a download's connection with the settings' timeouts and user agent. */
public class DefaultHttpClient {
    public HttpURLConnection connect(String url) throws IOException {
        ComponentHolder settings = ComponentHolder.getInstance();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(settings.readTimeout);
        connection.setConnectTimeout(settings.connectTimeout);
        if (settings.userAgent != null) {
            connection.setRequestProperty("User-Agent", settings.userAgent);
        }
        return connection;
    }
}
