package unnamed;

import android.view.View;

/**
 * Finds views in the activity itself.
 */
class ActivityViewFinder implements ViewSource {
	ActivityViewFinder(Host host) {
		host_ = host;
	}

	final Host host_;

	public View getViewAt(int id) {
		// Returns null when no view with this id exists.
		return host_.findViewById(id);
	}
}
