/*
 * Startup task that opens a new ProgressDialog for the task, replacing its progressDialog field.
 */
package unnamed;

class ShowProgressAction extends Action {
	ShowProgressAction(ProgressTask task) {
		task_ = task;
	}

	final ProgressTask task_;

	@Override public void perform() {
		task_.showProgress();
	}
}
