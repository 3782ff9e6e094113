/*
 * When the review intervals in preferences change, every due time changes, so the scheduler is
 * rebuilt: cards are copied out, the three pools and count reset, and each card is filed again by
 * addCard with false, keeping the card listeners already registered.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.Preferences;

class IntervalChangeListener implements PreferenceChangeListener
{
	final SpacedRepetitionQueue scheduler;
	
	IntervalChangeListener(SpacedRepetitionQueue scheduler)
	{
		this.scheduler = scheduler;
	}

	@Override
	public void onPreferencesChanged(Preferences oldPreferences, Preferences newPreferences)
	{
		if (!oldPreferences.intervals.equals(newPreferences.intervals))
		{
			Collection old = new ArrayList(scheduler.count);
			scheduler.copyCardsTo(old);
			scheduler.learning = new ImportanceCardQueue();
			scheduler.graduated = new ImportanceCardQueue();
			scheduler.scheduled = new TreeSet();
			scheduler.count = 0;
			for (Iterator i=old.iterator(); i.hasNext();)
			{
				Card card = (Card)i.next();
				scheduler.addCard(card, false);
			}
		}
	}
}
