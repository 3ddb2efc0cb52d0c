package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Handles the options menu items common to all screens.
 */
public final class MenuActions {

    /**
     * Class constructor.
     */
    private MenuActions() {
    }

    /**
     * Up finishes the activity and answers true; any other item answers false.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }

}
