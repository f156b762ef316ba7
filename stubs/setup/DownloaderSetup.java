// Stands in for PRDownloader's queue start under the name the photo editor uses; it is v0.b.l().
package setup;

public class DownloaderSetup {
    /** Hands DownloaderConfig.instance's settings to the downloader and starts its queue. */
    public static void initialize() {
        DownloaderConfig config = DownloaderConfig.instance;
        v0.a_2 settings = v0.a_2.f;
        settings.a = config.readTimeout;
        settings.b = config.connectTimeout;
        settings.c = config.userAgent;
        settings.d = config.httpClient;
        settings.e = config.database;
        v0.b.l();
    }
}
