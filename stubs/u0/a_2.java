// Stands in for PRDownloader's HTTP client (obfuscated name).
package u0;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens a download's connection with the settings' timeouts and user agent. */
public class a_2 {
    /** From a byte other than 0, asks for the rest only (206 if the server allows it). */
    public HttpURLConnection connect(String url, long fromByte) throws IOException {
        v0.a_2 settings = v0.a_2.f;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(settings.a);
        connection.setConnectTimeout(settings.b);
        if (settings.c != null) {
            connection.setRequestProperty("User-Agent", settings.c);
        }
        if (fromByte > 0) {
            connection.setRequestProperty("Range", "bytes=" + fromByte + "-");
        }
        return connection;
    }
}
