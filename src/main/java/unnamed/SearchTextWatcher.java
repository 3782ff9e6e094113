/*
 * Refreshes the search screen's buttons after each edit to the search text, so their state follows
 * the current text.
 */
package unnamed;

import android.text.Editable;

import telretro.flashtutor.ui.SearchAndImportScreen;

public class SearchTextWatcher extends ListenerAdapter
{
    final SearchAndImportScreen screen;

    public SearchTextWatcher(final SearchAndImportScreen screen)
    { this.screen = screen; }

    @Override
    protected void onAfterTextChange(Editable s)
    { SearchAndImportScreen.refreshButtons(screen); }
}
