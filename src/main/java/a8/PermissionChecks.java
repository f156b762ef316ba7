/*
 * Static helpers that each pass one permission to ContextCompat.checkSelfPermission and return its
 * raw int result, PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, for the caller to
 * compare.
 */
package a8;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionChecks {
    public static int checkWriteStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static int checkReadStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static int checkCamera(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * The two media checks match the permissions ClickHandler requests on Android 13 and later;
     * the storage checks match the older set.
     */
    public static int checkReadMediaVideo(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO);
    }

    public static int checkReadMediaImages(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
    }
}
