package model;

/** A background of the blender's strip: its name, the picture and its thumbnail (asset paths or URLs). */
public class BackgroundItem {
    public String name;
    public String path;
    public String thumbPath;

    public BackgroundItem(String name, String path, String thumbPath) {
        this.name = name;
        this.path = path;
        this.thumbPath = thumbPath;
    }
}
