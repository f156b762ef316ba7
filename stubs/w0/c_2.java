// Stands in for PRDownloader's download request builder (obfuscated name).
package w0;

/** What to download and where: the URL and the file dirPath/fileName. */
public class c_2 {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public c_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
