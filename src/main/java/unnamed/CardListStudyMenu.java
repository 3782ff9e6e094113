/*
 * Learning method that shows compiled cards as a list: an empty collection brings up the no-cards
 * notice, otherwise the cards open in the list screen.
 */
package unnamed;

import java.util.Collection;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.ListScreen;

public class CardListStudyMenu extends ListLearningMethod
{
    public CardListStudyMenu()
    {
    }

    public CardListStudyMenu(CardSet cardSet)
    { super(cardSet); }

    @Override
    protected void onCompiled(Object cards)
    { showCards((Collection)cards); }

    protected void showCards(Collection cards)
    {
        if (cards.isEmpty())
            HomeScreen.showNoCards();
        else
            ListScreen.launch(cards);
    }
}
