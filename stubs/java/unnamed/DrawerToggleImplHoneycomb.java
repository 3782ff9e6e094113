/*
 * The theme up indicator is null here, unlike the support library's helper, which reads it from
 * the activity theme.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's drawer toggle helper for the framework action bar.
 */
class DrawerToggleImplHoneycomb extends DrawerToggleImplBase {
	@Override
	public Object setActionBarUpIndicator(Object info, Activity activity, Drawable themeImage, int contentDescRes) {
		ActionBar bar = activity.getActionBar();
		if (bar != null) {
			bar.setHomeAsUpIndicator(themeImage);
			bar.setHomeActionContentDescription(contentDescRes);
		}
		return info;
	}

	@Override
	public Object setActionBarDescription(Object info, Activity activity, int contentDescRes) {
		ActionBar bar = activity.getActionBar();
		if (bar != null)
			bar.setHomeActionContentDescription(contentDescRes);
		return info;
	}
}
