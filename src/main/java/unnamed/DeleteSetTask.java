/*
 * Progress task that deletes one card set: compute removes it through FlashcardDatabase and yields
 * null, then handleResult refreshes the home screen.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.HomeScreen;

public class DeleteSetTask extends ProgressTask
{
    private final CardSet cardSet;

    public DeleteSetTask(CardSet set)
    {
        super("Delete", "Deleting %s.", set.name);
        cardSet = set;
    }

    protected void onDeleted(Void result) throws WrappedException
    { HomeScreen.refreshScreen((HomeScreen)AppActivity.getInstance()); }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleResult(Object result) throws WrappedException
    { onDeleted((Void)result); }

    @Override
    protected Object compute() throws WrappedException
    { return deleteSet(); }

    protected Void deleteSet() throws WrappedException
    {
        FlashcardDatabase.deleteCardSet(cardSet);
        return null;
    }
}
