package models;

/** A colour filter: its name, its lookup image (asset path or URL) and its thumbnail. */
public class FilterItem {
    public String name;
    public String link;
    public String thumb;

    public FilterItem(String name, String link, String thumb) {
        this.name = name;
        this.link = link;
        this.thumb = thumb;
    }
}
