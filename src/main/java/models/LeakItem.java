package models;

/** A light effect: its blend type 0..3, name, image (asset path or URL) and thumbnail (null: the image). */
public class LeakItem {
    public int blenderType;
    public String name;
    public String link;
    public String thumb;

    public LeakItem(int blenderType, String name, String link, String thumb) {
        this.blenderType = blenderType;
        this.name = name;
        this.link = link;
        this.thumb = thumb;
    }
}
