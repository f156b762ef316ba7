// Stands in for PRDownloader's database helper under the name the photo editor uses; it is z2.e_2.
package storage;

public class DownloadStore extends z2.e_2 {
    public DownloadStore(int code) {
        super(code);
    }
}
