package unnamed;

import telretro.flashtutor.ui.SearchAndImportScreen;

public class ImportButton extends ActionButton
{
    final SearchAndImportScreen screen;

    /**
     * Initializes this button click handler with the screen associated with the
     * results.
     *
     * @param screen the screen that will be associated with the search
     *               results.
     */
    public ImportButton(SearchAndImportScreen screen, String message,
        Object... args)
    {
        super(message, args);
        this.screen = screen;
    }

    /**
     * Acts on the screen passed at construction; the button keeps that reference for its life.
     */
    @Override
    protected void perform()
    { SearchAndImportScreen.openImport(screen); }
}
