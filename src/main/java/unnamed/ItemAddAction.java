/*
 * OK action of the item editor. It reads the editor's value through the ListField, writes it into
 * the list, and then focuses the list and scrolls to that row.
 */
package unnamed;

import android.view.View;

class ItemAddAction extends Action {
	final ItemRow row;
	private final String key;
	private final View view;
	private final int position;

	ItemAddAction(ItemRow row, String key, View view, int position) {
		this.row = row;
		this.key = key;
		this.view = view;
		this.position = position;
	}

	@Override
	public void perform() {
		ListField field = FormActivity.findField(key);
		Object value = field.readValue(view);
		FilterableListAdapter adapter = ((SwipeDismissListView) field.view).getFilterableAdapter();
		// A position equal to the item count means a new row. With 3 items, AddRowButton passes 3
		// and the value is appended, while editing item 1 replaces item 1.
		if (position == adapter.getCount())
			adapter.addItems(value);
		else
			adapter.setItem(position, value);
		((SwipeDismissListView) field.view).requestFocus();
		((SwipeDismissListView) field.view).setSelection(position);
	}
}
