package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/** State the app keeps for the whole process: premium flag, server settings and the store lists. */
public class AppState {
    public static boolean isPremium;
    public static String latestVersion = "1";
    public static ArrayList<String> mainApis = new ArrayList<>();
    public static ArrayList<JSONObject> firstApps = new ArrayList<>();
    public static ArrayList<JSONObject> newApps = new ArrayList<>();
    public static ArrayList<JSONObject> trendingApps = new ArrayList<>();
    public static ArrayList<JSONObject> moreApps = new ArrayList<>();
    public static boolean showFirstApps;
    public static boolean showNewApps;
    public static boolean showTrendingApps;
    public static boolean showMoreApps;
    public static String requestKey = "key";
    public static String requestValue = "";
    public static boolean isPickerOpen;
    public static boolean isExitShown;
    /** The server's list of data versions; while it is empty the screens read their stored data files. */
    public static ArrayList<Object> storeItems = new ArrayList<>();
    /** The blender's stored background list, in the app's files folder, as the server sent it. */
    public static String dataFileName = "backgrounds.dat";
    public static String appTag;
    /** The editors' stored content lists, as asset names; none is bundled in this build. */
    public static String filterDataPath = "filters.dat";
    public static String lightFxDataPath = "lightfx.dat";
    public static String stickerDataPath = "stickers.dat";

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
