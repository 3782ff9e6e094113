/*
 * Dialog action that erases the history of the owner's card or card set through resetHistory.
 */
package unnamed;

class ResetAction extends Action {
	final ManageHistoryOption owner;

	ResetAction(ManageHistoryOption option, String message, Object... args) {
		super(message, args);
		owner = option;
	}

	@Override
	public void perform() throws WrappedException {
		owner.resetHistory();
	}
}
