package unnamed;

import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Collection;

import telretro.flashtutor.common.datamodel.Card;

/**
 * A searchable list of cards, showing front and back. The cards are handed over in a static field
 * before the screen that shows them starts, so a re-created screen still finds them. A tap shows a
 * card's history, with the item action as its button; a long press selects the card.
 */
public abstract class CardPicker extends LinearLayout {
	/**
	 * Static and never cleared here, so every picker built afterwards, including a re-created one,
	 * gets the same cards.
	 */
	private static Collection pendingCards;
	private final boolean editable;
	final CardListAdapter adapter;

	protected CardPicker(boolean editable) {
		super(AppActivity.getInstance());
		this.editable = editable;
		setOrientation(VERTICAL);
		// Reads pendingCards at construction, so setPendingCards must be called before the picker
		// is built.
		adapter = new CardListAdapter(this, pendingCards);

		EditText searchField = new EditText(getContext());
		searchField.setSingleLine();
		searchField.setHint("Search");
		searchField.addTextChangedListener(new CardSearchWatcher(adapter));
		addView(searchField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ListView list = new ListView(getContext());
		list.setAdapter(adapter);
		// A height of 0 with weight 1 lets the list fill the space below the search field.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public static void setPendingCards(Collection cards) {
		pendingCards = cards;
	}

	public static boolean hasPendingCards() {
		return pendingCards != null;
	}

	public void setTypeface(Typeface typeface) {
		adapter.setTypeface(typeface);
	}

	public void setTextSize(float size) {
		adapter.setTextSize(size);
	}

	public float getTextSize() {
		return adapter.getTextSize();
	}

	/**
	 * Redraws the rows, for example after a card was edited.
	 */
	public void refresh() {
		adapter.refresh();
	}

	void showHistory(Card card) {
		// Only an editable picker passes the item action; otherwise the history shows without a
		// button.
		CardInfoView.show(card, adapter.getTypeface(), editable ? createItemAction(card) : null);
	}

	protected abstract void onCardSelected(Card card);

	protected abstract Action createItemAction(Card card);
}
