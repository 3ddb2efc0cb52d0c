package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * The image cache of the gallery screens: drawables of the assets, kept in memory and loaded
 * through Glide on a miss.
 */
public class ImageCache {

    /**
     * The one instance of the application.
     */
    private static ImageCache instance;

    /**
     * The application context.
     */
    private final Context context;

    /**
     * The drawables by asset name, sized by their bitmaps' bytes.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    /**
     * Class constructor.
     */
    private ImageCache(Context context) {
        this.context = context;
    }

    /**
     * Returns the application's instance.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable of the asset at once; on a miss returns null and loads the
     * asset, caching it and handing it to the request when it is ready.
     */
    public BitmapDrawable getDrawable(final String assetName, final ImageLoadRequest request) {
        final BitmapDrawable cached = cache.get(assetName);
        if (cached != null) {
            return cached;
        }
        // A SimpleTarget has its size already, so the load starts at once.
        Glide.with(context).load("file:///android_asset/" + assetName).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                cache.put(assetName, drawable);
                request.onLoaded(drawable);
            }
        });
        return null;
    }

}
