package unnamed;

import telretro.flashtutor.ui.SearchAndImportScreen;

public class SearchSubmitAction extends ActionButton
{
    final SearchAndImportScreen screen;

    /**
     * Initializes this button click handler with the screen associated with the
     * results.
     *
     * @param screen the screen that will be associated with the search
     *               results.
     */
    public SearchSubmitAction(SearchAndImportScreen screen, String message,
        Object... args)
    {
        super(message, args);
        this.screen = screen;
    }

    @Override
    protected void perform()
    { SearchAndImportScreen.openImport(screen); }
}
