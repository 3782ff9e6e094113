package unnamed;

import telretro.flashtutor.ui.LearnScreen;
import telretro.flashtutor.ui.ListScreen;

/**
 * Lists all cards of the current study session in the list screen, unlike ShowSessionCardsAction,
 * which lists the current card's whole set.
 */
public class ShowSessionListAction extends Action
{
    final LearnScreen screen;

    public ShowSessionListAction(LearnScreen screen, String menuItem,
        Object... args)
    {
        super(menuItem, args);
        this.screen = screen;
    }

    @Override
    public void perform()
    { ListScreen.launch(StudyView.getSession().getAllCards()); }
}
