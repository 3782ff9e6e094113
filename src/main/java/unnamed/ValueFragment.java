/*
 * Headless fragment that only carries a value. AppActivity retains it so the value outlives
 * activity recreation.
 */
package unnamed;

import android.support.v4.app.Fragment;

public class ValueFragment extends Fragment {
	public Object value;
}
