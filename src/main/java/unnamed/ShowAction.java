/*
 * Re-show task for a BaseDialog: saves its state, then builds and shows it anew.
 */
package unnamed;

class ShowAction extends Action {
	ShowAction(BaseDialog dialog) {
		dialog_ = dialog;
	}

	final BaseDialog dialog_;

	@Override public void perform() {
		dialog_.saveState();
		dialog_.perform();
	}
}
