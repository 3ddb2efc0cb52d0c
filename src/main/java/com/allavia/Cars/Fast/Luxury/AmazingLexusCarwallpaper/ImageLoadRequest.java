package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * An image view waiting for an asset's drawable. The view's tag holds the asset name while it
 * waits; a recycled view bound to another asset meanwhile is left alone.
 */
public class ImageLoadRequest {

    /**
     * The view to show the drawable.
     */
    private final ImageView view;

    /**
     * The asset the view waits for.
     */
    private final String assetName;

    /**
     * Class constructor.
     */
    public ImageLoadRequest(ImageView view, String assetName) {
        this.view = view;
        this.assetName = assetName;
    }

    /**
     * Shows the loaded drawable if the view still waits for this asset, and clears its tag.
     */
    public void onLoaded(BitmapDrawable drawable) {
        if (assetName.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }

}
