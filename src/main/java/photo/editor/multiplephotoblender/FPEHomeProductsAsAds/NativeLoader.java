package photo.editor.multiplephotoblender.FPEHomeProductsAsAds;

/** The hidden server parameters. The native library that held them is not part of this build. */
public class NativeLoader {
    public static String getAppData() {
        return "";
    }

    public static String getAdData() {
        return "";
    }

    public static String getMoreAppList() {
        return "";
    }

    public static String getMainApisFilesForServerParameters() {
        return "";
    }
}
