/*
 * Action that passes the list of every card set, holding only ids and names, to its owning view's
 * showCards.
 */
package unnamed;

class AllSetsAction extends Action
{
	final CardSetListView owner;
	AllSetsAction(CardSetListView owner, String title, Object... args)
	{
		super(title, args);
		this.owner = owner;
	}

	@Override
	public void perform() throws WrappedException
	{
		owner.showCards(FlashcardDatabase.listCardSets());
	}
}
