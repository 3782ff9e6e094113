package unnamed;

import telretro.flashtutor.ui.SearchAndImportScreen;

/**
 * Tapped, it makes the same call as SearchEditorListener, so the button and the editor submit
 * alike.
 */
public class SearchButton extends ActionButton
{
    final SearchAndImportScreen screen;

    /**
     * Creates a button click handler that re-performs the current search.
     *
     * @param screen the screen associated with the search
     */
    public SearchButton(
        SearchAndImportScreen screen, String message, Object... args)
    {
        super(message, args);
        this.screen = screen;
    }

    @Override
    protected void perform()
    { SearchAndImportScreen.submitSearch(screen); }
}
