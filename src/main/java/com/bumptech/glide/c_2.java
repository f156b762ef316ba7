package com.bumptech.glide;

import android.content.Context;

/** Screen size helpers. */
public class c_2 {
    public static int i(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int j(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
