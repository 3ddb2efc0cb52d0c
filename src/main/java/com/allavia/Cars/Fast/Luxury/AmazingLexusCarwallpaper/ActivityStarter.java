package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens.
 */
public final class ActivityStarter {

    /**
     * Class constructor.
     */
    private ActivityStarter() {
    }

    /**
     * Starts the intent from the given activity.
     */
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

}
