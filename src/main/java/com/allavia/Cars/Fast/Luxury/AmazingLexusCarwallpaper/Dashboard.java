/*
 * Answers the inherited dashboard's three questions: the sections are the class names in the
 * activity_000_classes string array, the action bar stays visible, and a content ad is wanted.
 */
package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

/**
 * The launcher: the dashboard listing the app's sections.
 */
public class Dashboard extends DashboardActivity {

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean shouldShowContentAd() {
        return true;
    }

}
