/*
 * Builds and shows an AlertDialog. Its title is this action's message, and its positive, neutral
 * and negative buttons are labelled by the messages of whichever Action fields are set before
 * perform. A shared ButtonListener sends clicks and cancels back to this dialog. Showing registers
 * a ShowAction as an AppActivity startup task, and dismissDialog or removeFromStack unregisters
 * it. So a dialog that is still open is saved with saveState and performed again if those startup
 * tasks run. Subclasses add content in buildDialog, react in onShown and keep user input in
 * saveState.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

/**
 * An action that integrates with the Android {@link AlertDialog}.
 */
public abstract class BaseDialog extends Action {
	public BaseDialog() {
	}

	@SuppressWarnings("SameParameterValue")
	public BaseDialog(int messageId, Object... parameters) {
		this(AppUtil.getResourceString(messageId), parameters);
	}
	
	public BaseDialog(String message, Object... parameters) {
		super(message, parameters);
	}

	Action neutralAction;
	Action negativeAction;
	Action dismissAction;
	Action positiveAction;
	View focusView;
	private final ButtonListener buttonListener_ = new ButtonListener(this);
	private final Action showAction_ = new ShowAction(this);

	/**
	 * Shows the dialog.
	 */
	public void perform() {
		// Register the show action, replacing any earlier registration.
		AppActivity.removeStartupTask(showAction_);
		AppActivity.addStartupTask(showAction_);
		// Set up the AlertDialog.
		Builder dialog = new Builder(AppActivity.getInstance());
		dialog.setTitle(getMessage());
		if (positiveAction != null) {
			dialog.setPositiveButton(positiveAction.getMessage(), buttonListener_);
		}
		if (neutralAction != null) {
			dialog.setNeutralButton(neutralAction.getMessage(), buttonListener_);
		}
		if (negativeAction != null) {
			dialog.setNegativeButton(negativeAction.getMessage(), buttonListener_);
		}
		dialog.setOnCancelListener(buttonListener_);
		buildDialog(dialog);
		AlertDialog alert = dialog.create();
		// Resize mode lets the window shrink above the soft keyboard, which DialogShowListener may
		// open for focusView.
		alert.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		alert.setOnShowListener(new DialogShowListener(this, alert));
		alert.show();
	}

	public void setOkAction(Action okAction) {
		// Null gets a new action labelled OK; otherwise the given action is relabelled OK, so its
		// earlier message is replaced.
		if (okAction == null) {
			okAction = Action.create("OK");
		} else {
			okAction.setMessage("OK");
		}
		setPositiveAction(okAction);
	}

	protected void buildDialog(Builder dialog) {
	}

	protected void onShown(AlertDialog alert) {
	}

	protected void dismissDialog(DialogInterface dialog) {
		dialog.dismiss();
		removeFromStack();
	}

	protected void removeFromStack() {
		AppActivity.removeStartupTask(showAction_);
	}

	protected void saveState() {
	}

	public void setFocusView(View focusView) {
		this.focusView = focusView;
	}

	public void setPositiveAction(Action action) {
		positiveAction = action;
	}

	public void setNeutralAction(Action action) {
		neutralAction = action;
	}

	public void setNegativeAction(Action action) {
		negativeAction = action;
	}

	public void setDismissAction(Action dismissAction) {
		this.dismissAction = dismissAction;
	}
}
