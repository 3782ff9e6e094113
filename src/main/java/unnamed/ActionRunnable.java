package unnamed;

/**
 * Converts an Action object to a java.lang.Runnable.
 */
class ActionRunnable implements Runnable {
	ActionRunnable(Action action) {
		action_ = action;
	}

	private final Action action_;

	public void run() {
		try {
			// Exceptions are logged and shown instead of reaching the thread.
			action_.perform();
		} catch (Exception e) {
			UiUtils.logError(e);
		}
	}
}
