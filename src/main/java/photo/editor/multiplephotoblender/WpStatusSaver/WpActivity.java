/*
 * Reuses the collection screen's grid and overview, changing only the title, the source folders
 * and the tap action. Images come from the two status folders under external storage. A tap copies
 * the file into the app's output folder under its own name.
 */
package photo.editor.multiplephotoblender.WpStatusSaver;

import android.os.Environment;
import android.widget.Toast;

import utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import photo.editor.multiplephotoblender.activities.MyCollection;

/** The status pictures the messaging app keeps on the device; a tap saves a copy. */
public class WpActivity extends MyCollection {

    @Override
    protected String getTitleText() {
        return "Status Saver";
    }

    @Override
    protected List<File> listImages() {
        File root = Environment.getExternalStorageDirectory();
        // Both locations are searched. A folder that doesn't exist gives null from listFiles, and
        // imagesIn skips it, so the grid can be empty.
        return imagesIn(new File(root, "WhatsApp/Media/.Statuses"),
                new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"));
    }

    @Override
    protected void onImageTapped(File file) {
        File folder = StorageUtils.getOutputFolder(this);
        // Creates the output folder if it is absent; copying into a missing folder would throw.
        folder.mkdirs();
        try {
            // Saving the same status twice overwrites the earlier copy instead of failing.
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            Toast.makeText(this, "Status saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the status", Toast.LENGTH_SHORT).show();
        }
    }
}
