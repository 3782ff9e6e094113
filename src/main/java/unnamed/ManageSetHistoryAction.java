/*
 * Opens history management for the cards currently in the edit form's "Cards" field. The form's
 * items are wrapped in a new CardSet rather than taken from the saved set.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.EditSetScreen;

public class ManageSetHistoryAction extends Action {
	final EditSetScreen screen;
	
	public ManageSetHistoryAction(EditSetScreen screen, String label, Object... args){
		super(label, args);
		this.screen = screen;
	}
	
	@Override
	public void perform(){
		CardSet newSet = new CardSet();
		newSet.cards = ((ListField)this.screen.getField("Cards")).getItems();
		
		new ManageHistoryOption(newSet, true, false).perform();
	}
}
