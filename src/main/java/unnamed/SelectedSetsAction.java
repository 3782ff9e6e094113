/*
 * Action that passes the sets in the current selection, as dbid-and-name records, to its owning
 * view's showCards.
 */
package unnamed;

class SelectedSetsAction extends Action
{
	final CardSetListView owner;
	SelectedSetsAction(CardSetListView owner, String title, Object... args)
	{
		super(title, args);
		this.owner = owner;
	}
	
	@Override
	public void perform() throws WrappedException
	{
		owner.showCards(FlashcardDatabase.loadSelectedCardSets());
	}
}
