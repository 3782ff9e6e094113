/*
 * Dialog that wraps an item editor view in a scroll view, focuses it, and saves through
 * ItemAddAction on OK.
 */
package unnamed;

import android.view.View;

class ItemRow extends ViewDialogPart {
	public ItemRow(int title, String key, View view, int position) {
		super(new AttributeScrollView(view), title);
		setOkAction(new ItemAddAction(this, key, view, position));
		setFocusView(view);
	}
}
