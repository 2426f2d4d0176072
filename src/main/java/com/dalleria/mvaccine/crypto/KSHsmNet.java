package com.dalleria.mvaccine.crypto;

import android.os.Parcel;
import android.os.Parcelable;

/** A token with no state, handed between components as a Parcelable. */
public final class KSHsmNet implements Parcelable {
    public static final KSHsmNet INSTANCE = new KSHsmNet();
    public static final Parcelable.Creator<KSHsmNet> CREATOR = new KSHsmNetCreator();

    private KSHsmNet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
