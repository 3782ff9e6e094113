/*
 * Builds the menu for one card set, titled with its name, with learn, list, edit and export
 * entries followed by a delete action.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.CardSet;

public class CardSetMenu extends ActionListDialog
{
    public CardSetMenu(CardSet cardSet) {
        super("%s", cardSet.name);
        addItem(new LearnMenu(cardSet));
        addItem(new CardListStudyMenu(cardSet));
        addItem(new EditSetTask(cardSet));
        addItem(new ExportSetMenu(cardSet));
        addAction(null, "delete " + cardSet.name, new DeleteSetTask(cardSet));
    }
}
