package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    protected int columnCount;
    /**
     * Starts empty, so calculateSpanCount returns the given count unchanged until the manager is
     * attached to a window.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<RecyclerView>(null);

    /**
     * Class constructor.
     */
    public ColumnGridLayoutManager(final Context context, final int spanCount) {
        super(context, spanCount);
    }

    /**
     * Picks the span count, starting at the given one and trying up to eight more columns,
     * whose column width is closest to the reference width divided by the given span count.
     */
    protected final int calculateSpanCount(final int spanCount) {

        final RecyclerView recyclerView = recyclerViewRef.get();

        if (recyclerView == null) {
            return spanCount;
        }

        // The width is 0 before the first layout. A one-shot listener recalculates once layout
        // happens, and the given count is used meanwhile.
        if (recyclerView.getWidth() == 0) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
            return spanCount;
        }

        final Context context = recyclerView.getContext();

        if (DeviceUtils.isAutoColumnSizingEnabled(context)) {
            final int recyclerViewWidth = recyclerView.getWidth();
            final int preferredSpanWidth = DeviceUtils.getReferenceGridWidth(context) / spanCount;
            // Tries spanCount through spanCount+8 and stops once the difference grows. Example:
            // reference width 1080 and spanCount 3 give a preferred width of 360. On a 1440 view,
            // 3 gives 480 (off by 120), 4 gives 360 (off by 0) and 5 gives 288 (off by 72, a
            // rise), so 4 is returned.
            int leastDifference = Integer.MAX_VALUE;
            int bestSpanCount = spanCount;
            int previousDifference = Integer.MAX_VALUE;
            for (int i = 0; i < 9; ++i) {
                final int stretchedSpanCount = spanCount + i;
                final int spanWidth = recyclerViewWidth / stretchedSpanCount;
                final int spacingDifference = Math.abs(spanWidth - preferredSpanWidth);
                if (spacingDifference < leastDifference) {
                    bestSpanCount = stretchedSpanCount;
                    leastDifference = spacingDifference;
                } else if (spacingDifference > previousDifference) {
                    return bestSpanCount;
                }
                previousDifference = spacingDifference;
            }
            return bestSpanCount;
        }
        return spanCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachedToWindow(final RecyclerView view) {
        super.onAttachedToWindow(view);

        // A weak reference keeps the manager from holding the RecyclerView alive after it is gone.
        recyclerViewRef = new WeakReference<RecyclerView>(view);

        super.setSpanCount(calculateSpanCount(columnCount));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetachedFromWindow(final RecyclerView view, final RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);

        recyclerViewRef = new WeakReference<RecyclerView>(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSpanCount(final int spanCount) {
        super.setSpanCount(spanCount);

        // Recalculation on attach or on layout starts from the last count given here, and applies
        // its result through super so that it never becomes the count to start from.
        columnCount = spanCount;
    }

    /**
     * A subclass of {@code OnGlobalLayoutListener} that recalculates the span count once the view has been laid out.
     */
    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        /**
         * Class constructor.
         */
        public SpanCountUpdater(final RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // The listener removes itself first so it runs only once. Below API 16 only the
                // older method name exists.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            ColumnGridLayoutManager.super.setSpanCount(calculateSpanCount(columnCount));
        }
    }

}
