package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void launcherListsSectionsAndOpensTheIndex() throws Exception {
        final Dashboard dashboard = TestApp.start();
        final RecyclerView cells = (RecyclerView) dashboard.findViewById(R.id.recycler);
        assertEquals(1, cells.getAdapter().getItemCount());
        assertEquals("Car Gallery", ((TextView) cells.getChildAt(0)).getText().toString());

        final Gallery192924 index = TestApp.openIndex().get();
        final RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
        assertEquals(4, grid.getAdapter().getItemCount());
        final ImageView thumb = (ImageView) grid.getChildAt(0).findViewById(R.id.thumbnail);
        TestApp.waitUntil(() -> thumb.getDrawable() != null);
    }

}
