package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A subclass of {@code RecyclerView} that automatically detaches the adapter when it is
 * detached from the window.
 */
public class DetachingRecyclerView extends RecyclerView {

    /**
     * Class constructor.
     */
    public DetachingRecyclerView(Context context) {
        super(context);
    }

    /**
     * Class constructor.
     */
    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Class constructor.
     */
    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // A null adapter with true removes and recycles the existing views, so a reattached view
        // shows nothing until an adapter is set again.
        swapAdapter(null, true);
    }

}
