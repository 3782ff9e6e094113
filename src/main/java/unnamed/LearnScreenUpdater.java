package unnamed;

import telretro.flashtutor.ui.LearnScreen;

public class LearnScreenUpdater extends StudyView
{
    final LearnScreen screen;

    /**
     * Initializes this study view with a callback that updates the footer of
     * the given screen when the session is done.
     */
    public LearnScreenUpdater(LearnScreen screen)
    { this.screen = screen; }

    @Override
    protected void onSessionDone()
    {
        // The footer may not exist yet, so it is checked before updating.
        if (LearnScreen.getFooter(screen) != null)
            LearnScreen.getFooter(screen).show();
    }
}
