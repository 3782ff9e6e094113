package unnamed;

import android.view.View;

/**
 * Stand-in for the support library's drawer listener, which support-v4 r7 lacks.
 */
public interface DrawerEventListener {
	void onDrawerSlide(View drawerView, float slideOffset);

	void onDrawerOpened(View drawerView);

	void onDrawerClosed(View drawerView);

	void onDrawerStateChanged(int newState);
}
