// Stands in for PRDownloader's request builder under the name the photo editor uses; it is w0.c_2.
package download;

public class DownloadRequest extends w0.c_2 {
    public DownloadRequest(String url, String dirPath, String fileName) {
        super(url, dirPath, fileName);
    }
}
