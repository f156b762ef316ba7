package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import models.StoreItem;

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
    public static String appTag;
    /** The store's content versions; empty until the server answers. */
    public static ArrayList<StoreItem> storeItems = new ArrayList<>();
    /** The encrypted content lists, as asset names; none is bundled in this build. */
    public static String filterDataPath = "filters.dat";
    public static String lightFxDataPath = "lightfx.dat";
    public static String stickerDataPath = "stickers.dat";

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
