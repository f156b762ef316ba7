package common;

/** Reads the app's hidden strings. Their key is not part of this build, so nothing is decoded. */
public class CryptoUtils {
    public static String decrypt(String data) {
        throw new IllegalStateException("hidden data cannot be read in this build");
    }
}
