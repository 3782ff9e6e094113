/*
 * Button that opens the item editor for a new row of a list field. It passes the adapter's current
 * item count as the position, so ItemAddAction appends the row, and the field's defaultValue
 * prefills the editor.
 */
package unnamed;

class AddRowButton extends ActionButton {
	final FormActivity owner;
	private final SwipeDismissListView listView;
	private final ListField listField;

	AddRowButton(FormActivity owner, int text, SwipeDismissListView listView, ListField listField) {
		super(text);
		this.owner = owner;
		this.listView = listView;
		this.listField = listField;
	}

	@Override
	protected void perform() {
		int position = listView.getFilterableAdapter().getCount();
		listField.addRowAt(StringResources.add, listField.defaultValue(position), position);
	}
}
