package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Puts the same spacing around each cell of a grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * The spacing in pixels.
     */
    private final int spacing;

    /**
     * Class constructor.
     *
     * @param spacingDp The spacing in dp.
     */
    public GridSpacingDecoration(Context context, float spacingDp) {
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }

}
