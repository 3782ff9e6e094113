/*
 * Opens a CardSetMenu for the card set the user clicks or long-clicks.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.HomeScreen;

/**
 * Pops up a menu for the selected card set.
 */
public class CardSetMenuAdapter extends CardSetSelectionAdapter
{
    final HomeScreen homeScreen;

    public CardSetMenuAdapter(HomeScreen homeScreen)
    {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onItemLongClick(Object item, int index)
    {
        // Long clicks go through the click handler, so both open the same menu; the item must be a
        // CardSet or the cast fails.
        onItemClick((CardSet) item, index);
    }

    public void onItemClick(CardSet cardSet, int position)
    { new CardSetMenu(cardSet).perform(); }
}
