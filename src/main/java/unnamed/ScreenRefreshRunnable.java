/*
 * Runnable that calls refresh on the given screen, for code that expects a Runnable.
 */
package unnamed;

class ScreenRefreshRunnable implements Runnable
{
    final RefreshableScreen screen;

    ScreenRefreshRunnable(RefreshableScreen screen)
    { this.screen = screen; }

    @Override
    public void run()
    { screen.refresh(); }
}
