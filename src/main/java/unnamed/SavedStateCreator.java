/*
 * A Parcelable.Creator that rebuilds FragmentTabHost.SavedState objects: the untyped interface
 * methods createFromParcel and newArray forward to the typed createState and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTabHost;

public final class SavedStateCreator implements Parcelable.Creator {

    public FragmentTabHost.SavedState createState(Parcel parcel) {
        return new FragmentTabHost.SavedState(parcel, null);
    }

    public FragmentTabHost.SavedState[] createArray(int size) {
        // The array's elements start out null.
        return new FragmentTabHost.SavedState[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createState(parcel);
    }

      public SavedStateCreator() {
    }

}
