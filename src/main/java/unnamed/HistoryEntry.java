/*
 * One shown card in a study session, recording whether it was reversed and the history saved
 * before it was answered; entries are equal when they hold the same card object.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.Card;

class HistoryEntry
{
    public Card card;
    public Card.History history;
    public boolean reversed;
    
    public HistoryEntry(Card card, boolean reversed)
    {
    	this.card = card;
    	this.reversed = reversed;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        return card == ((HistoryEntry)obj).card;
    }

    @Override
    public int hashCode()
    {
        return card.hashCode();
    }
}
