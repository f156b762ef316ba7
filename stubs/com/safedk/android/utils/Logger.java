// Stands in for SafeDK's Logger, which the ad SDK's build step calls from its wrappers.
package com.safedk.android.utils;

import android.util.Log;

/** Writes the wrappers' lines to the debug log. */
public class Logger {
    public static void d(String line) {
        Log.d("SafeDK", line);
    }
}
