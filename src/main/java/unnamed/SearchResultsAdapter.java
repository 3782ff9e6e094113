package unnamed;

import telretro.flashtutor.ui.SearchAndImportScreen;

/**
 * Updates the buttons on the search/import screen whenever the list
 * selection is changed.
 */
public class SearchResultsAdapter extends MultiSelectAdapter
{
    final SearchAndImportScreen screen;

    /**
     * Initializes this handler with a reference to the screen.
     *
     * @param screen the screen that contains this listener
     * @param items  the items that can be selected
     */
    public SearchResultsAdapter(SearchAndImportScreen screen, Object... items)
    {
        // The items go to the base adapter; this class only adds the button refresh.
        super(items);
        this.screen = screen;
    }

    /**
     * The buttons are refreshed on every call, even when the item's state does not change.
     */
    @Override
    public void setSelected(Object item, boolean select)
    {
        // Records the selection first, so the button refresh sees the new state.
        super.setSelected(item, select);
        SearchAndImportScreen.refreshButtons(screen);
    }
}
