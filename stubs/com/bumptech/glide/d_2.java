// Stands in for PRDownloader's facade (obfuscated name, in Glide's package).
package com.bumptech.glide;

/** Cancels a download by the id its start returned. */
public class d_2 {
    public static void b(int downloadId) {
        v0.b.cancel(downloadId);
    }
}
