/*
 * Base for saved-state objects that wrap the state of a parent class and write it to a Parcel.
 * EMPTY_STATE marks the absence of parent state: the Parcel constructor turns a null read into it,
 * and the Parcelable constructor turns it back into null.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetor.app.ui.SavedStateCreator;

public abstract class SavedState implements Parcelable {

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(2);
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public final Parcelable superState;

    public SavedState() {
        this.superState = null;
    }

    /**
     * Reads the parent state first, matching the order in which writeToParcel writes it.
     */
    public SavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    /**
     * A null argument is rejected, so a caller with no parent state passes EMPTY_STATE, which is
     * stored as null.
     */
    public SavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        if (superState == EMPTY_STATE) {
            superState = null;
        }

        this.superState = superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }
}
