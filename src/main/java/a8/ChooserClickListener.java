/*
 * Handles a tap in the image-source dialog, which is always dismissed first. Code 1 hands over to
 * the activity's gallery path. Any other code starts the camera, which writes into a new file
 * exposed through a FileProvider URI, and the result goes to the activity's cameraLauncher.
 */
package a8;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.IOException;

import photo.editor.multiplephotoblender.activities.MainActivity;

/** The image chooser: code 0 takes a photo with the camera, code 1 picks from the gallery. */
public class ChooserClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Dialog dialog;
    private final int code;

    public ChooserClickListener(MainActivity activity, Dialog dialog, int code) {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Only code 1 takes this branch; 0 and any other value fall through to the camera.
        if (code == 1) {
            activity.openActivity(null);
            return;
        }
        try {
            // The authority is the package name plus ".provider". If createImageFile throws
            // IOException, the launch is skipped and a toast is shown instead.
            Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", activity.createImageFile());
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Lets the camera app write into the URI it receives.
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.cameraLauncher.launch(capture);
        } catch (IOException e) {
            Toast.makeText(activity, "Could not create the photo file", Toast.LENGTH_SHORT).show();
        }
    }
}
