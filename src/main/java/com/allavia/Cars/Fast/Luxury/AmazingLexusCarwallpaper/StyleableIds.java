package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

/**
 * The attribute arrays of the app's custom views.
 */
public final class StyleableIds {

    /**
     * Class constructor.
     */
    private StyleableIds() {
    }

    /**
     * The styleables, as aapt declares them.
     */
    public static final class Styleables {

        /**
         * Flags, height ratio, parent view id and width ratio, in that index order.
         */
        public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;

        /**
         * Class constructor.
         */
        private Styleables() {
        }
    }

}
