package unnamed;

import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the support library's drawer toggle indicator, which support-v4 r7 lacks: a
 * drawable that keeps how far the drawer is open.
 */
class ToggleIndicator extends ColorDrawable {
	private float position;

	void setPosition(float position) {
		this.position = position;
		invalidateSelf();
	}

	float getPosition() {
		return position;
	}
}
