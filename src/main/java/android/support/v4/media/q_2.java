package android.support.v4.media;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences; code 9 holds them in e. */
public class q_2 {
    public final Object e;

    public q_2(Context context, int code) {
        e = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** The version of the font store's catalogue the user last downloaded from ("1" before any). */
    public String a() {
        return ((SharedPreferences) e).getString("FontsVersion", "1");
    }
}
