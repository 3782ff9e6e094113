/*
 * Pairs a card with its due time so that a TreeSet orders cards soonest first; ordering uses only
 * the time, while equals compares only the card.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.Card;

class DueCard implements Comparable
{
	public final Card card;
	public final long dueTime;
	
	public DueCard(Card card, long dueTime)
	{
		this.card = card;
		this.dueTime = dueTime;
	}

	public int compareDueTo(DueCard other)
	{
		return Long.compare(dueTime, other.dueTime);
	}

	@Override
	public int compareTo(Object other)
	{
		return compareDueTo((DueCard)other);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		return card.equals(((DueCard)obj).card);
	}
}
