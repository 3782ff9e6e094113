/*
 * An Action that only carries its formatted message; perform does nothing.
 */
package unnamed;

class NoOpAction extends Action {

    NoOpAction(String format, Object... args) {
        super(format, args);
    }

    @Override
    public void perform() {
    }
}
