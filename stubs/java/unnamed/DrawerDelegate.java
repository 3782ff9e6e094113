package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's drawer toggle delegate, which support-v4 r7 lacks.
 */
interface DrawerDelegate {
	Drawable getThemeUpIndicator();

	void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);

	void setActionBarDescription(int contentDescRes);
}
