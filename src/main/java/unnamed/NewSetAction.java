/*
 * Opens the set editor on a new CardSet built with an empty name, rather than on any existing set.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.EditSetScreen;
import telretro.flashtutor.ui.HomeScreen;

public class NewSetAction extends Action
{
    final HomeScreen homeScreen;

    public NewSetAction(HomeScreen homeScreen, String message,
        Object... args)
    {
        super(message, args);
        this.homeScreen = homeScreen;
    }

    @Override
    public void perform()
    { EditSetScreen.open(new CardSet("")); }
}
