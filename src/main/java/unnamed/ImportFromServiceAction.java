/*
 * Import menu item that opens the search-and-import screen for the card source it was created
 * with; ImportMenu supplies the label.
 */
package unnamed;

import telretro.flashtutor.ui.SearchAndImportScreen;

class ImportFromServiceAction extends Action
{
    final ImportMenu importMenu;

    private final CardSource target;

    ImportFromServiceAction(
        ImportMenu importMenu, String menuItem, Object[] args, CardSource target)
    {
        super(menuItem, args);
        this.importMenu = importMenu;
        this.target = target;
    }

    @Override
    public void perform()
    { SearchAndImportScreen.start(target); }
}
