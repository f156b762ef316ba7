// Stands in for PRDownloader's settings holder under the names the photo editor uses; the
// settings are handed to v0.a_2.f by DownloaderSetup.initialize().
package setup;

public class DownloaderConfig {
    public static final DownloaderConfig instance = new DownloaderConfig();

    public int readTimeout = 30000;
    public int connectTimeout = 30000;
    public String userAgent;
    public u0.a_2 httpClient;
    public z2.e_2 database;
}
