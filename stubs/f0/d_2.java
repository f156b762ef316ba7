// Stands in for Glide's cross-fade transition options for drawables (obfuscated name).
package f0;

/** Passed to the request builder's M(...): the image fades in over the one shown before. */
public class d_2 {
    public final int duration;

    private d_2(int duration) {
        this.duration = duration;
    }

    /** The cross-fade, 300 ms. */
    public static d_2 b() {
        return new d_2(300);
    }
}
