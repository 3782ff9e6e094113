/*
 * Before each change to a card the session has shown, this records the card's history in its
 * HistoryEntry and moves the card into the one cardsByChange set matching the change.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

import telretro.flashtutor.common.datamodel.Card;

class SessionCardListener extends Card.Listener
{
	final StudySession session;
	
	SessionCardListener(StudySession session)
	{
		this.session = session;
	}
	
	@Override
	public void onBeforeChange(Card card,
			Card.ChangeType changeType)
	{
		// Promotions and edits leave the session's records unchanged.
		if (changeType == Card.ChangeType.PROMOTION_CHANGE ||
			changeType == Card.ChangeType.EDIT)
			return;
		// A history wipe clears the saved history and counts the card as skipped.
		if (changeType == Card.ChangeType.FULL_HISTORY_CHANGE ||
			changeType == Card.ChangeType.HISTORY_RESET)
		{
			((HistoryEntry)session.history.getElement(new HistoryEntry(card, false))).history = null;
			changeType = Card.ChangeType.SKIP;
		}
		else if (changeType == Card.ChangeType.CORRECT ||
				 changeType == Card.ChangeType.INCORRECT)
			((HistoryEntry)session.history.getElement(new HistoryEntry(card, false))).history = card.getHistory();
		for (Iterator i=session.cardsByChange.keySet().iterator(); i.hasNext();)
		{
			Card.ChangeType cardChangeType = (Card.ChangeType)i.next();
			Set set = (Set)session.cardsByChange.get(cardChangeType);
			if (cardChangeType == changeType)
				set.add(card);
			else
				set.remove(card);
		}
	}
}
