package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Display values for the grid layouts.
 */
public final class DeviceUtils {

    /**
     * Class constructor.
     */
    private DeviceUtils() {
    }

    /**
     * Whether grids pick their column count from their width.
     */
    public static boolean isAutoColumnSizingEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.auto_column_sizing);
    }

    /**
     * The width that a grid's given span count is meant for: the shorter side of the display in
     * pixels, its portrait width.
     */
    public static int getReferenceGridWidth(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

}
