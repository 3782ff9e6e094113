/*
 * Orders cards highest importance first by subtraction: importance 5 against 2 gives -3, so the 5
 * comes first.
 */
package unnamed;

import java.util.Comparator;

import telretro.flashtutor.common.datamodel.Card;

class ImportanceComparator implements Comparator
{
	@Override
	public int compare(Object x, Object y)
	{
		return compareImportance((Card)x, (Card)y);
	}
	
	public int compareImportance(Card cardA, Card cardB)
	{
		return cardB.importance - cardA.importance; // highest importance first
	}
}
