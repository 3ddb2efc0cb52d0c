package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

/**
 * An abstract base class for the dashboard activities.
 */
public abstract class DashboardActivity extends AndromoRecyclerActivity {

    private ImageView backgroundImage;
    /**
     * -1 means this activity was not found in getActivityClassNames(). The index is only computed
     * when the action bar is shown.
     */
    int selectedIndex = -1;

    /**
     * Called when the back button is pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called when the activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldHideActionBar()) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (selectedIndex == -1) {
            // A match needs the full class name to equal the package name, a dot and the entry;
            // the first match wins.
            final String[] categories = getActivityClassNames();
            int index = -1;
            String className = getClass().getName();
            final String namespace = getPackageName() + ".";
            for (int i = 0, len = categories.length; i < len; i++) {
                if (className.equals(namespace + categories[i])) {
                    index = i;
                    break;
                }
            }
            selectedIndex = index;
        }

        // findViewById finds contentAdLayout only if the content view holding it is already set at
        // this point.
        if (shouldShowContentAd()) {
            AdLoader.loadContentAd(this, findViewById(R.id.contentAdLayout));
        }

        AdLoader.onActivityCreate();
    }

    /**
     * Called when the options menu is created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem mi;
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // The share item is added in code on top of the inflated menu, always shown as an action
        // with the share icon.
        if ((mi = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share)) != null) {
            mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            mi.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Called when the activity is about to be destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the drawables releases their images once the activity is destroyed.
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }
    }

    /**
     * Called when an item in the options menu is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share is checked before the common handler; anything neither handles falls through to
        // super.
        if (item.getItemId() == R.id.share) {
            // Start the share intent.
            startActivity(DeviceCheck.createShareIntent(this));
            return true;
        } else if (MenuActions.handleOptionsItem(this, item)) {
            // The user has selected a common menu item.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when the activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the activity is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called when the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called when the activity is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Should the ActionBar be hidden?
     */
    protected abstract boolean shouldHideActionBar();

    /**
     * Should the content ad be shown?
     */
    protected abstract boolean shouldShowContentAd();

}
