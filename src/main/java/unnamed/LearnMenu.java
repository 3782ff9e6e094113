/*
 * Learning method titled "In Order Once Through" that opens the compiled cards as a study session.
 * An empty queue shows the no-cards notice instead of opening the learn screen.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.LearnScreen;

public class LearnMenu extends LearningMethod
{
    public LearnMenu()
    { super("In Order Once Through"); }

    public LearnMenu(CardSet cardSet)
    { super(cardSet, "In Order Once Through"); }

    @Override
    protected void onCompiled(Object cards)
    { showSession((CardQueue)cards); }

    protected void showSession(CardQueue studySession)
    {
        if (studySession.size() == 0)
            HomeScreen.showNoCards();
        else
            LearnScreen.openSession(studySession);
    }
}
