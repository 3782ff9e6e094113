/*
 * Dialog action that calls the owner's changePriority with true, promoting its card or card set.
 */
package unnamed;

class PromoteAction extends Action {
	final ManageHistoryOption owner;

	PromoteAction(ManageHistoryOption option, String message, Object... args) {
		super(message, args);
		owner = option;
	}

	@Override
	public void perform() throws WrappedException {
		owner.changePriority(true);
	}
}
