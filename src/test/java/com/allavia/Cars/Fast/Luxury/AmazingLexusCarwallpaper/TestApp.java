package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/**
 * Test helper: drives the app from its launcher as a person does.
 */
final class TestApp {

    private TestApp() {
    }

    /** Registers the media store stand-in and starts the launcher. */
    static Dashboard start() {
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        final Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        idle();
        return dashboard;
    }

    /** Starts the app and taps the dashboard's one section: the photo index. */
    static ActivityController<Gallery192924> openIndex() {
        final Dashboard dashboard = start();
        cell(dashboard, 0).performClick();
        return follow(dashboard, Gallery192924.class);
    }

    /** The cell at the position in the activity's grid. */
    static View cell(Activity activity, int position) {
        final RecyclerView grid = activity.findViewById(R.id.recycler);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page on screen: the pager's child at its scroll position. */
    static View shownPage(ViewPager pager) {
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            final View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && child.getWidth() > 0) {
                return child;
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** The text of the TextView with the id under the root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Creates, starts and resumes the activity that the given one started last. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        final Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        final ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Runs the main looper until the condition holds (Glide decodes on its own threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Long-presses the view and picks the entry with the given title from the context menu. */
    static void longPressAndPick(View view, int title) {
        assertTrue(view.performLongClick());
        idle();
        final ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int i = 0;
        while (!view.getContext().getString(title).equals(((MenuItem) menu.getItemAtPosition(i)).getTitle().toString())) {
            i++;
        }
        shadowOf(menu).performItemClick(i);
        idle();
    }

    /** The intent offered by the chooser that the activity started last. */
    static Intent chosen(Activity activity, String action) {
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent offered = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, offered.getAction());
        return offered;
    }

    /** Clicks a button of the support dialog on screen. */
    static void press(int button) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** The bytes of a gallery photo. */
    static byte[] photo(String file) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Gallery192924/gallery_0/" + file)) {
            return in.readAllBytes();
        }
    }

    /** Where the app copies a photo to be set as the wallpaper. */
    static File wallpaperCopy(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Amazing Lexus Car Wallpaper/" + name);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
