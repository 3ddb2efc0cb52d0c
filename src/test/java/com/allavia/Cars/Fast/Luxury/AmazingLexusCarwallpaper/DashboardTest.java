/*
 * Exercises the launcher dashboard, and each test starts it afresh through TestApp. The first test
 * checks the single section cell and the gallery index that the cell opens. The second checks the
 * share chooser and the Up button of the index. The third checks the grid's column count in
 * portrait and in landscape, and what a detach and reattach do to the grid.
 */
package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void launcherListsSectionsAndOpensTheIndex() {
        final Dashboard dashboard = TestApp.start();
        final RecyclerView cells = (RecyclerView) dashboard.findViewById(R.id.recycler);
        assertEquals(1, cells.getAdapter().getItemCount());
        // getChildAt(0) reads the only cell; its label matches the index screen's title checked
        // below.
        assertEquals("Car Gallery", ((TextView) cells.getChildAt(0)).getText().toString());

        // TestApp.openIndex taps the cell and checks that the index is what starts.
        final Gallery192924 index = TestApp.openIndex().get();
        assertEquals("Car Gallery", index.getTitle().toString());
    }

    @Test
    public void shareOffersTheStoreAddressAndUpLeavesAGalleryScreen() {
        final Dashboard dashboard = TestApp.start();
        assertNotNull(shadowOf(dashboard).getOptionsMenu().findItem(R.id.share));
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        // The started intent is the chooser wrapper; the ACTION_SEND intent it offers sits in its
        // EXTRA_INTENT extra.
        final Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // endsWith leaves unchecked whatever text comes before the address, such as the app's
        // name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + dashboard.getPackageName()));

        final Gallery192924 index = TestApp.openIndex().get();
        final int options = index.getSupportActionBar().getDisplayOptions();
        // The mask isolates the Up bit, so other display options set on the action bar do not
        // affect the check.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, options & ActionBar.DISPLAY_HOME_AS_UP);
        assertTrue(shadowOf(index).clickMenuItem(android.R.id.home));
        // Up is handled by finishing the screen, so the click reports true and the activity is
        // finishing.
        assertTrue(index.isFinishing());
    }

    @Test
    public void columnsFollowTheWidthAndTheGridDropsItsAdapterWhenDetached() {
        final RecyclerView portrait = (RecyclerView) TestApp.start().findViewById(R.id.recycler);
        assertEquals(2, ((GridLayoutManager) portrait.getLayoutManager()).getSpanCount());

        // 470 px wide against a 320 px reference: 160 px columns fit 3 (156 px) best.
        RuntimeEnvironment.setQualifiers("+land");
        final RecyclerView landscape = (RecyclerView) TestApp.start().findViewById(R.id.recycler);
        assertEquals(3, ((GridLayoutManager) landscape.getLayoutManager()).getSpanCount());

        final ViewGroup parent = (ViewGroup) landscape.getParent();
        parent.removeView(landscape);
        // Detaching the grid is expected to clear its adapter.
        assertEquals(null, landscape.getAdapter());
        // Attached again, the count is worked out from the given 2 again, not from 3.
        parent.addView(landscape, 0);
        // Once reattached, the grid still shows 3 columns, the same count the landscape start
        // gave.
        assertEquals(3, ((GridLayoutManager) landscape.getLayoutManager()).getSpanCount());
    }

}
