package helpers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import common.AppState;
import storage.EncryptedFileReader;
import x2.DeviceInfo;

/**
 * Fetches the blender's background list from the app's server and stores it, as sent, under
 * AppState.dataFileName; the blender reads that file when it next starts. A failed request
 * leaves the stored file as it was.
 */
public class BackgroundListFetcher {
    private final Context context;

    public BackgroundListFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public void fetch() {
        String url = DeviceInfo.getServerUrl() + DeviceInfo.getApiPath() + "backgrounds";
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, url,
                response -> EncryptedFileReader.writeFile(context, AppState.dataFileName, response),
                error -> error.printStackTrace()));
    }
}
