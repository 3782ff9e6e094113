/*
 * Export dialog that lets the user pick a target and hands the compiled cards of a card set to
 * that target.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.HomeScreen;

/**
 * A dialog that allows the user to export the selected card set.
 */
public class ExportSetMenu extends CardSetListView
{
    /**
     * ExportTargetChoices labels these in this same order, so the dialog's selection index picks
     * the matching source.
     */
    static final List targets;

    static
    {
        targets = Arrays.asList(
            new BackupProvider(), new CourseHeroService(), new QuizletService());
    }

    public ExportSetMenu()
    { super(new ExportTargetChoices()); }

    public ExportSetMenu(CardSet cardSet) {
        super(new ExportTargetChoices(), cardSet);
    }

    @Override
    protected void showCards(List cards) throws WrappedException
    {
        // An empty list shows the no-cards notice and no target is called.
        if (cards.size() == 0)
            HomeScreen.showNoCards();
        else
            ((CardSource)targets.get(((ItemListDialog)activity).getSelection())).onStart(
                cards);
    }
}
