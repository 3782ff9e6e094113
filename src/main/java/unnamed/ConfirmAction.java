/*
 * Action labelled preLabel whose perform only opens a confirmation dialog; the wrapped action runs
 * later, from that dialog's positive button.
 */
package unnamed;

class ConfirmAction extends Action {
	ConfirmAction(String preLabel, String title, String message, Action action) {
		super(preLabel);
		title_ = title;
		message_ = message;
		action_ = action;
	}

	private final String title_;
	private final String message_;
	private final Action action_;

	@Override public void perform() {
		MessageDialog.showConfirm(title_, message_, action_);
	}
}
