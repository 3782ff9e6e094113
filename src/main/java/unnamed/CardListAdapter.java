/*
 * Turns each card into a two-line string that both the row view and the search filter use. A tap
 * goes to the picker's showHistory and a long press to its onCardSelected.
 */
package unnamed;

import android.view.View;

import java.util.Collection;

import telretro.flashtutor.common.datamodel.Card;

/**
 * The rows of a CardPicker: each card's front over its back; the search matches either side.
 */
class CardListAdapter extends FilterableListAdapter {
	final CardPicker picker;

	CardListAdapter(CardPicker picker, Collection cards) {
		super(cards);
		this.picker = picker;
		enableItemClicks();
	}

	/**
	 * Shared by createView and matchesFilter, so what is shown is exactly what is searched.
	 */
	private static String text(Object card) {
		return ((Card) card).front + "\n" + ((Card) card).back;
	}

	@Override
	protected View createView(View recycledView, Object item, int position) {
		return super.createView(recycledView, text(item), position);
	}

	@Override
	protected boolean matchesFilter(Object item, String filter) {
		return super.matchesFilter(text(item), filter);
	}

	@Override
	public void onItemClick(Object item, int position) {
		picker.showHistory((Card) item);
	}

	@Override
	public void onItemLongClick(Object item, int position) {
		picker.onCardSelected((Card) item);
	}
}
