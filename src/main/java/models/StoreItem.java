package models;

/** One entry of the store's version list (AppState.storeItems): 0 filters, 1 light effects, 2 stickers. */
public class StoreItem {
    public String version;
}
