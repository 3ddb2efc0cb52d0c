package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager; it keeps the state it was restored from until a page is selected.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * The state handed to {@link #onRestoreInstanceState(Parcelable)}, or null.
     */
    Parcelable pendingState;

    /**
     * Class constructor.
     */
    public PhotoViewPager(Context context) {
        super(context);
    }

    /**
     * Class constructor.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        pendingState = state;
        super.onRestoreInstanceState(state);
    }

}
