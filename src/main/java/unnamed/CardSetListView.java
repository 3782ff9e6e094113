/*
 * Base for dialog-driven actions on a list of card sets. With no set given, the constructor makes
 * the neutral button act on all sets and the positive button act on the selected ones; with one
 * set, positive acts on that set alone. perform opens the dialog, and each button then calls
 * showCards.
 */
package unnamed;

import java.util.List;

import telretro.flashtutor.common.datamodel.CardSet;

public abstract class CardSetListView extends Action
{
	protected BaseDialog activity;
	
	public CardSetListView(BaseDialog activity)
	{
		super(activity.getMessage());
		this.activity = activity;
		activity.setNeutralAction(new AllSetsAction(this, getMessage() + " All"));
		activity.setPositiveAction(new SelectedSetsAction(this, getMessage() + " Selected"));
	}
	
	public CardSetListView(BaseDialog activity, CardSet cardSet)
	{
		super(activity.getMessage());
		this.activity = activity;
		activity.setPositiveAction(new SingleSetAction(
				this, getMessage(), new Object[0], cardSet));
	}

	@Override
	public void perform()
	{
		activity.perform();
	}
	
	protected abstract void showCards(List cardSets) throws WrappedException;
}
