package unnamed;

import telretro.flashtutor.ui.SearchAndImportScreen;

/**
 * Runs a server search.
 */
public class SearchEditorListener extends ListenerAdapter
{
    final SearchAndImportScreen screen;

    /**
     * Initializes this implementation with a reference to the search screen.
     */
    public SearchEditorListener(
        SearchAndImportScreen screen)
    {
        this.screen = screen;
    }

    /**
     * Submits the same search as SearchButton, from the editor's event.
     */
    @Override
    protected void handleEvent()
    { SearchAndImportScreen.submitSearch(screen); }
}
