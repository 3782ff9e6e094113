/*
 * Runs one study pass over a CardQueue and keeps a history of shown cards that the user can step
 * through; position indexes it. advance at the end draws the next card, reversing it at the
 * preferences' rate, while back, or advance inside the history, only moves position. A listener on
 * each shown card sorts it into CORRECT, INCORRECT or SKIP. The constructor resumes the queue and
 * shows the first card; finish pauses it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import telretro.flashtutor.common.datamodel.Card;

public class StudySession
{
	/**
	 * Shown once the queue is exhausted; isCurrentBlank compares by identity.
	 */
	public final static Card blankCard;
	static
	{
		blankCard = new Card();
	}
	final OrderedSet history = new OrderedSet();
	
	final Map cardsByChange = new HashMap();
	private final Card.Listener listener = new SessionCardListener(this);
	private CardQueue queue;
	private int position = -1;
	
	public int countOf(Card.ChangeType changeType)
	{
		// Keys are only the three change types put in by the constructor.
		return ((Set)cardsByChange.get(changeType)).size();
	}

	public StudySession(CardQueue queue)
	{
		this.queue = queue;
		cardsByChange.put(Card.ChangeType.CORRECT, new HashSet());
		cardsByChange.put(Card.ChangeType.INCORRECT, new HashSet());
		cardsByChange.put(Card.ChangeType.SKIP, new HashSet());
		queue.onResume();
		advance();
	}

	public CardQueue getQueue()
	{
		return queue;
	}

	public void answer(boolean correct) throws WrappedException
	{
		HistoryEntry entry = (HistoryEntry)history.get(position);
		// Passes the history captured when the card was last answered back to setHistory along
		// with the new result.
		entry.card.setHistory(entry.history, correct);
	}

	public Card getCurrentCard()
	{
		return ((HistoryEntry)history.get(position)).card;
	}
	
	public boolean isCurrentReversed()
	{
		return ((HistoryEntry)history.get(position)).reversed;
	}
	
	public void advance()
	{
		if (isAtEnd())
		{
			HistoryEntry entry;
			if (queue.hasNext())
			{
				Card card = queue.next();
				boolean reversed = (Math.random() < FlashcardDatabase.getCachedPreferences().reverseCardPercent);
				entry = new HistoryEntry(card, reversed);
				HistoryEntry possibleDuplicate = (HistoryEntry)history.getElement(entry);
				// A card shown before has its old entry moved to the end and position drops by
				// one: history A B C at position 2, drawing A again, leaves B C A at position 2.
				if (possibleDuplicate == null)
					card.addListener(listener);
				else
				{
					history.remove(possibleDuplicate);
					--position;
				}
			}
			else
				entry = new HistoryEntry(blankCard, false);
			history.add(entry);
		}
		++position;
	}

	public boolean hasPrevious()
	{
		return position > 0;
	}

	public void back()
	{
		--position;
	}

	public boolean isAtEnd()
	{
		// The starting -1 with an empty history counts as at the end, so the constructor's first
		// advance draws a card.
		return position == history.size() - 1;
	}

	public Card.ChangeType getCurrentChangeType()
	{
		Card card = getCurrentCard();
		for (Iterator i=cardsByChange.keySet().iterator(); i.hasNext();)
		{
			Card.ChangeType changeType = (Card.ChangeType)i.next();
			if (((Set)cardsByChange.get(changeType)).contains(card))
				return changeType;
		}
		return null;
	}

	public boolean isCurrentBlank()
	{
		return getCurrentCard() == blankCard;
	}

	public Collection getAllCards()
	{
		Collection cards = new ArrayList(queue.size());
		queue.copyCardsTo(cards);
		return cards;
	}
	
	public void finish()
	{
		queue.onPause();
	}
}
