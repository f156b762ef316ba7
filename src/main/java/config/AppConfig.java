package config;

import android.graphics.Bitmap;
import android.net.Uri;

/** The app's shared settings and the values screens hand on to each other. */
public class AppConfig {
    /** The home feature chosen last: 6 collage, 5 status saver, 11 my collection, others an editor. */
    public static int selectedFeature;
    /** The editor screen in front. */
    public static int currentScreen;
    /** The picture handed on to the next screen. */
    public static Bitmap sharedBitmap;
    /** How many fonts assets/fonts holds; the text screen lists them before the downloaded ones. */
    public static int defaultFontCount = 3;
    /** The picture handed to the blender and the square pic screen. */
    public static Bitmap selectedBitmap;
    /** The picture file handed to the eraser. */
    public static Uri sourceUri;
    /** The scrapbook's picture: handed to it, and to and from the crop screen. */
    public static Bitmap bitmap;
    /** Set while the photo editor waits for the crop screen, which then crops sharedBitmap. */
    public static boolean cropRequested;
    /** The number of bundled sticker packs (the folders of assets/stickers2), first in the pack list. */
    public static int assetPackCount = 3;
    /** The picture picked last in the scrapbook, and that it was picked. */
    public static Uri imageUri;
    public static boolean imagePicked;
}
