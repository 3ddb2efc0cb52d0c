/*
 * Checks, under Robolectric, the content provider that serves the app's bundled assets by Uri.
 * Every call goes through the application's ContentResolver with a Uri built from BASE. A photo
 * that exists must report its name, size and type, and its bytes must match the file under
 * src/main/assets. A missing one must still give a display name, but it must have no size column
 * and must fail to open. AudioItem must survive a Parcel round trip.
 */
package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {

    /**
     * The provider's authority followed by a slash. Appending an asset path such as
     * "Gallery192924/gallery_0/red_car.jpg" gives the Uri that the provider resolves.
     */
    private static final String BASE =
            "content://com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper.provider.FileAssetProvider/";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void servesAPhotoOfTheGallery() throws Exception {
        // The expected bytes are read from the source tree, relative to the directory the tests
        // run in. The size and content checks below therefore follow whatever file is checked in.
        final byte[] photo = Files.readAllBytes(Paths.get("src/main/assets/Gallery192924/gallery_0/red_car.jpg"));
        final Uri uri = Uri.parse(BASE + "Gallery192924/gallery_0/red_car.jpg");

        // A null projection asks for the provider's default columns; the test expects the display
        // name, size, MIME type and _data among them.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("red_car.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
            assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex("_size")));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
            // _data carries only the file name, not a path.
            assertEquals("red_car.jpg", cursor.getString(cursor.getColumnIndex("_data")));
        }
        // getType must agree with the cursor's mime_type column.
        assertEquals("image/jpeg", resolver.getType(uri));

        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
             InputStream in = fd.createInputStream()) {
            // The buffer is exactly the file's length. A short read fails the count check before
            // the arrays are compared.
            final byte[] read = new byte[photo.length];
            assertEquals(photo.length, in.read(read));
            assertArrayEquals(photo, read);
        }
    }

    @Test
    public void aMissingAssetHasNoSizeAndDoesNotOpen() throws Exception {
        // Same folder as a real photo, but no asset of this name, so only the file's existence
        // differs.
        final Uri uri = Uri.parse(BASE + "Gallery192924/gallery_0/missing.jpg");
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // getColumnIndex gives -1 for an absent column: when the asset cannot be opened, _size
            // is left out rather than reported as zero. Columns do not depend on the row, so this
            // is checked before moveToFirst.
            assertEquals(-1, cursor.getColumnIndex("_size"));
            assertTrue(cursor.moveToFirst());
            assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
        }
        try {
            resolver.openAssetFileDescriptor(uri, "r");
            // Reached only if opening returns instead of throwing.
            fail();
        } catch (FileNotFoundException expected) {
            // The exception's message must be "Unable to open " followed by the Uri.
            assertEquals("Unable to open " + uri, expected.getMessage());
        }
    }

    @Test
    public void audioItemComesBackFromAParcel() {
        final Parcel parcel = Parcel.obtain();
        // The parcel is still empty, so createFromParcel builds an AudioItem from no data.
        // writeParcelable then writes that item together with its class name.
        parcel.writeParcelable(AudioItem.CREATOR.createFromParcel(parcel), 0);
        // Rewinding to position 0 lets readParcelable read back what was just written, using
        // AudioItem's class loader to rebuild it.
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
        parcel.recycle();
    }

}
