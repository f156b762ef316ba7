package config;

import android.graphics.Bitmap;

/** The app's shared settings and the values screens hand on to each other. */
public class AppConfig {
    /** The home feature chosen last: 6 collage, 5 status saver, 11 my collection, others an editor. */
    public static int selectedFeature;
    /** The editor screen in front. */
    public static int currentScreen;
    /** The picture handed on to the next screen. */
    public static Bitmap sharedBitmap;
    /** The picture handed to the square pic screen. */
    public static Bitmap selectedBitmap;
    /** The picture handed to the crop screen, and the cropped one it hands back. */
    public static Bitmap bitmap;
}
