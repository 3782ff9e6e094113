/*
 * Action that passes one fixed card set, wrapped in a one-element list, to its owning view's
 * showCards.
 */
package unnamed;

import java.util.Collections;

import telretro.flashtutor.common.datamodel.CardSet;

class SingleSetAction extends Action
{
	final CardSetListView owner;
	private final CardSet cardSet;
	SingleSetAction(CardSetListView owner, String title, Object[] args, CardSet cardSet)
	{
		super(title, args);
		this.owner = owner;
		this.cardSet = cardSet;
	}
	
	@Override
	public void perform() throws WrappedException
	{
		owner.showCards(Collections.singletonList(cardSet));
	}
}
