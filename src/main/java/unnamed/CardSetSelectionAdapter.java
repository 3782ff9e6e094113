package unnamed;

import java.util.Iterator;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.common.datamodel.Selection;

/**
 * The card sets, each with a check box. The checked sets are kept in the database as the
 * "current" selection, which the "... Selected" buttons read.
 */
public class CardSetSelectionAdapter extends MultiSelectAdapter {
	public CardSetSelectionAdapter() {
		setSortEnabled(true);
	}

	/**
	 * Lists the sets from the database and checks those of the current selection.
	 */
	public void reload() throws WrappedException {
		// The items are set first, then the checks, which refer to those items.
		setItems(FlashcardDatabase.listCardSets());
		setSelectedItems(FlashcardDatabase.loadSelectedCardSets());
	}

	/**
	 * Runs after a tap has checked or unchecked the set.
	 */
	@Override
	public void onItemClick(Object item, int position) throws WrappedException {
		// Every tap rewrites the whole "current" selection from the checked sets.
		FlashcardDatabase.makeCurrent(toSelection("current"));
	}

	/**
	 * Returns a selection of the checked sets under the given name.
	 */
	Selection toSelection(String name) {
		// The ids follow the order of getSelectedItems; an empty check list gives a selection with
		// no ids.
		Selection selection = new Selection(name);
		for (Iterator i = getSelectedItems().iterator(); i.hasNext();)
			selection.setIds.add(((CardSet) i.next()).dbid);
		return selection;
	}
}
