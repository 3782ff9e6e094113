/*
 * Form list field for the cards of the set being edited in EditSetScreen. Each item is shown as a
 * CardEditorDialog loaded with card.copy(), and is read back with readCard; added items start as
 * blank cards. setValue writes the list into the editing set. isValid compares the list with the
 * set's cards position by position using isSameAs.
 */
package unnamed;

import android.view.View;

import java.util.List;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.ui.EditSetScreen;

public class CardListEditor extends ListField{
	final EditSetScreen screen;
	
	public CardListEditor(EditSetScreen screen, FormActivity form, String message, String hint, List items, String helpText){
		super(form, message, hint, items, helpText);
		this.screen = screen;
	}
	
	protected void setCards(List value){
		EditSetScreen.getEditingSet().cards = value;
	}
	
	protected boolean cardsUnchanged(List results){
		// Lists of different sizes fail at once. Otherwise pairs are compared from last to first,
		// stopping at the first mismatch. With 3 cards where only the last differs, the first
		// comparison returns false.
		if(results.size() == EditSetScreen.getEditingSet().cards.size()){
			for(int i = results.size() - 1; i >= 0; --i)
				if(!((Card)results.get(i)).isSameAs((Card)EditSetScreen.getEditingSet().cards.get(i)))
					return false;
			return true;
		}
		return false;
	}
	
	@Override
	protected void setValue(Object value){
		this.setCards((List)value);
	}
	
	@Override
	protected boolean isValid(Object value){
		return this.cardsUnchanged((List)value);
	}
	
	protected Card newCard(int pos){
		// The position is ignored; every new card has empty front and back text.
		return new Card("", "");
	}
	
	protected Card viewToCard(View widget){
		return ((CardEditorDialog)widget).readCard();
	}
	
	protected View createCardView(Card card, int pos){
		CardEditorDialog editor = new CardEditorDialog(true);
		editor.setCard(card.copy());
		return editor;
	}
	
	@Override
	protected Object defaultValue(int position){
		return this.newCard(position);
	}
	
	@Override
	protected View buildItemView(Object item, int position){
		return this.createCardView((Card)item, position);
	}
	
	@Override
	protected Object readValue(View widget){
		return this.viewToCard(widget);
	}
}
