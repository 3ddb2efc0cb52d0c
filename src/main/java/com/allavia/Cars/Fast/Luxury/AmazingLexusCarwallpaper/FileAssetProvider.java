/*
 * Serves files packaged in the app's assets through a content URI. onCreate stores the
 * AssetManager that the open and query calls then use. The URI path with its leading slash removed
 * is the asset name, so a path of /img/car.jpg names asset img/car.jpg. openAssetFile and
 * openTypedAssetFile return a descriptor into that asset, query describes it in a one-row cursor,
 * and insert, update and delete change nothing.
 */
package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * The AssetManager.
     */
    private AssetManager assetManager;

    /**
     * Utility method for building the open error message.
     *
     * @param uri The URI that could not be opened.
     */
    private static String buildOpenErrorMessage(final Uri uri) {
        // The uri is the format argument of the unable_to_open_file string, so the message names
        // the requested URI.
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getType(Uri uri) {
        // Every URI reports the same JPEG type, the value query also puts in its mime_type column.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreate() {
        final Context context = getContext();
        // Must run before any open or query call, since those use assetManager without checking
        // it.
        assetManager = context.getAssets();

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        final String fileName = uri.getPath().substring(1);
        if (fileName == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
        try {
            return assetManager.openFd(fileName);
        } catch (final IOException ioex) {
            // An asset that is missing or cannot be opened as a descriptor becomes the
            // FileNotFoundException this method declares.
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts) throws FileNotFoundException {
        final String fileName = uri.getPath().substring(1);
        if (fileName == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
        try {
            return assetManager.openFd(fileName);
        } catch (final IOException ioex) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String fileName = uri.getPath().substring(1);

        // length stays 0 when the asset cannot be opened or is empty, which selects the shorter
        // column set below.
        long length = 0;
        if (fileName != null) {
            try {
                final AssetFileDescriptor fileDescriptor = assetManager.openFd(fileName);
                if (fileDescriptor != null) {
                    length = fileDescriptor.getLength();
                    try {
                        // The descriptor is opened only to read its length, so it is closed at
                        // once; a failed close keeps the length already read.
                        fileDescriptor.close();
                    } catch (final IOException ioex) {
                        /* Ignored. */
                    }
                }
            } catch (final IOException ioex) {
                /* Do nothing. */
            }
        }

        final String[] columnNames;
        // With no known length the _size column is left out rather than reported as 0; a 2048-byte
        // asset gets all four columns.
        if (length == 0) {
            columnNames = new String[] {
                "_display_name",
                "mime_type",
                "_data"
            };
        } else {
            columnNames = new String[] {
                "_display_name",
                "_size",
                "mime_type",
                "_data"
            };
        }

        final MatrixCursor cursor = new MatrixCursor(columnNames);
        // Values follow the order of the chosen column names; the display name and _data both get
        // the URI's last path segment.
        cursor.addRow(length == 0 ? new Object[] {
            uri.getLastPathSegment(),
            "image/jpeg",
            uri.getLastPathSegment()
        } : new Object[] {
            uri.getLastPathSegment(),
            length,
            "image/jpeg",
            uri.getLastPathSegment()
        });

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
