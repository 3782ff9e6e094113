/*
 * Parcelable creator for fragment saved state: the untyped createFromParcel and newArray pass
 * through to typed helpers, which read through Fragment.SavedState's own CREATOR and allocate
 * arrays of that type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public final class FragmentSavedStateCreator implements Parcelable.Creator {
    public Fragment.SavedState readSavedState(Parcel source) {
        return Fragment.SavedState.CREATOR.createFromParcel(source);
    }

    /**
     * Returns an array of nulls of the given length, which must not be negative.
     */
    public Fragment.SavedState[] newSavedStateArray(int size) {
        return new Fragment.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
