package unnamed;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.ui.ListScreen;

/**
 * Handles taps on the card list: a tap shows the card, and the item action offers "Edit".
 */
public class CardItemHandler extends CardPicker
{
    final ListScreen screen;

    /**
     * Initializes this listener with a reference to the ListScreen containing
     * the ListView this will be attached to.
     *
     * @param screen the list screen this will be attached to
     */
    public CardItemHandler(ListScreen screen, boolean editable)
    {
        super(editable);
        this.screen = screen;
    }

    @Override
    protected void onCardSelected(Card selectedCard)
    { ListScreen.showCard(screen, selectedCard); }

    @Override
    protected Action createItemAction(Card item)
    { return new EditCardAction(this, "Edit", new Object[0], item); }
}
