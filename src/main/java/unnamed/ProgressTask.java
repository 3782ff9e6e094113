package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;

public abstract class ProgressTask extends BackgroundTask {
	@SuppressWarnings("CopyConstructorMissesField")
	public ProgressTask(String action, String message, Object... messageArguments) {
		super(action);
		// Fills progressMessage; null gives a dialog with no message.
		buildMessage(message, messageArguments);
	}

	private String buildMessage(String message, Object... messageArguments) {
		if (message == null) {
			progressMessage = null;
		} else {
			progressMessage = String.format(message, messageArguments);
		}
		return progressMessage;
	}

	/**
	 * Shows the progress dialog again when the startup tasks run.
	 */
	private Action reshowAction_;
	String progressMessage;
	ProgressDialog progressDialog;
	private final Handler handler_ = new Handler();

	void showProgress()  {
		progressDialog = ProgressDialog.show(AppActivity.getInstance(),
				getMessage(), progressMessage);
	}

	@Override public void perform() {
		showProgress();
		// Register a startup task that brings the ProgressDialog up again.
		reshowAction_ = new ShowProgressAction(this);
		// Reshows the progress dialog when the activity restarts during the task.
		AppActivity.addStartupTask(reshowAction_);

		// Start the background task.
		super.perform();
	}

	@Override protected void onResult(Object result) {
		// Closes the dialog and removes the startup task before the result is handled.
		onCancelled();
		super.onResult(result);
	}

	protected void postMessage(String message, Object... messageArguments) {
		buildMessage(message, messageArguments);
		// Posts to the UI thread, since background work may call this.
		handler_.post(UiUtils.makeRunnable(new ProgressMessageAction(this)));
	}

	@Override protected void onCancelled() {
		AppActivity.removeStartupTask(reshowAction_);
		// Throws if called twice, because progressDialog is then null.
		progressDialog.dismiss();
		progressDialog = null;
	}
}
