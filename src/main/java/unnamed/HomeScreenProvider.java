package unnamed;

import telretro.flashtutor.ui.HomeScreen;

public class HomeScreenProvider extends SelectionDialog
{
    private HomeScreenProvider()
    {
    }

    public HomeScreenProvider(HomeScreenProvider other)
    { this(); }

    @Override
    public CardSetSelectionAdapter createAdapter()
    { return HomeScreen.getList(HomeScreen.getInstance2()); }
}
