package config;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences. */
public class AppPreferences {
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** The version of the font store's catalogue the user last downloaded from ("1" before any). */
    public String getFontsVersion() {
        return preferences.getString("FontsVersion", "1");
    }
}
