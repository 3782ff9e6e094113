/*
 * Runs when the AlertDialog appears. If the owner set a focusView, it gets focus and the soft
 * keyboard is requested for it. focusView is then cleared, so a later show opens the keyboard only
 * if it is set again. Last, the owner's onShown hook receives the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
* Handles the event of a dialog being displayed to the user.
*/
class DialogShowListener extends ListenerAdapter {
	DialogShowListener(BaseDialog owner, AlertDialog dialog) {
		owner_ = owner;
		dialog_ = dialog;
	}

	final BaseDialog owner_;
	private final AlertDialog dialog_;

	@Override protected void onDialogShown(DialogInterface dialog) {
		if (owner_.focusView != null) {
			owner_.focusView.requestFocus();
			AppActivity activity = AppActivity.getInstance();
			InputMethodManager imm = (InputMethodManager) 
					activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(owner_.focusView, InputMethodManager.SHOW_IMPLICIT);
			owner_.focusView = null;
		}
		owner_.onShown(dialog_);
	}
}
