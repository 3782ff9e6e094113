/*
 * Handles clicks and cancels from a BaseDialog's buttons. A click first dismisses the dialog and
 * drops its re-show task, then runs the action bound to the pressed button. A cancel only drops
 * the task and then runs dismissAction if one is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.RemoteException;

import org.json.JSONException;

class ButtonListener extends ListenerAdapter {
	ButtonListener(BaseDialog owner) {
		owner_ = owner;
	}

	final BaseDialog owner_;

	@Override protected void onDialogCancel(DialogInterface dialog) throws RemoteException, InterruptedException, JSONException, WrappedException {
		owner_.removeFromStack();
		if (owner_.dismissAction != null) {
			owner_.dismissAction.perform();
		}
	}

	@Override
	protected void onDialogClick(DialogInterface dialog, int which)
        throws RemoteException, InterruptedException, JSONException, WrappedException {
		// Dismiss the dialog before running the chosen action.
		owner_.dismissDialog(dialog);
		// Handle the action.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			Action.execute(owner_.positiveAction);
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			Action.execute(owner_.negativeAction);
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			Action.execute(owner_.neutralAction);
			break;
		}
	}
}
