package r7;

/** A font of the text screen's list: its asset path or file path, and its pack ("Default" for assets). */
public class FontItem {
    public String path;
    public String folder;

    public FontItem(String path, String folder) {
        this.path = path;
        this.folder = folder;
    }
}
