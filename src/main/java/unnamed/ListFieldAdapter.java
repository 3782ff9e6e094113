/*
 * Adapter that renders ListField items and turns clicks into edits. A tap opens the item editor,
 * and a long press opens the edit/delete menu captioned with the formatted item.
 */
package unnamed;

import android.view.View;

class ListFieldAdapter extends FilterableListAdapter {
	final ListField list;

	ListFieldAdapter(ListField list) {
		this.list = list;
	}

	@Override
	protected View createView(View convertView, Object item, int position) {
		// A recycled ListItemView only gets new content. Any other view is rebuilt, and the
		// content is wrapped with a drag handle unless it is already a DraggableRow.
		if (convertView instanceof ListItemView)
			((ListItemView) convertView).updateContent(item, position);
		else {
			View content = list.buildRowView(item, position, convertView);
			if (content instanceof DraggableRow)
				convertView = content;
			else
				convertView = new ListItemView(list, content);
		}
		convertView.setFocusable(true);
		return convertView;
	}

	@Override
	public void onItemClick(Object value, int position) {
		list.addRowAt(StringResources.edit, value, position);
	}

	@Override
	public void onItemLongClick(Object item, int position) {
		new EditDeleteMenu(list.formatValue(item, position), list.getMessage(), item, position).perform();
	}
}
