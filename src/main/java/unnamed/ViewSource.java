package unnamed;

import android.view.View;

/**
 * Finds views by id.
 */
interface ViewSource {
	View getViewAt(int id);
}
