package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo index screen showing the gallery thumbnails in a grid.
 */
public class Gallery192924 extends AndromoActivity
        implements ItemClickListener {

    /**
     * Static so that the static ThumbnailHolder can read it. It is evaluated once, when the class
     * loads. It gates both the wallpaper menu item and the setting itself.
     */
    private static boolean wallpaperEnabled = !DeviceCheck.isRestricted();
    private static boolean shareEnabled = true;

    /**
     * Tracks the selected item.
     *
     * <p>The value of -1 is used to mean that no item has been selected yet; it is
     * initialized in {@link #onCreate(Bundle)}.
     */
    int selectedIndex = -1;

    private int previousIndex = -1;

    /** Adapter for the RecyclerView **/
    GalleryAdapter adapter;

    /** The recyclerview for displaying thumbnails. */
    protected RecyclerView recyclerView;

    private static ActivityUtils activityHelper = new ActivityUtils();

    /**
     * Layout manager used by the gallery.
     */
    protected RecyclerView.LayoutManager layoutManager;
    
    
    /**
     * Selected item index
     */
    private int selectedItemId;

    /**
     * The value set before a permission request must stay equal to the literal 2 checked in
     * onRequestPermissionsResult.
     */
    int permissionRequestCode;

    //this section is all about setting the wallpaper directly on older devices
    /** Tracks whether the main activity is waiting for WALLPAPER_CHANGED callback after having
     * issued a {@link WallpaperManager#setStream(java.io.InputStream)} call. */
    private boolean wallpaperPending = false;

    /** Receives events to yield the users feedback about the setting of wallpapers. */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Every wallpaper change reaches this receiver, but the toast shows only when this screen
     * started a setStream call. The flag is then cleared so each request gives at most one toast.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context,
                        R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Copies the asset of itemId into the public Pictures folder "Amazing Lexus Car Wallpaper"
     * under a name that is not yet taken, then asks the media scanner to index the copy. Wallpaper
     * copies are named "wallpaper" and keep the asset's extension. An empty asset path returns
     * null. An IOException during the copy is only logged, and the target Uri is still returned.
     */
    private Uri copyPhotoToPictures(int itemId, boolean isWallpaper) {
        String photoPath = getPhotoAssetPath(itemId);
        Uri photoFileUri = null;
        File photoFile = null;

        if (photoPath != "") {
            photoFileUri = Uri.parse(photoPath);
            String fileNameSegment = "image";
            String extension = ".jpg";

            if (photoFileUri != null) {
                fileNameSegment = photoFileUri.getLastPathSegment();

                //getLastPathSegment returned something like "picture.jpg", so extract the extension
                extension = fileNameSegment.substring(fileNameSegment.lastIndexOf("."));

                if(isWallpaper) {
                    if (fileNameSegment != null && !"".equals(fileNameSegment)) {
                        extension = fileNameSegment.substring(fileNameSegment.lastIndexOf("."));
                        fileNameSegment = "wallpaper";
                    } else {
                        fileNameSegment = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (fileNameSegment == null || "".equals(fileNameSegment)) {
                        fileNameSegment = "image";
                        extension = ".jpg";
                    }
                }

                String photoDirPath = "";
                File picturesDir = null;

                //If its API level 8+ we can use Environment, otherwise go the old way
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDir = new File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES), File.separator
                            + "Amazing Lexus Car Wallpaper");
                } else {
                    picturesDir = new File(
                            Environment.getExternalStorageDirectory() + File.separator
                            + "Pictures" + File.separator + "Amazing Lexus Car Wallpaper");
                }

                //If the directory doesn't exist, make it
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }

                //Get the directory name and place the image inside
                photoDirPath = picturesDir.getAbsolutePath();

                if(photoDirPath != null) {
                    photoDirPath = buildUniqueFileUri(photoDirPath, fileNameSegment, extension);
                }

                if(photoDirPath != null) {
                    photoFileUri = Uri.parse(photoDirPath);
                    if(photoFileUri != null)
                        photoFile = new File(photoFileUri.getPath());
                } else {
                    photoFileUri = null;
                }

                if (photoFile != null) {
                    try {
                        // openFd works only on assets stored uncompressed in the APK; any other
                        // asset throws IOException here.
                        copyAssetToFile(getResources().getAssets().openFd(photoPath), photoFile);
                        //sending a broadcast ACTION_MEDIA_SCANNER_SCAN_FILE with the given
                        //file URI will trigger the media scanner to scan that file and add it
                        //to the media database
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                photoFileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        return photoFileUri;
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file path. If there is none, a row
     * is inserted, but only if the file exists. Returns null when neither gives a Uri. The scanner
     * broadcast sent after the copy runs asynchronously, so the row may not exist yet when this
     * runs right after copying.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {

        ContentResolver cr = context.getContentResolver();
        String path = file.getAbsolutePath();

        //get the row that matches the given file path
        Cursor cur = cr.query(Images.Media.EXTERNAL_CONTENT_URI, new String[] { Images.Media._ID },
                Images.Media.DATA + "=? ", new String[] { path }, null);
        int imageId = -1;
        Uri mediaContentUri = null;

        if(cur != null){
            if (cur.moveToFirst()) {
                imageId = cur.getInt(cur.getColumnIndex(Images.Media._ID));
                //a media store uri can 'point to' the desired file by appending an id
                mediaContentUri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI,
                        String.valueOf(imageId));
            }
            cur.close();
        }

        //if the cursor returned a result then the Uri points to a valid file on the device.
        //but if null, then the 'get row' query failed and we need to insert the file
        if (mediaContentUri == null) {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                // insert may return null, and the caller then offers no chooser.
                mediaContentUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }

        return mediaContentUri;
    }

    /**
     * Builds a unique file Uri by appending an incremental number to the filename if
     * the original filename is taken
     * @param dir The directory the file will live in
     * @param filenameSegment The original filename
     * @param extension The file type extension
     * @return An unused filename with extension
     */
    private static String buildUniqueFileUri(String dir, String filenameSegment, String extension) {
        String attempt = "";
        int counter = 0;

        attempt = filenameSegment + extension;

        File f = new File(dir, attempt);

        // The numeric suffix goes before the extension. For example, with "wallpaper.jpg" taken,
        // the names tried are "wallpaper1.jpg", then "wallpaper2.jpg", and so on.
        while (f.exists()) {
            counter++;
            attempt = filenameSegment + counter + extension;
            f = new File(dir, attempt);
        }

        return "file://" + dir + File.separator + attempt;
    }

    /**
     * Copies an asset wrapped in a {@link AssetFileDescriptor} to the given output file.
     *
     * @param assetAFD Asset file descriptor to copy.
     * @param targetFile File for the output.
     * @throws IOException
     */
    private static void copyAssetToFile(AssetFileDescriptor assetAFD, File targetFile)
            throws IOException {
        // Copies in 8 KB chunks. Streams are closed in finally, and any IOException is logged and
        // rethrown so that the caller sees it.
        InputStream inStream = null;
        OutputStream outStream = null;

        try {
            final byte[] buffer = new byte[8192];
            inStream = new BufferedInputStream(assetAFD.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(targetFile));

            while (true) {
                final int count = inStream.read(buffer);
                // read returns -1 only at end of stream. Short reads are normal, so only count
                // bytes are written.
                if (count == -1) {
                    break;
                }
                outStream.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inStream != null) inStream.close();
                if (outStream != null) outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * itemId indexes the photo_files array directly, so it must lie within that array. The grid
     * positions come from photo_index_files, so the two arrays must list the photos in the same
     * order. An empty entry yields "", which every caller tests for.
     */
    private String getPhotoAssetPath(int itemId) {
        String assetPath = "";
        String[] fileNames = getResources().getStringArray(R.array.Gallery192924_photo_files);
        if(!"".equals(fileNames[itemId])) {
            //Gallery Base Path
            assetPath = "Gallery192924/gallery_0/";
            //Gallery filename
            assetPath += fileNames[itemId];
        }

        return assetPath;
    }

    /**
     * Below API 9, unless the helper asks for the intent route, the asset is streamed straight
     * into WallpaperManager. Otherwise the copy and ATTACH_DATA chooser route is used.
     */
    private void setAsWallpaper(int itemId) {
        if(!wallpaperEnabled)
            return;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.useSetAsIntent()) {
            String photoPath = getPhotoAssetPath(itemId);

            //set it as a wallpaper the old way
            if(photoPath != "") {
                try {
                    // The flag must be raised before setStream, because setStream triggers the
                    // WALLPAPER_CHANGED broadcast that the receiver checks this flag against.
                    wallpaperPending = true;

                    InputStream is = getResources().getAssets().open(photoPath);
                    WallpaperManager wm = WallpaperManager.getInstance(this);
                    wm.setStream(is);
                    is.close();
                } catch (IOException e) {
                    // Clearing the flag on failure keeps a later unrelated wallpaper change from
                    // showing the success toast.
                    wallpaperPending = false;
                    Toast.makeText(this,
                            R.string.failed_to_set_wallpaper,
                            Toast.LENGTH_LONG).show();
                }
            }
        } else {
            launchSetAsIntent(itemId);
        }
    }

    /**
     * Copies the asset to public storage, resolves a MediaStore content Uri for the copy, and
     * offers it to other apps through an ATTACH_DATA chooser. Nothing is launched when no content
     * Uri is found.
     */
    private void launchSetAsIntent(int itemId) {
        if(!wallpaperEnabled)
            return;

        String photoPath = getPhotoAssetPath(itemId);

        if(photoPath != "") {

            // wallpaperEnabled is always true here because of the early return above, so the copy is
            // always named "wallpaper" with a numeric suffix when that name is taken.
            Uri fileUri = copyPhotoToPictures(itemId, wallpaperEnabled);

            File targetFile = new File(fileUri.getPath());

            Uri mediaContentUri = findOrInsertMediaUri(this, targetFile);

            if(mediaContentUri != null) {
                Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                setAsIntent.setDataAndType(mediaContentUri, "image/*");
                setAsIntent.putExtra("mimeType", "image/*");
                setAsIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(setAsIntent,
                        getString(R.string.set_as_chooser_title));

                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivity(chooserIntent);

                } catch (ActivityNotFoundException e) {
                    // With no app to handle the chooser, the helper's picker is preferred.
                    // Otherwise the asset is streamed to WallpaperManager exactly as in
                    // setAsWallpaper.
                    if(WallpaperHelper.hasFallbackPicker()) {
                        WallpaperHelper.openFallbackPicker(this);
                    } else {
                        try {
                            //no activity can handle the chooser, so set it the old way
                            if(photoPath != "") {
                                try {
                                    // As above, the flag is raised before setStream so that the
                                    // resulting broadcast shows the toast.
                                    wallpaperPending = true;

                                    InputStream is = getResources().getAssets().open(photoPath);
                                    WallpaperManager wm = WallpaperManager.getInstance(this);
                                    wm.setStream(is);
                                    is.close();
                                } catch (IOException ioe) {
                                    wallpaperPending = false;
                                    Toast.makeText(this,
                                            R.string.failed_to_set_wallpaper,
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException ne) {
                            //nothing to do here
                        }
                    }
                }
            }
        }
    }

    /**
     * Automatically adjusts the number of grid columns based on the screen size.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid layout, 0 the linear list.
     */
    private int layoutMode = 1;
    
    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override protected final void inflateContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override protected final boolean isFeatureEnabled() {
        return activityHelper.isEnabled(this, "none");
    }

    @Override protected final String getScreenTitle() {
        return "Photo Index";
    }

    @Override protected final String getActivityTitle() {
        return getString(R.string.Gallery192924_activity_title);
    }

    @Override public final void showAds() {
        super.showAds();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override protected final boolean isCustomTitleEnabled() {
        return false;
    }
    
    @Override
    public final String[] getNavigationClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public final void onPhotoSelected(int index) {
        //the content activity is looked up by name
        try {
            // If the content class cannot be found, the exception is swallowed and the tap does
            // nothing.
            Class<?> clazz = Class.forName(
                    "com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper.Gallery192924_Content");

            Intent i = new Intent(this, clazz);

            // CLEAR_TOP removes any activities above an existing content screen instead of
            // stacking a second one.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //put the position the user clicked on in the new Intent
            i.putExtra("index_position", index);

            ActivityStarter.start(this, i);

        } catch (ClassNotFoundException e) {
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // This registration is balanced by the unregisterReceiver call in onDestroy, so the
        // receiver lives exactly as long as this activity.
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        // The lookup runs only while the index still holds the -1 "no selection" value.
        if (selectedIndex == -1) {
            selectedIndex = ActivityIndex.find(this);
        }

        setupActivity();

        recyclerView = findViewById(R.id.recycler);
        // A layout without the recycler view gets no grid, adapter or layout manager.
        if (recyclerView != null) {

            //get the display, and get the width and height, and then do the math needed
            //to set the column widths and number of columns
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // Column width is the smaller screen side divided by 3, so at least three columns
            // always fit across the width. For example, 1080x1920 gives min(360, 640) = 360 and
            // 1080 / 360 = 3 columns, while 1920x1080 gives min(640, 360) = 360 and 1920 / 360 = 5
            // columns.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;

            // If the columns don't fill the screen's width exactly,
            // increment the integer value for the number of columns
            if (columnCount < (double) display.getWidth() / columnWidth) {
                columnCount++;
            }

            // Determine the column width (can be a decimal, but we'll just drop the precision)
            columnWidth = display.getWidth() / columnCount;

            // Fixed size lets RecyclerView skip re-measuring itself when items change.
            recyclerView.setHasFixedSize(true);

            // Check the layoutMode variable to see what configuration the adapter should use
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new GalleryAdapter(this, columnWidth, this);

            // Using grid view; add a margin around the cell contents for visual separation
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4));
            }

            // Have the RecyclerView display items
            recyclerView.setAdapter(adapter);

        }

        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int groupId = item.getGroupId();
        int index = item.getItemId();

        // An item id of -1 means the holder had no adapter position (RecyclerView.NO_POSITION)
        // when the menu was built.
        if (index == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        } else {
            // Group 1 is "set as wallpaper" and group 3 is "share"; the item id is the photo
            // position. ThumbnailHolder adds no group 2 items.
            switch (groupId) {
                case 1:
                    if(wallpaperEnabled) {
                        permissionRequestCode = 2;

                        // The index is kept in a field because the permission result arrives later
                        // in a separate callback.
                        selectedItemId = index;
                        int permissionStatus = ContextCompat
                                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        // Without the permission, either a rationale dialog or the system request
                        // comes first, and the wallpaper is set from onRequestPermissionsResult.
                        // With the permission already granted, it is set at once.
                        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                String alertText = getString(R.string.file_save_permission_request);

                                DialogInterface.OnClickListener listener =
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(
                                                    DialogInterface dialog, int which) {
                                                //If they clicked 'ok', request the permission
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    ActivityCompat.requestPermissions(Gallery192924.this,
                                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                            permissionRequestCode);
                                                }
                                            }
                                        };

                                android.support.v7.app.AlertDialog.Builder b =
                                        new android.support.v7.app.AlertDialog.Builder(this)
                                                .setMessage(alertText)
                                                .setPositiveButton(android.R.string.ok, listener)
                                                .setNegativeButton(android.R.string.cancel, listener);

                                b.create().show();

                            } else {
                                ActivityCompat.requestPermissions(Gallery192924.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            }
                        } else {
                            setAsWallpaper(selectedItemId);
                        }
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if(shareEnabled) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        // The share Uri points at the asset path under the app's provider
                        // authority, so sharing writes no file and asks for no storage
                        // permission. Every asset is declared as "image/jpeg".
                        String photoPath = getPhotoAssetPath(index);
                        if(photoPath != "") {
                            shareIntent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper.provider.FileAssetProvider/" + photoPath));
                            shareIntent = Intent.createChooser(shareIntent,
                                    getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }

                        if(shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(item);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This must stay paired with the registerReceiver call in onCreate.
        unregisterReceiver(this.wallpaperReceiver);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is cancelled, so the wallpaper is set only
        // when the first result is a grant.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setAsWallpaper(selectedItemId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * One cell per entry of photo_index_files. Each cell shows the asset
     * "Gallery192924/gallery_0/<name>" at a square thumbnailSize.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter {
        /** Resources used to look up the gallery arrays. */
        Resources resources;
        /** The id of the array listing the thumbnail assets of the gallery. */
        int photoIndexFilesId = R.array.Gallery192924_photo_index_files;
        /** The array of asset file names. */
        String[] photoFiles;
        /** Inflater obtained from the hosting context. */
        private final LayoutInflater inflater;
        /** Used to cache thumbnails for this view. */
        private ImageCache thumbnailCache = null;
        /** The size of the thumbnails to load. */
        private int thumbnailSize;
        /** The click listener to receive click events. */
        private ItemClickListener clickListener;

        public GalleryAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
            super();
            this.inflater = LayoutInflater.from(context);
            this.thumbnailCache = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = resources.getStringArray(photoIndexFilesId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder viewHolder = (ThumbnailHolder) holder;

            if (viewHolder != null && viewHolder.thumbnail != null) {
                String bitmapName = "Gallery192924/gallery_0/" + photoFiles[position];
                ImageLoadRequest request = new ImageLoadRequest(viewHolder.thumbnail, bitmapName);

                // The tag holds the asset name while the image is still pending. It is cleared as
                // soon as a drawable is returned directly.
                viewHolder.thumbnail.setTag(bitmapName);

                BitmapDrawable bitmap = thumbnailCache.getDrawable(bitmapName, request);

                if(bitmap != null) {
                    viewHolder.thumbnail.setImageDrawable(bitmap);
                    viewHolder.thumbnail.setTag(null);
                }
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Get the view
            View v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.index_grid_entry, parent, false);

            return new ThumbnailHolder(v, this.thumbnailSize, this.clickListener);
        }

        /**
         * Holds a thumbnail cell, forwarding taps to the click listener and building the
         * context menu for the photo.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View itemView, int thumbnailSize,
                                   ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // The context menu listener is registered only when at least one menu item can be
                // shown.
                if(wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Thumbnails are square, with thumbnailSize used as both width and height.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (this.clickListener != null) {
                    // The position is forwarded unchanged, including -1 when the holder is not
                    // bound.
                    int position = getAdapterPosition();
                    this.clickListener.onPhotoSelected(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position is used as the menu item id so that onContextItemSelected
                // can recover which photo was pressed.
                int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if(wallpaperEnabled) {
                    //Order is group, item, order, title
                    //We're using the item position as the item ID so we can get it back later
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }

                if(shareEnabled) {
                    //Order is group, item, order, title
                    //We're using the item position as the item ID so we can get it back later
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }

        }
    }
}
