/*
 * Puts the task's latest progressMessage into its ProgressDialog, posted by postMessage through a
 * Handler.
 */
package unnamed;

class ProgressMessageAction extends Action {
	ProgressMessageAction(ProgressTask task) {
		task_ = task;
	}

	final ProgressTask task_;

	@Override public void perform() {
		task_.progressDialog.setMessage(task_.progressMessage);
	}
}
