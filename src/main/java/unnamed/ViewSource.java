package unnamed;

import android.view.View;

/**
 * Supplies a view for a given index.
 */
public interface ViewSource
{
	public View getViewAt(int index);
}
