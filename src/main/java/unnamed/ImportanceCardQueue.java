/*
 * Pool of cards split by whether their importance is known: known ones sit in a priority queue
 * with the most important at the head, unknown ones in a list. pick draws a number below the total
 * size; a draw under the unknown count takes a random unknown card, otherwise the head, and
 * neither is removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import telretro.flashtutor.common.datamodel.Card;

public class ImportanceCardQueue
{
	private final PriorityQueue importantCards;
	private final List unknownCards;
	
	public int size()
	{
		return importantCards.size() + unknownCards.size();
	}
	
	private static final Comparator importanceOrder = new ImportanceComparator(); 
	
	public ImportanceCardQueue()
	{
		importantCards = new PriorityQueue(10, importanceOrder);
		unknownCards = new ArrayList();
	}
	
	public void copyTo(Collection target)
	{
		target.addAll(importantCards);
		target.addAll(unknownCards);
	}

	public boolean add(Card card)
	{
		// add and remove route by the same importance test, so a card's importance must not change
		// while it is held here.
		return (card.importance != Card.UNKNOWN_IMPORTANCE) ?
			importantCards.add(card) :
			unknownCards.add(card);
	}
	
	public Card pick()
	{
		return (RandomUtils.nextInt(size()) < unknownCards.size()) ?
				(Card)CollectionUtils.getRandom(unknownCards) :
				(Card)importantCards.peek();
	}

	public boolean remove(Card card)
	{
		return (card.importance != Card.UNKNOWN_IMPORTANCE) ?
			importantCards.remove(card) :
			unknownCards.remove(card);
	}
}
