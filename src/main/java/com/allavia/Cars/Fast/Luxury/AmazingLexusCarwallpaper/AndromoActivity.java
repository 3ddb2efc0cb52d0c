package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * An abstract base class for the app's section screens: it applies the screen's theme, inflates
 * its content, sets its title and Up button, and shows its ads.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Inflates the screen's content view.
     */
    protected abstract void inflateContentView();

    /**
     * Whether the screen's feature is available on this device; a screen without it finishes.
     */
    protected abstract boolean isFeatureEnabled();

    /**
     * The title used when the custom title is enabled.
     */
    protected abstract String getScreenTitle();

    /**
     * The activity's own title.
     */
    protected abstract String getActivityTitle();

    /**
     * Whether the screen title replaces the activity title.
     */
    protected abstract boolean isCustomTitleEnabled();

    /**
     * The app's sections, as class names relative to the package.
     */
    public abstract String[] getNavigationClasses();

    /**
     * The theme applied before the activity is created. Public, as the host's
     * ContextThemeWrapper declares it.
     */
    public int getThemeResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /**
     * Shows the screen's ads; subclasses call this first and then load their own.
     */
    public void showAds() {
    }

    /**
     * Called when the activity is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the content, sets the title and the Up button and shows the ads, or finishes the
     * activity when its feature is not available.
     */
    protected void setupActivity() {
        if (!isFeatureEnabled()) {
            finish();
            return;
        }
        inflateContentView();
        setTitle(isCustomTitleEnabled() ? getScreenTitle() : getActivityTitle());
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        showAds();
    }

    /**
     * Called when an item in the options menu is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (MenuActions.handleOptionsItem(this, item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the device features that the screens need.
     */
    public static class ActivityUtils {

        /**
         * Whether the feature is available: "none" always is, any other name is a system feature
         * that the device must have.
         */
        public boolean isEnabled(Context context, String feature) {
            return "none".equals(feature) || context.getPackageManager().hasSystemFeature(feature);
        }

    }

}
