/*
 * Schedules cards by answer streak: each streak maps to a review interval from preferences, and a
 * card is due that long after its last answer or skip. Cards not yet due wait in scheduled,
 * ordered by due time; due cards sit in graduated if promoted, otherwise in learning. next moves
 * newly due cards into those pools, then picks from graduated, then learning, then the soonest
 * scheduled cards, never repeating the last card unless it is alone.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import telretro.flashtutor.common.datamodel.Card;

public class SpacedRepetitionQueue extends CardQueue
{
	public static long intervalForStreak(int streak)
	{
		List intervals = FlashcardDatabase.getCachedPreferences().intervals;
		long interval;
		// With intervals [10, 60], streak 0 gives 10 and streak 1 gives 60; streak 3 is past the
		// list, so power is 3-2+1=2 and the interval is 60*4=240.
		if (streak < intervals.size())
			interval = ((Long)intervals.get(streak)).longValue();
		else
		{
			// beyond the configured intervals, keep doubling the last one
			double last = ((Long)intervals.get(intervals.size()-1)).longValue();
			double power = streak - intervals.size() + 1;
			double scaled = last * Math.pow(2, power);
			// Very long streaks are capped at Long.MAX_VALUE rather than left to the
			// double-to-long cast.
			if (scaled >= Long.MAX_VALUE)
				interval = Long.MAX_VALUE;
			else
				interval = (long)scaled;
		}	
		return interval;
	}
	
	public static long intervalFor(Card card)
	{
		return intervalForStreak(card.correctStreak);
	}
	
	/**
	 * learning and graduated hold due cards, unpromoted and promoted; scheduled holds cards not
	 * yet due.
	 */
	ImportanceCardQueue learning = new ImportanceCardQueue();
	ImportanceCardQueue graduated = new ImportanceCardQueue();
	TreeSet scheduled = new TreeSet();
	
	private final Card.Listener cardListener = new SchedulerCardListener(this);
	private final PreferenceChangeListener preferencesListener = new IntervalChangeListener(this);
	
	/**
	 * With schedule true the queue also subscribes to the card's changes; rebuilds and listener
	 * callbacks pass false. count rises on every call, whichever pool takes the card.
	 */
	final boolean addCard(Card card, boolean schedule)
	{
		if (schedule)
			card.addListener(cardListener);
		++count;
		long dueTime = SpacedRepetitionQueue.dueTime(card);
		boolean result;
		if (dueTime > System.currentTimeMillis())
			result = scheduled.add(new DueCard(card, dueTime));
		else if (card.promoted)
			result = graduated.add(card);
		else
			result = learning.add(card);
		return result;
	}
	
	final boolean removeCard(Card card, boolean schedule)
	{
		if (schedule)
			card.removeListener(cardListener);
		--count;
		boolean result;
		// The pool is chosen by promoted as in addCard, with scheduled as a fallback. The DueCard
		// lookup depends on the recomputed due time matching the stored one, so a card must be
		// removed before its times or streak change, as onBeforeChange does.
		if (card.promoted) // not in learning
			result = (graduated.remove(card) ||
					  scheduled.remove(new DueCard(card, dueTime(card))));
		else
			result = (learning.remove(card) ||
					  scheduled.remove(new DueCard(card, dueTime(card))));
		return result;
	}

	public static long dueTime(Card card)
	{
		long expirationInterval = intervalFor(card);
		long baseTime = Math.max(card.lastAnsweredTime, card.getSkippedTime());
		// Adding would overflow once the interval reaches Long.MAX_VALUE minus baseTime, so the
		// due time is capped there.
		if (expirationInterval < Long.MAX_VALUE - baseTime)
			baseTime += expirationInterval;
		else
			baseTime = Long.MAX_VALUE;
		return baseTime;
	}
	
	@Override
	public CardQueue copy()
	{
		// A fresh, empty scheduler; no cards are carried over.
		return new SpacedRepetitionQueue();
	}
	
	@Override
	public void copyCardsTo(Collection target)
	{
		learning.copyTo(target);
		graduated.copyTo(target);
		for (Object o : scheduled)
			target.add(((DueCard)o).card);
	}
	
	@Override
	protected boolean addCard(Card card)
	{
		return addCard(card, true);
	}
	
	@Override
	public int size()
	{
		return count;
	}
	
	@Override
	public boolean isRepeating()
	{
		return true; // forever!
	}
	
	@Override
	public boolean hasNext()
	{
		return count > 0;
	}
	
	private Card lastShown;
	/**
	 * Cards across all three pools, kept by addCard and removeCard; size and hasNext read it.
	 */
	int count;
	
	@Override
	public Card next()
	{
		// The last shown card is taken out before the pick and put back after, so it cannot come
		// up twice in a row unless it is the only card.
		if (lastShown != null && count > 1)
			// keep the last shown card out of this pick unless it is the only card
			removeCard(lastShown, false);
		else
			lastShown = null;
		for (Iterator i=scheduled.iterator(); i.hasNext();)
		{
			DueCard due = (DueCard)i.next();
			// scheduled is sorted soonest first, so the scan stops at the first card not yet due.
			if (due.dueTime <= System.currentTimeMillis())
			{
				i.remove();
				// A due card goes to the pool addCard would file it in: a demoted one to learning.
				(due.card.promoted ? graduated : learning).add(due.card);
			}
			else
				break;
		}
		Card card;
		if (graduated.size() > 0)
			card = graduated.pick();
		else if (learning.size() > 0)
			card = learning.pick();
		else
		{
			// Scheduled cards are ordered from soonest to latest due;
			// pick from the front half of the set.
			int maxIndex = scheduled.size();
			// With more than 7 waiting cards the pick comes from the soonest half, e.g. 10 cards
			// give an index drawn below 5; smaller sets pick from all of them.
			if (maxIndex > 7)
			{
				int minIndex = 0;
				int index = minIndex + RandomUtils.nextInt(maxIndex / 2 - minIndex);
				card = ((DueCard)CollectionUtils.getAt(scheduled, index)).card;
			}
			else
				card = ((DueCard)CollectionUtils.getRandom(scheduled)).card;
		}
		// The held-back card returns to whichever pool its due time now selects.
		if (lastShown != null)
			addCard(lastShown, false);
		lastShown = card;
		return card;
	}

	@Override
	public void onResume()
	{
		// Preference changes are watched only between onResume and onPause, which StudySession
		// calls when it starts and finishes.
		PreferenceScreen.addChangeListener(preferencesListener);
	}

	@Override
	public void onPause()
	{
		PreferenceScreen.removeChangeListener(preferencesListener);
	}
}
