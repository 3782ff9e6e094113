/*
 * Gathers the cards of the chosen sets into one ArrayList for the List screen. With a set given at
 * construction, perform skips the base view's own flow and hands that single set straight to
 * showCards. Otherwise compileSet adds each chosen set's cards to the collection made by
 * createResult.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import telretro.flashtutor.common.datamodel.CardSet;

/**
 * Creates a list of all cards from a specified set.
 */
public abstract class ListLearningMethod extends CardCompileView {
	private CardSet cardSet;

	public ListLearningMethod() {
		super(new MessageDialog("List"));
	}
	
	public ListLearningMethod(CardSet set) {
		super(new MessageDialog("List"), set);
		cardSet = set;
	}
	
	@Override
	public void perform() {
		if (cardSet == null) super.perform();
		else {
			// There is only one set.
			showCards(Collections.singletonList(cardSet));
		}
	}

	@Override
	protected void compileSet(CardSet set, Object object) {
		addCards(set, (Collection) object);
	}
	
	protected void addCards(CardSet set, Collection to) {
		to.addAll(set.cards);
	}

	@Override
	protected Object createResult() {
		return createCollection();
	}

	protected Collection createCollection() {
		return new ArrayList<>();
	}
}
