package unnamed;

/**
 * Called when the user clicks on a row in the import list.
 */
class ImportRowClickListener extends ListenerAdapter {
	/**
	 * The owner row.
	 */
	final ImportItemView row;


	/**
	 * Create an instance.
	 * @param row The owner row.
	 */
	ImportRowClickListener(final ImportItemView row) {
		this.row = row;
	}


	@Override
	protected void handleEvent() {
		// Reads cardSet at click time, so recycling the row redirects the rename to its newest
		// binding.
		row.owner.renameSet(row.cardSet);
	}
}
