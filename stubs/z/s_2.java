// Stands in for Glide's disk cache strategy (obfuscated name).
package z;

/** The loader keeps no disk cache, so the strategy a request names changes nothing. */
public final class s_2 {
    /** Cache everything. */
    public static final s_2 a = new s_2();
    /** Cache nothing. */
    public static final s_2 b = new s_2();

    private s_2() {
    }
}
