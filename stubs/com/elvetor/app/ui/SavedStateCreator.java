// Stand-in (compile only) for the merged Parcelable.Creator that app/state/SavedState names.
package com.elvetor.app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    public SavedStateCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    /**
     * Returns null; a Parcelable.Creator returns a new array of size elements.
     */
    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
