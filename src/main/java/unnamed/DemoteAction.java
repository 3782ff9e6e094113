/*
 * Dialog action that calls the owner's changePriority with false, demoting its card or card set.
 */
package unnamed;

class DemoteAction extends Action {
	final ManageHistoryOption owner;

	DemoteAction(ManageHistoryOption option, String message, Object... args) {
		super(message, args);
		owner = option;
	}

	@Override
	public void perform() throws WrappedException {
		owner.changePriority(false);
	}
}
