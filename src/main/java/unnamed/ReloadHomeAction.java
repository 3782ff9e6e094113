package unnamed;

import telretro.flashtutor.ui.HomeScreen;

public class ReloadHomeAction extends Action
{
    final HomeScreen homeScreen;

    public ReloadHomeAction(HomeScreen tutorScreen, String message,
        Object... args)
    {
        super(message, args);
        this.homeScreen = tutorScreen;
    }

    @Override
    public void perform() throws WrappedException
    {
        WelcomeCards.createWelcomeSet();
        HomeScreen.refreshScreen(homeScreen);
    }
}
