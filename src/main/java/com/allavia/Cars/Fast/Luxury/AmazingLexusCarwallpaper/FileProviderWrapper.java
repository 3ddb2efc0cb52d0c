package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.support.v4.content.FileProvider;

/**
 * A wrapper class for {@code FileProvider}.
 */
public class FileProviderWrapper extends FileProvider {}
