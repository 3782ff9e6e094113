package unnamed;

import telretro.flashtutor.common.datamodel.CardSet;

public class CardSetMenu extends ActionListDialog
{
    /**
     * The dialog title is the set name; delete is the last entry so it is kept apart from study,
     * edit and export.
     */
    public CardSetMenu(CardSet cardSet) {
        super("%s", cardSet.name);
        addItem((Object) new InOrderStudyMenu(cardSet));
        addItem((Object) new CardListStudyMenu(cardSet));
        addItem((Object) new EditSetTask(cardSet));
        addItem((Object) new ExportSetMenu(cardSet));
        addAction(null, "delete " + cardSet.name, new DeleteSetTask(cardSet));
    }
}
