package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the support library's drawer layout, which support-v4 r7 lacks. It keeps which
 * drawers, by gravity, are open.
 */
public class DrawerLayout extends FrameLayout {
	private final Set<Integer> open = new HashSet<Integer>();

	public DrawerLayout(Context context) {
		super(context);
	}

	/** Opens the drawer at the given gravity. */
	public void openDrawer(int gravity) {
		open.add(gravity);
	}

	/** Closes the drawer at the given gravity. */
	public void closeDrawer(int gravity) {
		open.remove(gravity);
	}

	/** Returns whether the drawer at the given gravity is open. */
	public boolean isDrawerOpen(int gravity) {
		return open.contains(gravity);
	}

	/** Returns whether the drawer at the given gravity shows at all. */
	public boolean isDrawerVisible(int gravity) {
		// Here only open drawers count; the library also counts half-slid ones.
		return open.contains(gravity);
	}
}
