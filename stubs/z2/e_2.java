// Stands in for PRDownloader's database helper (obfuscated name).
package z2;

/**
 * The store of unfinished downloads handed to the downloader's settings. Code 23, the only one
 * the app uses, keeps nothing: no download is paused, so none is left to resume.
 */
public class e_2 {
    public e_2(int code) {
    }
}
