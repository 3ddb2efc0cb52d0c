package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/*
 * This activity displays a set of photos with optional descriptions and allows set as wallpaper and share actions
 */
public class Gallery192924_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    //helper for managing activity display
    private static AndromoActivity.ActivityUtils activityHelper = new AndromoActivity.ActivityUtils();

    //Adapter used to serve Photo items from the assets folder
    PhotoPagerAdapter adapter;
    //View pager used to swipe between photo items
    PhotoViewPager pager;
    //Keep track of the which photo is selected.
    int selectedPosition = -1;          //Index of the selected photo
    private boolean restoreIndexFromIntent = true;      //Whether to restore the position of viewpager at creation to photo specified in intent
    private boolean wallpaperEnabled = !DeviceCheck.isRestricted();          //Whether to allow set as wallpaper
    private boolean shareEnabled = true;                  //Whether to allow sharing while viewing photo
    private boolean captionsEnabled = true;              //Whether to allow captions to be shown / hidden
    private ImageCache imageCache = null;

    private int storagePermissionRequestCode;
    private boolean wallpaperSetPending = false;        //Indicates a wallpaper has been requested and a WALLPAPER_CHANGED
                                                        //intent is expected.
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangedReceiver();

    /**
     * Shows the success toast only for a wallpaper change this activity asked for. The pending
     * flag is cleared so a later change made elsewhere shows no toast.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    //Copies the requested photo from the assets folder to the app's folder under the public pictures directory
    private Uri saveImageToPictures(int position, boolean isWallpaper) {
        //Copy from the source asset file to a file on external storage.
        String imagePath = getPhotoAssetPath(position);

        // Returns null when the index has no asset path. Otherwise it returns the target file Uri,
        // even when the copy failed, because the IOException is only printed.
        if (imagePath != "") {

            Uri sourceUri = Uri.parse(imagePath);
            if (sourceUri != null) {

                //Determine the filename to use for saving the file
                String lastSegment = sourceUri.getLastPathSegment();
                String filename = "";
                String extension = lastSegment.substring(lastSegment.lastIndexOf("."));
                //generate the filename & extension
                if (isWallpaper) {
                    if (lastSegment != null && !"".equals(lastSegment)) {
                        extension = lastSegment.substring(lastSegment.lastIndexOf("."));
                        // For a wallpaper the base name is always "wallpaper" and only the source
                        // extension is kept. Repeated saves of car.jpg become wallpaper.jpg, then
                        // wallpaper1.jpg, then wallpaper2.jpg.
                        filename = "wallpaper";
                    } else {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (lastSegment != null && !"".equals(lastSegment)) {
                        filename = lastSegment;
                    } else {
                        filename = "image";
                        extension = ".jpg";
                    }
                }

                //Create the folder if it doesn't exist
                File output_folder;
                // getExternalStoragePublicDirectory exists only from API 8, so older versions
                // build the Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // version >= 2.2
                    output_folder = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Amazing Lexus Car Wallpaper");
                } else {
                    // version <= 2.1.x
                    output_folder = new File(Environment.getExternalStorageDirectory() +  File.separator + "Pictures" + File.separator + "Amazing Lexus Car Wallpaper");
                }
                if (!output_folder.exists())
                    output_folder.mkdirs();

                //Get a unique filename from the folder and create a new file
                Uri outputFileUri = null;
                File copy_file = null;
                String new_url = buildUniqueFileUrl(output_folder.getAbsolutePath(), filename, extension);
                if (new_url != null) {
                    outputFileUri = Uri.parse(new_url);
                    if (outputFileUri != null) {
                        copy_file = new File(outputFileUri.getPath());
                    }
                }
                //Copy the file to the new location
                if (copy_file != null) {
                    try {
                        // The scan broadcast is sent only after the copy has returned, so the
                        // media scanner indexes a complete file.
                        copyAssetToFile(getResources().getAssets().openFd(imagePath), copy_file);

                        //Send broadcast to reindex external storage to find new file
                        Intent scanInt = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputFileUri);
                        sendBroadcast(scanInt);
                }
                catch (IOException ex) {ex.printStackTrace();}
                }
                return outputFileUri;
            }
        }
        return null;
    }

    //Build an image content Uri for the given path
    private static Uri insertImageIntoMediaStore(Context ctx, File file) {

        // Reuses the MediaStore row whose DATA column equals the absolute path, so repeated set-as
        // calls on the same file add no duplicate row. It inserts only when no row matches and the
        // file exists on disk, and returns null when neither is true.
        String filePath = file.getAbsolutePath();
        Uri uri = null;
        Cursor cur = ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cur != null && cur.moveToFirst()) {
            int idindex = cur.getColumnIndex(MediaStore.MediaColumns._ID);
            int id = cur.getInt(idindex);
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cur != null)
            cur.close();
        return uri;
    }

    //Create a unique filename within the target folder given by folder_path
    private static String buildUniqueFileUrl(String folder_path, String filename, String extension) {
        // Tries name, then name1, name2 and so on. With wallpaper.jpg and wallpaper1.jpg already
        // present it returns .../wallpaper2.jpg. The file itself is not created here.
        String selected_filename = filename;    //Name under which to try and save the first copy
        String selected_extension = extension;
        int instance_number = 0;                //Start at 0 when looking for next available filename

        //Check to see if the filename is available. If not, increment instance number until it is.
        File image_file = new File(folder_path, selected_filename + selected_extension);
        while (image_file.exists()) {
            instance_number++;
            selected_filename = filename + (instance_number);
            image_file = new File(folder_path, selected_filename + selected_extension);
        }
        return ("file://" + folder_path + File.separator + selected_filename + selected_extension);
    }

    private void setFragmentCaptionState(int index, boolean show_caption, boolean start_animation) {
        // Indexes outside 0..count-1 are ignored, for example position + 1 on the last page.
        // instantiateItem hands back the adapter's fragment for that page and builds one if
        // needed.
        if (index >= 0 && index < adapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, index);    //get the current page's fragment
            if (fragment != null)
                fragment.setCaptionState(show_caption, start_animation);
        }
    }

    private static void copyAssetToFile(AssetFileDescriptor sourceFile, File destFile) throws IOException {
        // Copies in 8192-byte chunks so a large image never sits in memory whole. Errors are
        // printed and rethrown to the caller.
        final int buffer_length = 8192;
        byte[] buffer = new byte[buffer_length];
        InputStream stream_in = null;
        OutputStream stream_out = null;
        try {
            stream_in = new BufferedInputStream(sourceFile.createInputStream());
            stream_out = new BufferedOutputStream(new FileOutputStream(destFile));
            int buffer_length_read;
            while (( buffer_length_read = stream_in.read(buffer)) != -1) {
                stream_out.write(buffer, 0, buffer_length_read);
            }
        }  catch (IOException ex) { ex.printStackTrace(); throw ex; } finally {
            try {
                // Closing the buffered output stream flushes its last partial buffer. Without the
                // close, the tail of the image would be missing from the file.
                if (stream_in != null) stream_in.close();
                if (stream_out != null) stream_out.close();
            } catch (IOException ex) { ex.printStackTrace(); throw ex; }
        }
    }

    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    //Constructs an 'ACTION_SEND' intent for sharing the photo with other applications
    private Intent createShareIntent (int index) {
        // Copies the asset into the app's private files folder under a System.currentTimeMillis()
        // name plus the asset's extension, so each share gets a new file. Any failure returns null
        // silently.
        if (shareEnabled) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");

            //obtain the file path to the photo
            String path = getPhotoAssetPath(index);
            if (path != "") {
                //get the file extension
                String extension = path.substring(path.lastIndexOf("."));

                String filename = System.currentTimeMillis() + extension;
                File photo_file = new File(this.getFilesDir(), filename);
                try {
                    InputStream ibStream = getAssets().open(path);
                    byte[] buffer = new byte[1024];
                    int size;
                    FileOutputStream obStream = new FileOutputStream(photo_file);
                    while ((size = ibStream.read(buffer, 0, 1024)) > 0) {
                        obStream.write(buffer, 0, size);
                    }
                    obStream.close();
                    ibStream.close();

                    // Other apps can't read a private file path, so they receive a FileProvider
                    // content Uri instead.
                    Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", photo_file);

                    // Without this read grant the receiving app can't open the shared stream.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    i.putExtra(Intent.EXTRA_STREAM,contentUri);
                    return i;
                } catch (Exception e) {
                }

            }
        }
        return null;
    }

    //Constructs a share chooser intent
    private Intent createShareChooser(int index) {
        // Returns null when sharing is off or the copy failed, so callers need a null check before
        // startActivity.
        if (shareEnabled) {
            Intent i = createShareIntent(index);
            if (i != null)
                return Intent.createChooser(i, getString(R.string.share_using));
        }
        return null;
    }

    //Get the file path for the selected photo
    private String getPhotoAssetPath(int index) {
        // Returns "" for an index outside the photo_files array. Otherwise it returns the asset
        // path, for example entry car.jpg gives Gallery192924/gallery_0/car.jpg.
        String photo = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery192924_photo_files);

        if (index >= 0 && index < photoFiles.length) {
            if (!"".equals(photoFiles[index]))
                photo = "Gallery192924/gallery_0/" + photoFiles[index];
        }
        return photo;
    }


    //Set as wallpaper
    private void setWallpaperFromPhoto(int index) {
        if (wallpaperEnabled) {
            // On API 9 and above, or when the helper reports set-as support, the chooser route is
            // used. Otherwise the asset is written straight through WallpaperManager.setStream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useSetAsIntent()) {
                launchSetAsChooser(index);
            } else {
                //Set the wallpaper and display a success toast. Display failure toast on exception.
                String imagePath = getPhotoAssetPath(index);
                if (imagePath != "") {

                    try {
                        // The flag is set before setStream so it is already true when the
                        // WALLPAPER_CHANGED broadcast reaches the receiver. It is reset on failure
                        // so no success toast follows.
                        wallpaperSetPending = true;
                        InputStream ims = getResources().getAssets().open(imagePath);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        wm.setStream(ims);
                        ims.close();
                    } catch (IOException ex) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    //Set as wallpaper through a 'set as' chooser
    private void launchSetAsChooser(int index) {
        if (wallpaperEnabled) {
            String imagePath = getPhotoAssetPath(index);
            if (imagePath != "") {

                // wallpaperEnabled is always true here because of the check above, so the copy is
                // saved under the "wallpaper" base name.
                Uri outputFileUri = saveImageToPictures(index, wallpaperEnabled);
                File copy_file = new File(outputFileUri.getPath());
                // ACTION_ATTACH_DATA handlers get a MediaStore content Uri, so the saved file is
                // looked up or inserted there first. A null Uri skips the whole action.
                Uri contentUri = insertImageIntoMediaStore(this, copy_file);

                if (contentUri != null) {
                    // Set the filename to set as wallpaper
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(contentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    //Use 'Intent.createChooser' to provide a title
                    Intent intentChooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                    intentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // If nothing handles the chooser, the helper is used when available. Otherwise
                    // the wallpaper is written directly, the same way as the pre-chooser path.
                    try {
                        startActivity(intentChooser);
                    } catch (android.content.ActivityNotFoundException ex1) {
                        //No activity handles the chooser - use the wallpaper helper when available
                        if (WallpaperHelper.hasFallbackPicker()) {
                            WallpaperHelper.openFallbackPicker(this);
                        }
                        //Otherwise set the wallpaper directly
                        else {

                            try {
                                String imagePathLegacy = getPhotoAssetPath(index);
                                if (imagePathLegacy != "") {

                                    try {
                                        wallpaperSetPending = true;
                                        InputStream ims = getResources().getAssets().open(imagePathLegacy);
                                        WallpaperManager wm = WallpaperManager.getInstance(this);
                                        wm.setStream(ims);
                                        ims.close();
                                    } catch (IOException ex) {
                                        wallpaperSetPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ex2) {
                            }
                        }
                    }
                }
            }
        }
    }

    private void requestStoragePermissionAndSet() {
        final Activity activity = this;
        // Request code 2 is what onRequestPermissionsResult matches on. Changing it means changing
        // that case and the literal 2 in the no-rationale branch below.
        storagePermissionRequestCode = 2;

        //Request permissions if needed
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                String message = getString(R.string.file_save_permission_request);
                showConfirmDialog(message, new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        // Only the positive button (BUTTON1, the same value as BUTTON_POSITIVE)
                        // requests the permission again. Any other button drops the action.
                        if (which == DialogInterface.BUTTON1) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    storagePermissionRequestCode);
                        }
                    }
                });


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }

        } else {    //permission granted, we can just set as wallpaper
            // Permission is already held, so the wallpaper is set from the page shown now.
            setWallpaperFromPhoto(pager.getCurrentItem());
        }
    }

    //Adapter used to serve photo items to the viewpager
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Weak references mean the cache never keeps a destroyed page's fragment alive. Slots are
         * cleared but never removed, so get() may return null and must be checked.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int i) {
            Fragment fragment = null;
            Resources r = getResources();
            if (r != null) {
                // The titles and captions arrays are indexed in parallel with photo_files, which
                // sets getCount. Each must have at least as many entries, or this throws.
                String[] photo_files = r.getStringArray(R.array.Gallery192924_photo_files);
                String[] photo_titles = r.getStringArray(R.array.Gallery192924_photo_titles);
                String[] photo_captions = r.getStringArray(R.array.Gallery192924_photo_captions);
                // captionsShown is passed so a page built now starts in the current caption state.
                if (photo_files != null && photo_titles != null && photo_captions != null)
                    fragment = PhotoViewerFragment.newInstance("Gallery192924/gallery_0/" + photo_files[i], photo_titles[i], photo_captions[i], captionsShown, imageCache);
            }
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;

                //Cache the fragment stored at this position
                WeakReference<Fragment> oldFragmentWeakRef = fragmentCache.get(position);
                if (oldFragmentWeakRef != null)
                    oldFragmentWeakRef.clear();
                fragmentCache.put(position, new WeakReference<Fragment>(fragment));
            }
            return obj;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The slot is cleared but kept, so its reference reads null until the page is built
            // again.
            super.destroyItem(container, position, object);
            //Clear the weak reference slot for this item
            WeakReference<Fragment> oldFragmentWeakRef = fragmentCache.get(position);
            if (oldFragmentWeakRef != null)
                oldFragmentWeakRef.clear();
        }

        @Override
        public final int getCount() {
            return getResources().getStringArray(R.array.Gallery192924_photo_files).length;
        }
    }

    //Callbacks for the viewpager
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling, the page at position and the page to its right can both be on screen,
        // so both follow captionsShown without animation.
        setFragmentCaptionState(position, captionsShown, false);
        setFragmentCaptionState(position + 1, captionsShown, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        pager.pendingState = null;
        setFragmentCaptionState(position, captionsShown, false);
    }

    /**
     * Field initializers run in declaration order. This reads captionsEnabled, which is declared
     * above, so moving it before that field would read false.
     */
    private boolean captionsShown = captionsEnabled;

    @Override
    protected final boolean isCustomTitleEnabled() {
        return true;
    }

    @Override
    public final String[] getNavigationClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenTitle() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery192924_activity_title);
    }

    @Override
    protected final boolean isFeatureEnabled() {
        return activityHelper.isEnabled(this, "none");
    }

    @Override
    protected final void inflateContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public final int getThemeResId() {
        //Replace the unpinned detail styles with their pinned variants
        int result = super.getThemeResId();
        if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if (result == R.style.DetailOverrides_UnpinnedNoImage)
            result = R.style.DetailOverrides_PinnedNoImage;
        return result;
    }

    @Override
    public final void showAds() {
        super.showAds();

        //Initialize ad container
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //Handle context menu item selection
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int page = pager.getCurrentItem();
        if (page != -1) {
            // Dispatches on group id, not item id. onCreateContextMenu adds wallpaper as group 1
            // and share as group 3, all with item id 0. Group 2 is never added.
            switch (item.getGroupId()) {
                case 1: {       // Set as wallpaper
                    if (wallpaperEnabled)
                        requestStoragePermissionAndSet();
                    return true;
                }
                case 2: {       //'Caption' not supported for context menu
                    return true;
                }
                case 3: {       // Share
                    if (shareEnabled) {
                        Intent intent = createShareChooser(page);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    return true;
                }
                default: {
                    return super.onContextItemSelected(item);
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    //Initialization of activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActivity();

        //Restore the caption state if the activity is being reloaded
        if (savedInstanceState == null) {
            captionsShown = captionsEnabled;
        } else {
            //Restore the state of the activity before it was shut down by onSaveInstanceState()
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }

        // Must be set before the adapter exists, because getItem hands imageCache to every
        // fragment it builds.
        imageCache = ImageCache.getInstance(this);

        //Register a receiver to listen for wallpaper changes
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy. Keep the pair in these two callbacks,
        // since unregistering a receiver that isn't registered throws IllegalArgumentException.
        registerReceiver(wallpaperChangeReceiver, filter);

        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // Converts 16dp to pixels and truncates, for example 32 px at density 2.0 or 24 px at
        // density 1.5.
        int page_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(page_margin);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);

        //Whether to restore the position of viewpager at creation to photo specified in intent
        if (restoreIndexFromIntent) {
            //Setting the current position of the viewpager
            //get the intent that caused the launch
            Intent intent = getIntent();

            //Determine the index position of the photo (if provided)
            Bundle extras = intent.getExtras();
            int index_position = -1;
            if (extras != null) {
                // -1 means no index was supplied and the pager stays on its first page.
                index_position = extras.getInt("index_position", -1);
            }

            //if index position is supplied, set the view pager position
            if (index_position != -1) {
                // Jumps without animation so the first frame already shows the requested photo.
                pager.setCurrentItem(index_position, false);
            }
        }

        //Load ads after all initialization is done
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
    }

    //Build the 'context menu' when user long-presses on photo
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // The group ids 1 and 3 are the ones onContextItemSelected switches on.
        if (wallpaperEnabled)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            //Remove the captions menu item if captions not supported
            if (!captionsEnabled)
                menu.removeItem(R.id.captions);
            //Remove the set as wallpaper menu item if wallpaper not supported
            if (!wallpaperEnabled)
                menu.removeItem(R.id.set_as_wallpaper);
        }
        //Add the share item
        if (shareEnabled) {

            //Construct the share item
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }

        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Unregister wallpaper receiver
        unregisterReceiver(wallpaperChangeReceiver);
    }

    //Handle selection of 'options menu' items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.captions: {
                //Change the captionsShown state to show / hide captions
                captionsShown = !captionsShown;

                // The current page animates its caption change. Other cached pages switch
                // instantly, and pages not in the cache pick up captionsShown when getItem
                // rebuilds them.
                int current_position = pager.getCurrentItem();
                //set the caption state of the current page's fragment
                setFragmentCaptionState(current_position, captionsShown, true);

                //set the caption state of other affected pages
                for (int i = 0; i < adapter.getCount(); i++) {
                    Fragment cachedFragment = null;
                    WeakReference<Fragment> fragmentRef = adapter.fragmentCache.get(i);
                    if (fragmentRef != null)
                        cachedFragment = fragmentRef.get();
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cachedFragment;
                    if (i != current_position) {
                        if (fragment != null)
                            fragment.setCaptionState(captionsShown, false);
                    }
                }
                return true;
            }
            case R.id.set_as_wallpaper: {
                requestStoragePermissionAndSet();
                return true;
            }
            case R.id.share: {
                Intent intent = createShareChooser(pager.getCurrentItem());
                if (intent != null) {
                    startActivity(intent);
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromPhoto(pager.getCurrentItem());
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    //Restores the caption state
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        //Retrieve any relevant saved instance state
        if (savedInstanceState != null)
        {
            //Retrieve the saved caption state
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    //Save the caption state
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            //Save the caption state
            savedInstanceState.putBoolean("CaptionState", captionsShown);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
