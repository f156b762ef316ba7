package adapters;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** Hears that a saved picture was scanned into the media store (4 the photo frame); nothing follows. */
public class ScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCallback(int code) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
