/*
 * Deferred task handed to the upgrade manager; when run, it creates and starts the interstitial.
 */
package unnamed;

class InterstitialLoadTask extends Action {
    final InterstitialManager manager;
    InterstitialLoadTask(InterstitialManager manager) { super(); this.manager = manager; }
    @Override
    public void perform() {
        manager.load();
    }
}
