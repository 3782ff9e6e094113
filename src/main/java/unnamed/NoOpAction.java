package unnamed;

/**
 * Holds a formatted message and has no action.
 */
class NoOpAction extends Action {

    NoOpAction(String s, Object... args) {
        super(s, args);
    }

    @Override
    public void perform() {
    }
}
