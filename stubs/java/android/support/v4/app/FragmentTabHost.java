package android.support.v4.app;

import android.os.Parcel;
import android.view.View;

/**
 * Stand-in for the support library's tab host, which support-v4 r7 lacks: only the saved state
 * that SavedStateCreator reads.
 */
public class FragmentTabHost {
	public static class SavedState extends View.BaseSavedState {
		String curTab;

		public SavedState(Parcel in, Object unused) {
			super(in);
			curTab = in.readString();
		}
	}
}
