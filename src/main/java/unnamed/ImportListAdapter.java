/*
 * Feeds RemoteSet entries to the import list as ImportItemView rows, reusing a recycled row where
 * possible and binding it to each set.
 */
package unnamed;

import android.view.View;

/**
 * An adapter for the import list.
 */
class ImportListAdapter extends MultiSelectAdapter {

	/**
	 * The owner dialog.
	 */
	final ImportSetsDialog owner;


	/**
	 * Create an instance.
	 * @param owner The owner dialog.
	 */
	ImportListAdapter(final ImportSetsDialog owner) {
		// The list starts with no sets.
		super(new RemoteSet[0]);
		this.owner = owner;
	}


	@Override
	protected View createView(final View convertView, final Object data,final int index) {
		return createView(convertView, (RemoteSet) data, index);
	}


	protected View createView(final View convertView, final RemoteSet remoteSet, final int index) {
		View result;

		final ImportItemView row;
		// Reuses convertView only if it is already an ImportItemView; otherwise a new row is built
		// for the owner dialog.
		if (convertView instanceof ImportItemView) {
			result = row = (ImportItemView) convertView;
		} else {
			result = row = new ImportItemView(owner);
		}

		try {
			row.bind(remoteSet);
		} catch (Exception ex) {
			// If binding fails, an "Error" text view replaces the row.
			result = new ScrollableTextView("Error");
		}

		return result;
	}
}
