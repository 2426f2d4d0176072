/*
 * Parcelable creator that restores every parceled KSHsmNet as the shared INSTANCE, reading nothing
 * from the parcel.
 */
package com.dalleria.mvaccine.crypto;

import android.os.Parcel;
import android.os.Parcelable;

final class KSHsmNetCreator implements Parcelable.Creator {
    @Override
    public KSHsmNet createFromParcel(Parcel source) {
        return KSHsmNet.INSTANCE;
    }

    @Override
    public KSHsmNet[] newArray(int destSize) {
        return new KSHsmNet[destSize];
    }
}
