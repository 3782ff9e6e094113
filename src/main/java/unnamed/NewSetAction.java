package unnamed;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.EditSetScreen;
import telretro.flashtutor.ui.HomeScreen;

public class NewSetAction extends Action
{
    final HomeScreen homeScreen;

    public NewSetAction(HomeScreen tutorScreen, String message,
        Object... args)
    {
        super(message, args);
        this.homeScreen = tutorScreen;
    }

    @Override
    public void perform()
    { EditSetScreen.open(new CardSet("")); }
}
