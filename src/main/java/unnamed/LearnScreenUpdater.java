package unnamed;

import telretro.flashtutor.ui.LearnScreen;

public class LearnScreenUpdater extends StudyView
{
    final LearnScreen screen;

    /**
     * Initializes this study view with a callback that shows the interstitial of
     * the given screen when the session is done.
     */
    public LearnScreenUpdater(LearnScreen screen)
    { this.screen = screen; }

    @Override
    protected void onSessionDone()
    {
        // The interstitial may not exist yet, so it is checked before showing.
        if (LearnScreen.getInterstitial(screen) != null)
            LearnScreen.getInterstitial(screen).show();
    }
}
