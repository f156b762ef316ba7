// Stands in for PRDownloader's HTTP client (obfuscated name).
package u0;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens a download's connection with the settings' timeouts and user agent. */
public class a_2 {
    public HttpURLConnection connect(String url) throws IOException {
        v0.a_2 settings = v0.a_2.f;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(settings.a);
        connection.setConnectTimeout(settings.b);
        if (settings.c != null) {
            connection.setRequestProperty("User-Agent", settings.c);
        }
        return connection;
    }
}
