/*
 * Keeps a card in the right scheduler pool across a change: it is removed using its old state
 * before and filed from its new state after, with listener registration left alone.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.Card;

class SchedulerCardListener extends Card.Listener
{
	final SpacedRepetitionQueue scheduler;
	
	SchedulerCardListener(SpacedRepetitionQueue scheduler)
	{
		this.scheduler = scheduler;
	}

	@Override
	public void onBeforeChange(Card card,
			Card.ChangeType changeType)
	{
		scheduler.removeCard(card, false);
	}
	
	@Override
	public void onAfterChange(Card card,
			Card.ChangeType changeType)
	{
		scheduler.addCard(card, false);
	}
}
