/*
 * Progress task that reloads a card set from FlashcardDatabase and then opens the set editor. The
 * editor receives the reloaded set returned by compute, not the cardSet field passed in.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.EditSetScreen;

public class EditSetTask extends ProgressTask
{
    public final CardSet cardSet;

    public EditSetTask(CardSet set) {
        super("Edit", "Compiling cards to edit.");
        cardSet = set;
    }

    protected void openEditor(CardSet set)
    { EditSetScreen.open(set); }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleResult(Object result)
    { openEditor((CardSet)result); }

    @Override
    protected Object compute()
    { return copyCards(); }

    protected CardSet copyCards()
    { return FlashcardDatabase.reloadCardSet(cardSet); }
}
