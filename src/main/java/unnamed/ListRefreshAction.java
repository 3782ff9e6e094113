/*
 * Reloads the card picker of the given list screen by calling its refresh.
 */
package unnamed;

import telretro.flashtutor.ui.ListScreen;

/**
 * Refreshes the card list.
 */
public class ListRefreshAction extends Action
{
    final ListScreen screen;

    public ListRefreshAction(ListScreen listScreen)
    { this.screen = listScreen; }

    @Override
    public void perform()
    { ListScreen.getPicker(screen).refresh(); }
}
