/*
 * Long-press dialog for a list item, offering edit and delete actions that both act on the named
 * list field and position.
 */
package unnamed;

class EditDeleteMenu extends MessageDialog {
	public EditDeleteMenu(String caption, String key, Object value, int position) {
		super(caption, StringResources.drag_handle_help);
		setPositiveAction(new EditAction(this, StringResources.edit, key, value, position));
		setNegativeAction(new DeleteAction(this, StringResources.delete, key, position));
	}

	FilterableListAdapter getAdapter(String key) {
		// The key must name a ListField of the current form, whose view is always the
		// SwipeDismissListView built by ListField.
		ListField field = FormActivity.findField(key);
		return ((SwipeDismissListView) field.view).getFilterableAdapter();
	}
}
