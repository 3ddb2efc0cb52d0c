/*
 * Drives the photo index, Gallery192924, from the launcher through the TestApp helpers. It checks
 * how the grid sizes its columns for the display, how thumbnails load and reuse cached drawables,
 * and what tapping and long-pressing a cell do. Sharing must hand out a provider Uri whose bytes
 * match the asset. Setting a wallpaper needs WRITE_EXTERNAL_STORAGE; it copies the photo into the
 * public Pictures folder and offers that copy's media store Uri through a chooser, or sets the
 * wallpaper directly when the chooser cannot start. Robolectric shadows stand in for permissions,
 * dialogs, toasts and the wallpaper manager.
 */
package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.provider.MediaStore.Images.Media.DATA;
import static android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {

    /**
     * Asset folder of the photos. Prefixed to a file name, it gives the key ImageCache is asked
     * with and the path in provider Uris.
     */
    private static final String PHOTOS = "Gallery192924/gallery_0/";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void indexShowsEachPhotoInAGridFittedToTheDisplay() throws Exception {
        Gallery192924 index = TestApp.openIndex().get();
        RecyclerView grid = grid(index);
        // The index's file list; the grid must hold exactly one cell per entry.
        String[] files = app.getResources().getStringArray(R.array.Gallery192924_photo_index_files);
        assertEquals(files.length, grid.getAdapter().getItemCount());
        // 720 x 1280 px: columns of min(720, 1280) / 3 = 240 px, and 720 / 240 = 3 of them
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < files.length; i++) {
            Rect spacing = new Rect();
            // Fills spacing with the insets that the grid's item decoration gives this cell on
            // each side.
            grid.getLayoutManager().calculateItemDecorationsForChild(TestApp.cell(index, i), spacing);
            assertEquals(new Rect(8, 8, 8, 8), spacing); // 4dp at xhdpi
            // A cell starts at its column's offset plus the left inset. For i = 4 that is column 4
            // % 3 = 1, so 1 * 240 + 8 = 248.
            assertEquals(i % 3 * 240 + 8, TestApp.cell(index, i).getLeft());
            ImageView thumb = thumb(index, i);
            // The thumbnail is square, with both sides set to the 240 px column width.
            assertEquals(240, thumb.getLayoutParams().width);
            assertEquals(240, thumb.getLayoutParams().height);
            // Glide decodes off the main thread, so the drawable is polled for rather than
            // asserted at once.
            TestApp.waitUntil(() -> thumb.getDrawable() != null);
            assertNull(thumb.getTag());
            // GlideConfiguration, applied from the manifest, asks for ARGB_8888 over RGB_565
            assertEquals(Bitmap.Config.ARGB_8888, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getConfig());
            // The cache, keyed by the asset path, must return the very drawable object the
            // thumbnail shows. The grid and the cache therefore share one instance.
            assertSame(ImageCache.getInstance(app).getDrawable(PHOTOS + files[i],
                    new ImageLoadRequest(thumb, "")), thumb.getDrawable());
        }
        // bound again, a photo comes from the cache at once
        thumb(index, 0).setImageDrawable(null);
        // Rebinding position 0 after its drawable was cleared must restore a drawable
        // synchronously, with no waiting. Only a cache hit can do that.
        grid.getAdapter().bindViewHolder(grid.findViewHolderForAdapterPosition(0), 0);
        assertNotNull(thumb(index, 0).getDrawable());
        assertNull(thumb(index, 0).getTag());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void columnsAreAddedToFillAWidthThatIsNoMultipleOfTheirWidth() {
        Gallery192924 index = TestApp.openIndex().get();
        // 640 x 360 px: columns of 120 px, 640 / 120 = 5.3, so 6 columns of 640 / 6 = 106 px
        assertEquals(6, ((GridLayoutManager) grid(index).getLayoutManager()).getSpanCount());
        // The thumbnail takes the narrowed column width, 640 / 6 = 106 after integer division, not
        // the 120 px base.
        assertEquals(106, thumb(index, 0).getLayoutParams().width);
    }

    @Test
    public void tappingAThumbnailOpensTheViewerOnThatPhoto() {
        Gallery192924 index = TestApp.openIndex().get();
        // Clicking cell 2 must start Gallery192924_Content.
        TestApp.cell(index, 2).performClick();
        Gallery192924_Content viewer = TestApp.follow(index, Gallery192924_Content.class).get();
        // The viewer gets the tapped position as index_position, and its pager opens on that page.
        assertEquals(2, viewer.getIntent().getIntExtra("index_position", -1));
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        View page = TestApp.shownPage(pager);
        // The third photo's title and caption are read from the page currently on screen.
        assertEquals("Blue", TestApp.text(page, R.id.photo_title));
        assertEquals("A blue placeholder photo", TestApp.text(page, R.id.photo_caption));
    }

    @Test
    public void sharingAPhotoSendsItsProviderUriWhichOpens() throws Exception {
        Gallery192924 index = TestApp.openIndex().get();
        // longPressAndPick finds the entry by its string's text, so the test does not depend on
        // the menu's order.
        TestApp.longPressAndPick(TestApp.cell(index, 1), R.string.photo_context_menu_share);
        // The send intent arrives wrapped in a chooser; chosen unwraps it and checks its action.
        Intent send = TestApp.chosen(index, Intent.ACTION_SEND);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Cell 1 is green_car.jpg. Its Uri is the package name plus ".provider.FileAssetProvider",
        // then the asset path, so it points straight at the bundled file.
        assertEquals(Uri.parse("content://" + app.getPackageName() + ".provider.FileAssetProvider/"
                + PHOTOS + "green_car.jpg"), stream);
        // Opening the Uri through the resolver proves that it resolves, and its bytes must equal
        // the asset's.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(TestApp.photo("green_car.jpg"), in.readAllBytes());
        }
    }

    @Test
    public void setAsWallpaperCopiesThePhotoAndOffersItsMediaStoreUri() throws Exception {
        // The grant comes before the screen opens, so picking the wallpaper entry goes straight to
        // copying.
        grantStorage();
        Gallery192924 index = TestApp.openIndex().get();
        pickWallpaper(index, 0);
        assertCopied("red_car.jpg", "wallpaper.jpg");
        // The media store registered by TestApp.start numbers rows from 1, so the first inserted
        // copy gets id 1.
        assertAttachData(index, 1);
        // the next copy gets a free name; a media store row listing it already is reused
        ContentValues row = new ContentValues();
        row.put(DATA, TestApp.wallpaperCopy("wallpaper1.jpg").getAbsolutePath());
        // A row whose _data is the path of the next free name is inserted before the copy and gets
        // id 2. The app must find it by that path instead of inserting again.
        app.getContentResolver().insert(EXTERNAL_CONTENT_URI, row);
        pickWallpaper(index, 2);
        assertCopied("blue_car.jpg", "wallpaper1.jpg");
        assertAttachData(index, 2); // not a new row, which would be 3
    }

    @Test
    public void withoutPermissionItIsRequestedAndOnlyAGrantSetsTheWallpaper() throws Exception {
        Gallery192924 index = TestApp.openIndex().get();
        // With no permission granted, picking the entry asks for storage instead of copying.
        pickWallpaper(index, 3);
        PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
        // The test expects request code 2, and passes the same code back to
        // onRequestPermissionsResult below.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The system permission screen is recorded as a started activity. Reading it takes it off
        // the queue, so the null checks below see only starts made afterwards.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(index).getNextStartedActivity().getAction());
        // A denial and an empty results array, which is what a cancelled request gives, must both
        // start nothing.
        for (int[] refused : new int[][] {{PERMISSION_DENIED}, {}}) {
            index.onRequestPermissionsResult(2, request.requestedPermissions, refused);
            assertNull(shadowOf(index).getNextStartedActivity());
        }
        // The shadow is granted first so that the permission state matches what the grant result
        // reports.
        grantStorage();
        index.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PERMISSION_GRANTED});
        // The copy is of cell 3's photo, so the position picked before the request is kept until
        // the answer comes.
        assertCopied("yellow_car.jpg", "wallpaper.jpg");
        assertAttachData(index, 1);
    }

    @Test
    public void aDueRationaleAsksFirstAndOnlyItsOkRequestsThePermission() {
        // With a rationale due, picking the entry shows the request message in a dialog before any
        // system request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        Gallery192924 index = TestApp.openIndex().get();
        pickWallpaper(index, 0);
        assertEquals(app.getString(R.string.file_save_permission_request),
                TestApp.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        TestApp.press(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the dialog leaves no permission request recorded.
        assertNull(shadowOf(index).getLastRequestedPermission());
        pickWallpaper(index, 0);
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        // Picking again and pressing OK leads to the request with code 2.
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoAppForTheChooserTheWallpaperIsSetDirectlyAndToastedOnce() throws Exception {
        grantStorage();
        Gallery192924 index = TestApp.openIndex().get();
        // A wallpaper change before the app has set one must show no toast.
        wallpaperChanged(); // not the app's change
        assertEquals(0, ShadowToast.shownToastCount());
        // Makes starting an activity that nothing resolves throw, so the chooser cannot start and
        // the app must set the wallpaper itself through WallpaperManager.
        shadowOf(app).checkActivities(true);
        pickWallpaper(index, 2);
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // sameAs compares pixels, so the system wallpaper must decode to exactly the blue_car.jpg
        // asset.
        assertTrue(set.sameAs(BitmapFactory.decodeStream(app.getAssets().open(PHOTOS + "blue_car.jpg"))));
        wallpaperChanged();
        // The first change after the app's own set shows the success toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        wallpaperChanged();
        // A further change adds no toast, so one set is announced only once.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static RecyclerView grid(Gallery192924 index) {
        return index.findViewById(R.id.recycler);
    }

    private static ImageView thumb(Gallery192924 index, int position) {
        // The thumbnail ImageView inside the grid cell at the position.
        return TestApp.cell(index, position).findViewById(R.id.thumbnail);
    }

    private void pickWallpaper(Gallery192924 index, int position) {
        TestApp.longPressAndPick(TestApp.cell(index, position), R.string.photo_context_menu_wallpaper);
    }

    private static void assertAttachData(Gallery192924 index, int mediaId) {
        Intent attach = TestApp.chosen(index, Intent.ACTION_ATTACH_DATA);
        assertEquals(Uri.parse("content://media/external/images/media/" + mediaId), attach.getData());
        assertEquals("image/*", attach.getType());
    }

    private void assertCopied(String photo, String copy) throws Exception {
        // The asset's bytes must equal those of the copy in the public Pictures folder.
        assertArrayEquals(TestApp.photo(photo), Files.readAllBytes(TestApp.wallpaperCopy(copy).toPath()));
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
    }

    private void wallpaperChanged() {
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Running the main looper lets the registered receivers handle the broadcast before the
        // next assertion.
        TestApp.idle();
    }

}
