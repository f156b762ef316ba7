package models;

import java.util.ArrayList;

/**
 * A sticker pack: its name, its icon (URL or asset path; null for a bundled pack, which shows its
 * first sticker), the URL of its zip and its stickers (asset paths, or file paths once unpacked).
 */
public class StickerPack {
    public String name;
    public String thumbnailUrl;
    public String downloadUrl;
    public ArrayList<String> stickers;

    public StickerPack(String name, String thumbnailUrl, String downloadUrl, ArrayList<String> stickers) {
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
        this.downloadUrl = downloadUrl;
        this.stickers = stickers;
    }
}
