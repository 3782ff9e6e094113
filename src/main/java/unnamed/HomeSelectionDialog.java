/*
 * Points the Select menu at the home screen's own card set list.
 */
package unnamed;

import telretro.flashtutor.ui.HomeScreen;

public class HomeSelectionDialog extends SelectionDialog
{
    public HomeSelectionDialog()
    {
    }

    @Override
    public CardSetSelectionAdapter createAdapter()
    { return HomeScreen.getList(HomeScreen.getHomeScreen()); }
}
