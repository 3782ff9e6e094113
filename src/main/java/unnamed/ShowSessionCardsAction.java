/*
 * Lists every card of the set that the current study card belongs to, not just the session's
 * cards; nothing happens when the current slot is blank.
 */
package unnamed;

import telretro.flashtutor.ui.LearnScreen;
import telretro.flashtutor.ui.ListScreen;

public class ShowSessionCardsAction extends Action
{
    final LearnScreen screen;

    public ShowSessionCardsAction(LearnScreen screen, String message,
        Object... args)
    {
        super(message, args);
        this.screen = screen;
    }

    @Override
    public void perform()
    {
        if (!StudyView.getSession().isCurrentBlank())
            ListScreen.launch(
                StudyView.getSession().getCurrentCard().getCardSet().cards);
    }
}
