package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Miscellaneous utility functions for working with the user interface of the
 * app.
 */
public class UiUtils {
	/**
	 * Converts a length in density-independent pixels to pixels.
	 */
	public static float dpToPx(float dp) {
		return dp * displayMetrics().density;
	}

	/**
	 * Returns black or white, whichever stands out better against the given
	 * color.
	 */
	public static int contrastColor(int color) {
		// Weights sum to 1, so luminance is 0 to 255; e.g. pure green gives about 182, so black.
		double luminance = Color.red(color) * 0.2126 + Color.green(color) * 0.7152 + Color.blue(color) * 0.0722;
		if (luminance > 128) {
			return Color.BLACK;
		} else {
			return Color.WHITE;
		}
	}

	/**
	 * child must descend from ancestor, otherwise the walk hits a non-View parent and fails.
	 */
	public static int childToAncestorY(int coordinate, View child, View ancestor) {
		View view = child;
		while (view != ancestor) {
			coordinate += view.getTop() - view.getScrollY();
			view = (View) view.getParent();
		}
		// The ancestor's own scroll is applied after the loop.
		return coordinate - ancestor.getScrollY();
	}

	public static DisplayMetrics displayMetrics() {
		return AppActivity.getInstance().getResources().getDisplayMetrics();
	}

	public static View inflate(int viewId, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) AppActivity.getInstance().
		    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without attaching; the parent only supplies layout params.
		return inflater.inflate(viewId, parent, false);
	}

	public static View toView(Object object) {
		View view;
		if (object instanceof View) {
			// If it's already a view, then display it.
			view = (View) object;
		} else if (object instanceof Number) {
			// Show a space.
			int size = ((Number) object).intValue();
			view = new SquareView(AppActivity.getInstance(), size);
		} else {
			// Show it as text, or as an empty view for null.
			if (object == null) {
				view = new View(AppActivity.getInstance());
			} else {
				view = new ScrollableTextView("%s", object);
			}
		}
		return view;
	}

	/**
	 * Returns null when the top of the tree is reached with no match.
	 */
	public static Object findAncestor(View child, Class type) {
		View view = child;
		while (true) {
			Object ancestor = view.getParent();
			if (type.isInstance(ancestor)) {
				return ancestor;
			}
			if (ancestor instanceof View) {
				view = (View) ancestor;
			} else {
				return null;
			}
		}
	}

    public static void runOnUi(Action action) {
		AppActivity.getInstance().runOnUiThread(makeRunnable(action));
    }

	/**
	 * Sets the desired width and height of the given view.  The view must
	 * already have layout parameters.
	 */
	public static void setSize(View view, int width, int height) {
		// Changes take effect at the next layout; the parameters are not reapplied here.
		ViewGroup.LayoutParams layout = view.getLayoutParams();
		// MATCH_PARENT and WRAP_CONTENT are swapped, so callers pass the opposite constant.
		layout.width = swapMatchWrap(width);
		layout.height = swapMatchWrap(height);
	}

	public static Runnable makeRunnable(Action action) {
		return new ActionRunnable(action);
	}

	public static void logError(Throwable exception) {
        //noinspection HardcodedStringLiteral
        Log.e(exception.getClass().getName(), String.valueOf(exception.getMessage()), exception);
		// Try to pop up a dialog showing the message.
		try {
			// Any failure while showing the message is swallowed, so logging never throws.
			MessageDialog.showMessageRes(StringResources.error, "%s",
                exception.getMessage());
		} catch (Exception ignored) {
		}
	}

	public static void handleError(Throwable exception) {
		logError(exception);
	}

	public static void handleException(Exception exception) {
		logError(exception);
	}

	public static void reportException(Exception exception) {
		logError(exception);
	}

	/**
	 * Throws WrappedException unless external storage is available; read-only storage counts
	 * when allowReadOnly is true.
	 */
    @SuppressWarnings("unused")
    public static void requireStorage(boolean allowReadOnly, String message, Object... parameters)
        throws WrappedException {
		if (!AppUtil.isStorageAvailable(allowReadOnly)) {
			throw new WrappedException(message, parameters);
		}
	}

	public static float pxToSp(float px) {
		float scaledDensity = displayMetrics().scaledDensity;
		return px / scaledDensity;
	}

	/**
	 * Swaps MATCH_PARENT and WRAP_CONTENT; other sizes are left alone.
	 */
	private static int swapMatchWrap(int size) {
		// MATCH_PARENT and WRAP_CONTENT are negative constants; pixel sizes pass through.
		if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
			size = ViewGroup.LayoutParams.MATCH_PARENT;
		} else if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
			size = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		return size;
	}
	/**
	 * Inverse walk of childToAncestorY, for X.
	 */
	public static int ancestorToChildX(int coordinate, View ancestor, View child) {
		View view = child;
		while (view != ancestor) {
			// Walk up from the child, undoing each view's offset and scroll.
			coordinate -= view.getLeft();
			coordinate += view.getScrollX();
			view = (View) view.getParent();
		}
		// Unlike the loop, this adds the ancestor's scroll.
		coordinate += ancestor.getScrollX();
		return coordinate;
	}

	public static int ancestorToChildY(int coordinate, View ancestor, View child) {
		View view = child;
		while (view != ancestor) {
			coordinate -= view.getTop();
			coordinate += view.getScrollY();
			view = (View) view.getParent();
		}
		coordinate += ancestor.getScrollY();
		return coordinate;
	}
}
