package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's per-version drawer toggle helpers, which support-v4 r7 lacks.
 */
interface DrawerToggleImpl {
	Drawable getThemeUpIndicator(Activity activity);

	Object setActionBarUpIndicator(Object info, Activity activity, Drawable themeImage, int contentDescRes);

	Object setActionBarDescription(Object info, Activity activity, int contentDescRes);
}
