package unnamed;

import android.text.Editable;

/**
 * Filters a card list as the user types in its search field.
 */
class CardSearchWatcher extends ListenerAdapter {
	final FilterableListAdapter adapter;

	CardSearchWatcher(FilterableListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void onAfterTextChange(Editable s) {
		// Filters again on every edit, using the whole current text.
		adapter.setFilterText(s.toString(), true);
	}
}
