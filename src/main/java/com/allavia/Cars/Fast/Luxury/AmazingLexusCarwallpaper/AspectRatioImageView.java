package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A subclass of {@code ImageView} that maintains aspect ratio.
 */
public class AspectRatioImageView extends ImageView {

    /**
     * Whether we adjust the width or the height?
     */
    private final boolean adjustHeight, adjustWidth;

    /**
     * The height ratio.
     */
    private final double heightRatio;

    /**
     * The parent view ID.
     */
    private final int parentViewId;

    /**
     * The width ratio.
     */
    private final double widthRatio;

    /**
     * {@inheritDoc}
     */
    public AspectRatioImageView(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr means only the layout's own attributes and the theme supply
        // values.
        this(context, attrs, 0);
    }

    /**
     * Class constructor.
     */
    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray ar = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyleAttr, 0);

        // Bit 0x1 of the adjust attribute sets adjustWidth and bit 0x2 sets adjustHeight, so 3 sets
        // both and the default 0 sets neither.
        adjustWidth = (ar.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 0x1) == 0x1;
        adjustHeight = (ar.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 0x2) == 0x2;

        // NO_ID means no parent id was given, and onMeasure then skips the parent-based limit.
        parentViewId = ar.getResourceId(R.styleable.AspectRatioImageView_parentViewId, View.NO_ID);

        // Both ratios default to 1.0, and when both stay at 1.0 the parent lookup is skipped.
        widthRatio = ar.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
        heightRatio = ar.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);

        // All values are read before recycling, because the TypedArray must not be used after
        // this.
        ar.recycle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int verticalPadding = getPaddingTop() + getPaddingBottom();
        double w = wSpecSize - horizontalPadding;
        double h = hSpecSize - verticalPadding;

        // Do we need to adjust the scaling variables?
        do {
            // The do/while(false) lets each early check break straight to the drawable measuring
            // below.
            if (parentViewId == View.NO_ID) {
                break;
            }
            if (widthRatio == 1.0 && heightRatio == 1.0) {
                break;
            }

            // Walks up the ancestors and uses only the first one whose id matches; if none
            // matches, w and h stay at the spec sizes.
            for (View parentView = (View) getParent(); parentView != null; parentView = (View) parentView.getParent()) {
                if (parentView.getId() != parentViewId) {
                    continue;
                }

                // A positive layout size is a fixed size, while MATCH_PARENT and WRAP_CONTENT are
                // negative, so the measured size is used instead. For example, a width of 1000
                // with ratio 0.5 and padding 20 gives a limit of 480.
                final ViewGroup.LayoutParams lp = parentView.getLayoutParams();
                if (lp != null) {
                    // Calculate the available screen real estate.
                    final double width = (lp.width > 0 ? lp.width : parentView.getMeasuredWidth()) * widthRatio - horizontalPadding;
                    double height;
                    if (lp.height > 0) {
                        height = lp.height * heightRatio - verticalPadding;
                    } else {
                        height = parentView.getMeasuredHeight() * heightRatio - verticalPadding;
                    }

                    // Adjust the scaling variables.
                    if (width > 0 && w > width) {
                        w = width;
                    }

                    // Limits only ever shrink w and h, and a limit of zero or less is ignored.
                    if (height > 0 && h > height) {
                        h = height;
                    }
                }

                // Break out of the loop.
                break;
            }
        } while (false);

        final Drawable d = getDrawable();
        if (d == null) {
            // Perform the default measure behavior since there isn't a
            // drawable that can be used to scale the ImageView.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (adjustWidth && adjustHeight) {
            // Intrinsic width and height.
            final double iw = d.getIntrinsicWidth();
            final double ih = d.getIntrinsicHeight();
            if (iw <= 0 || ih <= 0) {
                // Cannot resize an intrinsic width or height of 0. Perform the
                // default measure behavior.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // Calculate resize scales.
            final double vw = Math.abs(w / iw);
            final double vh = Math.abs(h / ih);
            // The smaller scale makes one side fill its space without the other overflowing. With
            // w=300, h=600 and a 100x50 drawable, vw is 3, vh is 12 and scale is 3, giving
            // 300x150. An unspecified side sets no limit, so the other side's scale is used.
            final double scale = hSpecMode == MeasureSpec.UNSPECIFIED ? vw : wSpecMode == MeasureSpec.UNSPECIFIED ? vh : Math.min(vw, vh);
            // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel.
            final double width = iw * scale + 0.5;
            final double height = ih * scale + 0.5;

            // Measure the specification size.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) width + horizontalPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) height + verticalPadding, MeasureSpec.EXACTLY));
            return;
        } else if (adjustWidth) {
            // Intrinsic width and height.
            final double iw = d.getIntrinsicWidth();
            if (iw <= 0) {
                // Cannot resize an intrinsic width of 0. Perform the default
                // measure behavior.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // The width spec is kept, and the height follows the drawable's ratio. For example,
            // w=400 and a 200x100 drawable give 200.5, which becomes 200.
            final double ih = d.getIntrinsicHeight();

            // Calculate the width and height.
            final double height = w * ih / iw + 0.5;

            // Measure the specification size.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) height + verticalPadding, MeasureSpec.EXACTLY));
            return;
        } else if (adjustHeight) {
            // Intrinsic width and height.
            final double ih = d.getIntrinsicHeight();
            if (ih <= 0) {
                // Cannot resize an intrinsic height of 0. Perform the default
                // measure behavior.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // The height spec is kept, and the width follows the drawable's ratio, width = h * iw
            // / ih.
            final double iw = d.getIntrinsicWidth();

            final double width = h * iw / ih + 0.5;

            // Measure the specification size.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) width + horizontalPadding, MeasureSpec.EXACTLY), heightMeasureSpec);
            return;
        }

        // Perform the default measure behavior.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
