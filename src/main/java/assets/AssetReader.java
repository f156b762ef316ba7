package assets;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads whole text assets. */
public class AssetReader {

    /** The text of an asset, or null when there is no such asset. */
    public static String readText(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of an asset, or "" when it cannot be read. */
    public static String readAsset(Context context, String path) {
        String text = readText(context, path);
        return text == null ? "" : text;
    }
}
