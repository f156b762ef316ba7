package adapters;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** Hears that a saved picture was scanned into the media store (5 the photo editor); nothing follows. */
public class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanListener(int code) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
