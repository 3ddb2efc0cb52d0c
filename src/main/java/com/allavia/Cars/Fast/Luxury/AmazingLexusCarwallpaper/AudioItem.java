package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds no fields: writeToParcel writes nothing and createFromParcel reads nothing, so every
 * unparcelled instance is a fresh empty one.
 */
public final class AudioItem implements Parcelable {

    /**
     * Parcelable.Creator for this {@code Parcelable}.
     */
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {

        @Override
        public AudioItem createFromParcel(final Parcel source) {
            // The byte argument only selects the package-visible constructor, and its value is
            // never read.
            return new AudioItem((byte) 0);
        }

        @Override
        public AudioItem[] newArray(final int size) {
            return new AudioItem[size];
        }

    };

    /**
     * Class constructor.
     */
    private AudioItem() {
    }

    /**
     * Class constructor used by the {@link #CREATOR}.
     */
    AudioItem(final byte unused) {
        this();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
    }

}
