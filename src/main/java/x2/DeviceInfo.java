/*
 * Supplies the store server's base URL, read from a string resource through the application
 * instance, and a fixed API path.
 */
package x2;

import photo.editor.multi.photo.blender.editor.R;
import photo.editor.multiplephotoblender.MyApplication;

/** Where the app's store requests go. */
public class DeviceInfo {
    public static String getServerUrl() {
        return MyApplication.instance.getString(R.string.server_url);
    }

    public static String getApiPath() {
        return "/api/";
    }
}
