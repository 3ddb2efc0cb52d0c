package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

/**
 * Receives taps on the gallery's thumbnails.
 */
public interface ItemClickListener {

    /**
     * Called when the photo at the given index is tapped.
     */
    void onPhotoSelected(int index);

}
