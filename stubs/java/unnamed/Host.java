package unnamed;

import android.app.Activity;

/**
 * Stand-in for the support library's fragment host state, read by the app's own MessageHandler
 * and ActivityViewFinder.
 */
abstract class Host extends Activity {
	boolean active;
	Controller controller;

	void setActive(boolean active) {
		this.active = active;
	}

	abstract void refresh();

	interface Controller {
		void update();
	}
}
