/*
 * Recreates the welcome card set and then refreshes the home screen. The refresh comes second so
 * the screen includes the new set.
 */
package unnamed;

import telretro.flashtutor.ui.HomeScreen;

public class ReloadHomeAction extends Action
{
    final HomeScreen homeScreen;

    public ReloadHomeAction(HomeScreen homeScreen, String message,
        Object... args)
    {
        super(message, args);
        this.homeScreen = homeScreen;
    }

    @Override
    public void perform() throws WrappedException
    {
        WelcomeCards.createWelcomeSet();
        HomeScreen.refreshScreen(homeScreen);
    }
}
