/*
 * Follow-up action for a downloaded set's import that returns to the home screen.
 */
package unnamed;

import telretro.flashtutor.ui.HomeScreen;

class ShowHomeAction extends Action
{
    final SaveDownloadedSetAction owner;

    ShowHomeAction(SaveDownloadedSetAction owner)
    { this.owner = owner; }

    @Override
    public void perform()
    { HomeScreen.showHome(); }
}
