package r7;

import java.util.ArrayList;

/**
 * An entry of the store's catalogue. A content type's entry carries its catalogue version in id
 * and its packs in items; a pack carries its name in id and its zip's address in url.
 */
public class StoreItem {
    public String id;
    public String url;
    public ArrayList<StoreItem> items = new ArrayList<>();

    public StoreItem(String id, String url) {
        this.id = id;
        this.url = url;
    }
}
