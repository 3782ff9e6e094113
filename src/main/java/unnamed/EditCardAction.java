/*
 * Menu action that opens the given card on the handler's list screen through ListScreen.showCard,
 * the same path a direct card selection takes.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.ui.ListScreen;

class EditCardAction extends Action
{
    final CardItemHandler handler;

    private final Card card;

    EditCardAction(CardItemHandler handler, String menuItem, Object[] args, Card card)
    {
        super(menuItem, args);
        this.handler = handler;
        this.card = card;
    }

    @Override
    public void perform()
    { ListScreen.showCard(handler.screen, card); }
}
