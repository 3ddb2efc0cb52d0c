package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * The ways this device offers to set a wallpaper.
 */
public final class WallpaperHelper {

    /**
     * Class constructor.
     */
    private WallpaperHelper() {
    }

    /**
     * Whether the ACTION_ATTACH_DATA "set as" chooser can be used (API 9 and up).
     */
    public static boolean useSetAsIntent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Whether some app on the device takes ACTION_SET_WALLPAPER.
     */
    public static boolean hasFallbackPicker() {
        return !AndromoApplication.getInstance().getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0).isEmpty();
    }

    /**
     * Opens a chooser of the apps that take ACTION_SET_WALLPAPER.
     */
    public static void openFallbackPicker(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }

}
