/*
 * Reopens the item editor for value at position by passing them to the adapter's onItemClick,
 * which calls addRowAt with the edit title.
 */
package unnamed;

class EditAction extends ResourceTextBase {
	final EditDeleteMenu owner;
	private final String key;
	private final Object value;
	private final int position;

	EditAction(EditDeleteMenu owner, int text, String key, Object value, int position) {
		super(text);
		this.owner = owner;
		this.key = key;
		this.value = value;
		this.position = position;
	}

	@Override
	public void perform() throws WrappedException {
		owner.getAdapter(key).onItemClick(value, position);
	}
}
