// Stands in for PRDownloader's settings holder (obfuscated name).
package v0;

/** The downloader's settings, filled in by the app before v0.b.l(). */
public class a_2 {
    public static final a_2 f = new a_2();

    /** Read timeout, ms. */
    public int a = 30000;
    /** Connect timeout, ms. */
    public int b = 30000;
    /** User agent. */
    public String c;
    /** The HTTP client. */
    public u0.a_2 d = new u0.a_2();
    /** The store of unfinished downloads. */
    public z2.e_2 e;
}
