/*
 * Checks the measured size of an AspectRatioImageView holding a 100x50 photo, whose width is twice
 * its height, under exact measure specs. The adjust flags choose which side follows the other. In
 * the second test, a parent named by id, with width and height ratios, narrows the space before
 * the photo is fitted. Every view goes through the measure helper, which builds it from a
 * Robolectric attribute set.
 */
package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioImageViewTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** A view of a 100x50 photo, inflated with the given attributes, measured in the space. */
    private AspectRatioImageView measure(AttributeSet attrs, FrameLayout parent, int width, int height) {
        final AspectRatioImageView view = new AspectRatioImageView(activity, attrs);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        // Views measured alone get no parent; the parentViewId case needs its page in the view's
        // hierarchy.
        if (parent != null) {
            parent.addView(view);
        }
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return view;
    }

    @Test
    public void fitsThePhotoAsItsFlagsSay() {
        final AspectRatioImageView both = measure(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adjust, "width|height").build(), null, 300, 600);
        // In a 300x600 space the full width gives a height of 300*50/100 = 150, which fits in 600,
        // so the width decides.
        assertEquals(300, both.getMeasuredWidth());
        assertEquals(150, both.getMeasuredHeight());
        // An unbounded height, as in a scrolling list, leaves the width to decide.
        both.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(300, both.getMeasuredWidth());
        assertEquals(150, both.getMeasuredHeight());

        final AspectRatioImageView width = measure(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adjust, "width").build(), null, 400, 600);
        assertEquals(400, width.getMeasuredWidth());
        // With only the width flag, 400 wide makes 400*50/100 = 200 high.
        assertEquals(200, width.getMeasuredHeight());

        final AspectRatioImageView height = measure(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adjust, "height").build(), null, 400, 60);
        // With only the height flag, 60 high makes 60*100/50 = 120 wide.
        assertEquals(120, height.getMeasuredWidth());
        assertEquals(60, height.getMeasuredHeight());
    }

    @Test
    public void aParentNamedByIdWithRatiosLimitsTheSpace() {
        final FrameLayout page = new FrameLayout(activity);
        page.setId(R.id.photo_page);
        page.setLayoutParams(new FrameLayout.LayoutParams(1000, 400));
        // The ratios act on the page's 1000x400 layout size, not on the 1000x1000 spec. Taken from
        // the spec, 0.5 and 0.2 would give a 500x200 space and a 400x200 photo instead.
        final AspectRatioImageView view = measure(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adjust, "width|height")
                .addAttribute(R.attr.parentViewId, "@id/photo_page")
                .addAttribute(R.attr.widthRatio, "0.5")
                .addAttribute(R.attr.heightRatio, "0.2").build(), page, 1000, 1000);
        // The space shrinks to 500x80, so the photo's height decides: 160x80.
        assertEquals(160, view.getMeasuredWidth());
        assertEquals(80, view.getMeasuredHeight());
    }

}
