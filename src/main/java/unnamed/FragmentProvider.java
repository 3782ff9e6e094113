/*
 * Contract for supplying a tab's spec and finding that tab's fragments by tag.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.widget.TabHost.TabSpec;

public abstract class FragmentProvider {
	public abstract Fragment findFragment(String tag);
	
	public abstract TabSpec getTabSpec();
	
	public abstract boolean isSingleFragment();
}
