package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which is not part of this project: it shows no ad and hides the
 * container that the ad would fill.
 */
public final class AdLoader {

    /**
     * Class constructor.
     */
    private AdLoader() {
    }

    /**
     * Shows no ad; hides the container.
     */
    public static void loadAd(Activity activity, LinearLayout container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Shows no ad of the given unit; hides the container.
     */
    public static void loadAd(Activity activity, LinearLayout container, int adUnit) {
        loadAd(activity, container);
    }

    /**
     * Shows no content ad; hides the container.
     */
    public static void loadContentAd(Activity activity, LinearLayout container) {
        loadAd(activity, container);
    }

    /**
     * Does nothing: there is no ad network to start.
     */
    public static void onActivityCreate() {
    }

}
