package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's drawer toggle helper for devices without an action bar.
 */
class DrawerToggleImplBase implements DrawerToggleImpl {
	@Override
	public Drawable getThemeUpIndicator(Activity activity) {
		return null;
	}

	@Override
	public Object setActionBarUpIndicator(Object info, Activity activity, Drawable themeImage, int contentDescRes) {
		return info;
	}

	@Override
	public Object setActionBarDescription(Object info, Activity activity, int contentDescRes) {
		return info;
	}
}
