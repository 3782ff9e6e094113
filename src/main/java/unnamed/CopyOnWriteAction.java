/*
 * Runs a history action as a progress task, first reloading the owner's card set when its cards
 * are not loaded, so the action then works on a full set.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

class CopyOnWriteAction extends ProgressTask {
	final ManageHistoryOption owner;
	private final Action action;

	CopyOnWriteAction(ManageHistoryOption option, String message, String copyMessage, Object[] sets, Action action) {
		super(message, copyMessage, sets);
		owner = option;
		this.action = action;
	}

	@Override
	protected Object compute() throws RemoteException, InterruptedException, JSONException, WrappedException {
		return copyAndRun();
	}

	protected Void copyAndRun() throws RemoteException, InterruptedException, JSONException, WrappedException {
		// Reassigns owner.cardSet, which changePriority and resetHistory read when the action runs
		// next.
		if (owner.cardSet.cards == null) owner.cardSet = FlashcardDatabase.reloadCardSet(owner.cardSet);
		action.perform();
		return null;
	}
}
