package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.app.Application;

/**
 * The application class named in the manifest; it keeps the running instance for the code that
 * has no context at hand.
 */
public class AndromoApplication extends Application {

    /**
     * The running instance, set in {@link #onCreate()}.
     */
    private static AndromoApplication instance;

    /**
     * Returns the running instance.
     */
    public static AndromoApplication getInstance() {
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

}
