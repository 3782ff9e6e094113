package unnamed;

import telretro.flashtutor.ui.SearchAndImportScreen;

/**
 * Navigates to the next page of search results.
 */
public class NextPageButton extends ActionButton
{
    final SearchAndImportScreen screen;

    /**
     * Initializes this button click handler with the screen associated with the
     * results.
     *
     * @param screen the screen that will be associated with the search
     *               results.
     */
    public NextPageButton(SearchAndImportScreen screen, String text,
        Object... args)
    {
        super(text, args);
        this.screen = screen;
    }

    /**
     * Passes +1 to step one page forward from the screen's current page.
     */
    @Override
    protected void perform()
    { SearchAndImportScreen.changePage(screen, +1); }
}
