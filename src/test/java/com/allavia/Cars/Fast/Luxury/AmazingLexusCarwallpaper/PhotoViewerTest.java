/*
 * Drives the photo viewer, Gallery192924_Content, which opens when a cell of the index is tapped.
 * It checks the pager's pages, the options menu items for captions, sharing and wallpaper, and the
 * context menu shown on a long-press of a photo. Field v holds the viewer that the latest open
 * call started, and swipe, page, click and the assertion helpers all act on it, so each test calls
 * open first. Sharing must hand out a ".provider/" Uri of a copy kept in the app's files folder.
 * Setting a wallpaper must copy the photo into Pictures and offer the media store Uri that is
 * found by the copy's path.
 */
package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /**
     * Asset folder of the photos; this plus a file name is the cache key of a page's image.
     */
    private static final String DIR = "Gallery192924/gallery_0/";

    /**
     * Assigned by open. It is reassigned after recreate, because the controller then holds a new
     * activity.
     */
    private Gallery192924_Content v;

    @Test
    public void pagesShowEveryPhotoWithItsTitleCaptionAndImage() throws Exception {
        open(2);
        assertEquals(2, v.pager.getCurrentItem());
        String[] files = array(R.array.Gallery192924_photo_files);
        String[] titles = array(R.array.Gallery192924_photo_titles);
        String[] captions = array(R.array.Gallery192924_photo_captions);
        assertEquals(files.length, v.pager.getAdapter().getCount());
        // Walks from the last page down to the first. Each swipe jumps without animation, so every
        // page is built and checked in turn.
        for (int i = files.length - 1; i >= 0; i--) {
            View page = swipe(i);
            assertEquals(titles[i], TestApp.text(page, R.id.photo_title));
            assertEquals(captions[i], TestApp.text(page, R.id.photo_caption));
            ImageView photo = (ImageView) page.findViewById(R.id.photo);
            TestApp.waitUntil(() -> photo.getDrawable() != null);
            String path = DIR + files[i];
            // The cache keyed by the asset path must return the same drawable object the page
            // shows.
            assertSame(ImageCache.getInstance(v).getDrawable(path, new ImageLoadRequest(photo, path)),
                    photo.getDrawable());
        }
    }

    @Test
    public void captionsItemTogglesEveryPageAndSurvivesRecreation() throws Exception {
        // Opening from an index kept in hand returns the controller, which is needed to recreate
        // the viewer later.
        ActivityController<Gallery192924_Content> c = open(TestApp.openIndex().get(), 0);
        assertCaptions(View.VISIBLE);
        click(R.id.captions);
        assertCaptions(View.GONE);
        // A page swiped to after hiding captions must come up with them hidden as well.
        swipe(2);
        assertCaptions(View.GONE);
        // recreate destroys and rebuilds the activity from its saved state. The current page and
        // the hidden captions must both come back.
        c.recreate();
        v = c.get();
        assertEquals(2, v.pager.getCurrentItem());
        assertCaptions(View.GONE);
        ImageView photo = (ImageView) page().findViewById(R.id.photo);
        TestApp.waitUntil(() -> photo.getDrawable() != null);
        swipe(0);
        assertCaptions(View.GONE);
        // After recreation the toggle still starts from the restored state, so one click shows the
        // captions again.
        click(R.id.captions);
        assertCaptions(View.VISIBLE);
    }

    @Test
    public void shareFromBothMenusSendsAProviderUriOfACopy() throws Exception {
        open(1);
        // Cell 1 is green_car.jpg; the share item must send a copy of it.
        click(R.id.share);
        assertShared("green_car.jpg");
        swipe(3);
        // Page 3 is yellow_car.jpg, shared this time from the photo's long-press menu.
        TestApp.longPressAndPick(page().findViewById(R.id.photo), R.string.photo_context_menu_share);
        assertShared("yellow_car.jpg");

        // With no folder to copy into, the share item starts nothing.
        File files = v.getFilesDir();
        // The folder is emptied and deleted, then a plain file is made in its place, so no copy
        // can be written into it.
        for (File copy : files.listFiles()) {
            copy.delete();
        }
        files.delete();
        files.createNewFile();
        click(R.id.share);
        // The share item must then start no chooser.
        assertNull(shadowOf(v).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperFromBothMenusOffersASavedCopy() throws Exception {
        open(1);
        shadowOf(v.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The first copy is named wallpaper.jpg. The second, from the context menu, gets
        // wallpaper1.jpg because the first name is taken.
        click(R.id.set_as_wallpaper);
        assertWallpaperChooser("wallpaper.jpg", "green_car.jpg");
        swipe(0);
        TestApp.longPressAndPick(page().findViewById(R.id.photo), R.string.photo_context_menu_wallpaper);
        assertWallpaperChooser("wallpaper1.jpg", "red_car.jpg");
    }

    @Test
    public void withoutPermissionTheRequestComesFirstAndOnlyAGrantGoesOn() throws Exception {
        open(3);
        click(R.id.set_as_wallpaper);
        // Without permission, the wallpaper item leads to a request and the system permission
        // screen.
        assertAsked();
        // An empty results array, as on a cancelled request, and then a denial must both start
        // nothing. assertAsked has already taken the permission screen off the queue, so the check
        // sees only later starts.
        answer();
        answer(PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(v).getNextStartedActivity());
        shadowOf(v.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // After the shadow grant, the grant result resumes the copy for page 3's photo.
        answer(PackageManager.PERMISSION_GRANTED);
        assertWallpaperChooser("wallpaper.jpg", "yellow_car.jpg");
    }

    @Test
    public void rationaleDialogAsksBeforeTheRequest() throws Exception {
        open(0);
        // The rationale flag matters only when the item is picked, so it can be set after the
        // viewer opens.
        shadowOf(v.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        click(R.id.set_as_wallpaper);
        assertEquals(v.getString(R.string.file_save_permission_request),
                TestApp.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        TestApp.press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(v).getLastRequestedPermission());
        // Cancelling the dialog must neither request the permission nor start anything.
        assertNull(shadowOf(v).getNextStartedActivity());
        click(R.id.set_as_wallpaper);
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        // Picking again and pressing OK leads to the system request.
        assertAsked();
    }

    @Test
    public void wallpaperItemsOnlyWhereTheDeviceLetsAppsSetOne() throws Exception {
        Gallery192924 index = TestApp.openIndex().get();
        // Each open starts a new viewer from the same index, so its menus reflect the wallpaper
        // manager's state at that moment.
        open(index, 0);
        assertWallpaperItems(true);
        ShadowWallpaperManager wm = shadowOf(WallpaperManager.getInstance(index.getApplication()));
        // When setting a wallpaper is not allowed, both the options item and the context entry
        // must be absent, while captions and share stay.
        wm.setIsSetWallpaperAllowed(false);
        open(index, 0);
        assertWallpaperItems(false);
        wm.setIsSetWallpaperAllowed(true);
        // A device that does not support wallpapers hides the same items, even when setting one is
        // allowed.
        wm.setIsWallpaperSupported(false);
        open(index, 0);
        assertWallpaperItems(false);
    }

    private void open(int thumb) {
        open(TestApp.openIndex().get(), thumb);
    }

    private ActivityController<Gallery192924_Content> open(Gallery192924 index, int thumb) {
        // Tapping the cell makes the index start the viewer. follow then builds and resumes that
        // viewer from the recorded intent.
        TestApp.cell(index, thumb).performClick();
        ActivityController<Gallery192924_Content> c = TestApp.follow(index, Gallery192924_Content.class);
        v = c.get();
        return c;
    }

    private View swipe(int position) {
        // Jumping without animation, then idling in page, settles the scroll so that shownPage can
        // find the page by its left edge.
        v.pager.setCurrentItem(position, false);
        return page();
    }

    private View page() {
        return TestApp.shownPage(v.pager);
    }

    private String[] array(int id) {
        return v.getResources().getStringArray(id);
    }

    /** Checks every page the pager holds: the one on screen and its neighbours. */
    private void assertCaptions(int visibility) {
        TestApp.idle();
        // The pager must hold more than the shown page, otherwise the loop would check only one.
        assertTrue(v.pager.getChildCount() > 1);
        for (int i = 0; i < v.pager.getChildCount(); i++) {
            assertEquals(visibility, v.pager.getChildAt(i).findViewById(R.id.caption_panel).getVisibility());
        }
    }

    private void click(int id) {
        // The item must be in the options menu, and clickMenuItem must report the click handled.
        // idle then runs whatever the click posted.
        assertNotNull(shadowOf(v).getOptionsMenu().findItem(id));
        assertTrue(shadowOf(v).clickMenuItem(id));
        TestApp.idle();
    }

    /** Asked for storage through the system's permission screen. */
    private void assertAsked() {
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE},
                shadowOf(v).getLastRequestedPermission().requestedPermissions);
        // The permission request is recorded as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(v).getNextStartedActivity().getAction());
    }

    /**
     * Called with no arguments, it passes an empty results array, as a cancelled request does.
     */
    private void answer(int... results) {
        PermissionsRequest r = shadowOf(v).getLastRequestedPermission();
        v.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    /** Long-presses the photo on screen and returns the context menu that shows. */
    private AlertDialog longPress() {
        assertTrue(page().findViewById(R.id.photo).performLongClick());
        TestApp.idle();
        // The context menu shows as a dialog, so the latest dialog after idling is that menu.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Collects the entry titles in the order the menu lists them, for comparison with an expected
     * list.
     */
    private static List<String> titles(AlertDialog menu) {
        List<String> titles = new ArrayList<>();
        ListView list = menu.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((MenuItem) list.getItemAtPosition(i)).getTitle().toString());
        }
        return titles;
    }

    private Intent chosen(String action) {
        Intent intent = TestApp.chosen(v, action);
        assertEquals("image/*", intent.getType());
        // The offered intent must grant read access, so the receiving app can open the Uri it
        // carries.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return intent;
    }

    private void assertShared(String file) throws Exception {
        Uri uri = chosen(Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".provider". The Uri's last segment must name a
        // file that exists in getFilesDir.
        assertTrue(uri.toString().startsWith("content://" + v.getPackageName() + ".provider/"));
        assertTrue(new File(v.getFilesDir(), uri.getLastPathSegment()).isFile());
        try (InputStream in = v.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(TestApp.photo(file), in.readAllBytes());
        }
    }

    private void assertWallpaperChooser(String name, String file) throws Exception {
        Uri data = chosen(Intent.ACTION_ATTACH_DATA).getData();
        File copy = TestApp.wallpaperCopy(name);
        assertArrayEquals(TestApp.photo(file), Files.readAllBytes(copy.toPath()));
        // Looks up the copy's row by _data equal to its absolute path. The chosen Uri must be
        // EXTERNAL_CONTENT_URI with that row's _ID appended.
        try (Cursor c = v.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, new String[] {Media._ID},
                Media.DATA + "=?", new String[] {copy.getAbsolutePath()}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, c.getString(0)), data);
        }
    }

    private void assertWallpaperItems(boolean allowed) {
        Menu menu = shadowOf(v).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.share));
        // The wallpaper item is in the options menu exactly when allowed is true.
        assertEquals(allowed, menu.findItem(R.id.set_as_wallpaper) != null);
        AlertDialog context = longPress();
        // When allowed, "Set as wallpaper" is listed before "Share"; otherwise "Share" stands
        // alone.
        assertEquals(allowed ? Arrays.asList("Set as wallpaper", "Share") : Arrays.asList("Share"),
                titles(context));
        // Dismissed so that the next longPress reads its own new dialog rather than this one.
        context.dismiss();
    }
}
