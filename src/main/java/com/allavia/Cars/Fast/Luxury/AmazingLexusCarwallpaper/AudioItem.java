/*
 * A Parcelable with no state: writeToParcel writes nothing and CREATOR reads nothing back, so
 * unparceling always yields a fresh empty instance.
 */
package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {

    /**
     * Parcelable.Creator for this {@code Parcelable}.
     */
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {

        @Override
        public AudioItem createFromParcel(final Parcel source) {
            // Reads nothing from the parcel, matching writeToParcel, so the parcel's read position
            // is left where it was for whatever follows.
            return new AudioItem();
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
