package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's media store as an app targeting API 28 sees it, for the host
 * (Robolectric), whose own media store refuses inserts that set _data. Tests and the start
 * register it under MediaStore.AUTHORITY. It keeps the rows it is given, answers a query on
 * "_data=?" with the matching row's _ID, and gives each inserted row a content Uri with its id.
 */
public class DeviceMediaStore extends ContentProvider {

    /**
     * The inserted rows; a row's id is its position plus one.
     */
    private final List<ContentValues> rows = new ArrayList<ContentValues>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        final MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
        final boolean byData = selection != null
                && selection.replace(" ", "").equals(MediaStore.MediaColumns.DATA + "=?");
        for (int i = 0; i < rows.size(); i++) {
            if (!byData || selectionArgs[0].equals(rows.get(i).getAsString(MediaStore.MediaColumns.DATA))) {
                cursor.addRow(new Object[] {i + 1});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
