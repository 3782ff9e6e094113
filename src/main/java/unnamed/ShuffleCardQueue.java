/*
 * Plays its cards in insertion order or shuffled, optionally looping. index points at the next
 * card; at the end, next either returns null or, when repeating, restarts at 0, and a shuffling
 * queue reshuffles at the start of each round.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import telretro.flashtutor.common.datamodel.Card;

public class ShuffleCardQueue extends CardQueue
{
	private final List cards = new ArrayList();
	private final boolean shuffle;
	private final boolean repeat;
	private int index;
	private boolean shuffled;
	public ShuffleCardQueue(boolean shuffle, boolean repeat)
	{
		this.shuffle = shuffle;
		this.repeat = repeat;
	}
	
	@Override
	public CardQueue copy()
	{
		// Returns an empty queue with the same flags; no cards are carried over.
		return new ShuffleCardQueue(shuffle, repeat);
	}
	
	@Override
	public void copyCardsTo(Collection target)
	{
		target.addAll(cards);
	}
	
	@Override
	protected boolean addCard(Card card)
	{
		return cards.add(card);
	}
	
	@Override
	public int size()
	{
		return cards.size();
	}
	
	@Override
	public boolean isRepeating()
	{
		return repeat;
	}
	
	@Override
	public boolean hasNext()
	{
		return (repeat || index < cards.size());
	}
	
	@Override
	public Card next()
	{
		if (index == cards.size())
		{
			if (!repeat)
				return null;
			else
				index = 0;
		}
		if (shuffle)
		{
			if (index == 0)
			{
				if (cards.size() > 1)
				{
					// Remember the last card of the prior round.
					Card lastCard = (Card)cards.get(cards.size()-1);
					Collections.shuffle(cards);
					// The first shuffle has no prior round to guard against. Later, for example,
					// with A B C just shown ending on C, a shuffle starting with C moves C to
					// index 1 or 2.
					if (!shuffled)
						shuffled = true;
					else if (cards.get(0) == lastCard)
						// Don't start the new round with the card just shown;
						// swap it to a random position after 0.
						Collections.swap(cards, 0,
								RandomUtils.nextInt(cards.size()-1)+1);
				}
			}
		}
		return (Card)cards.get(index++);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
