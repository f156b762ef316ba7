package callbacks;

/** Ad events a screen may listen to. */
public interface AdCallback {
}
