package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

/**
 * Stand-in for the ad network's configuration, which is not part of this project: the ad units
 * that the screens name.
 */
public final class AdConfig {

    /**
     * Class constructor.
     */
    private AdConfig() {
    }

    /**
     * The ad units.
     */
    public static final class AdUnits {

        /** The content ad unit. */
        public static final int CONTENT = 1;

        /**
         * Class constructor.
         */
        private AdUnits() {
        }
    }

}
