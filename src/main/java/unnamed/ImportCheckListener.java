package unnamed;

import android.widget.CompoundButton;

/**
 * An item selection listener for the import list.
 */
class ImportCheckListener extends ListenerAdapter {

	/**
	 * The owner row.
	 */
	final ImportItemView row;


	/**
	 * Create an instance.
	 * @param row The owner row.
	 */
	ImportCheckListener(final ImportItemView row) {
		this.row = row;
	}


	@Override
	public void onCheckChange(final CompoundButton buttonView, final boolean checked) {
		// Uses the row's current set, so a recycled row updates the set it is bound to now, not
		// the one it was created for.
		row.owner.adapter.setSelected(row.cardSet, checked);
	}
}
