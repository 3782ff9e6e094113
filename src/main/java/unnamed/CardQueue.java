/*
 * Serializable base for the cards a study session draws: subclasses store cards added singly or by
 * whole set and hand them out through hasNext and next. onResume and onPause are empty hooks for
 * subclasses.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;

public abstract class CardQueue implements Serializable
{
	public abstract CardQueue copy();
	
	public abstract void copyCardsTo(Collection target);
	
	public void addSet(CardSet set)
	{
		addAll(set.cards);
	}
	
	protected abstract boolean addCard(Card card);
	
	public abstract int size();
	
	public void addAll(Collection cards)
	{
		for (Object o : cards)
			addCard((Card)o);
	}
	
	public abstract boolean isRepeating();
	public abstract boolean hasNext();
	public abstract Card next();
	
	public void onResume()
	{
		
	}
	
	public void onPause()
	{
		
	}
}
