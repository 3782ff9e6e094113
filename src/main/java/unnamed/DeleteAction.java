/*
 * Menu action that removes the item at position from the adapter of the list field whose message
 * is key.
 */
package unnamed;

class DeleteAction extends ResourceTextBase {
	final EditDeleteMenu owner;
	private final String key;
	private final int position;

	DeleteAction(EditDeleteMenu owner, int text, String key, int position) {
		super(text);
		this.owner = owner;
		this.key = key;
		this.position = position;
	}

	@Override
	public void perform() {
		owner.getAdapter(key).removeItem(position);
	}
}
