package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;

/**
 * Device capabilities and the app's share intent.
 */
public final class DeviceCheck {

    /**
     * Class constructor.
     */
    private DeviceCheck() {
    }

    /**
     * Whether this device keeps apps from setting a wallpaper. The two checks exist from API 24.
     */
    public static boolean isRestricted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        final WallpaperManager wm = WallpaperManager.getInstance(AndromoApplication.getInstance());
        return !wm.isWallpaperSupported() || !wm.isSetWallpaperAllowed();
    }

    /**
     * A chooser sharing the app's name and its store address as text.
     */
    public static Intent createShareIntent(Activity activity) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }

}
