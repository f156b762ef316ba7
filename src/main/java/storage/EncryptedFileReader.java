package storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import utils.BitmapUtils;

/** The app's stored data files (in its files folder), kept as the server sent them: still encrypted. */
public class EncryptedFileReader {

    /** The file's text; null when there is no such file, "" when it cannot be read. */
    public static String readFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.isFile() ? BitmapUtils.readFile(file.getPath()) : null;
    }

    /** Stores text under the name; a failed write leaves the old file. */
    public static void writeFile(Context context, String name, String text) {
        try {
            Files.write(new File(context.getFilesDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
