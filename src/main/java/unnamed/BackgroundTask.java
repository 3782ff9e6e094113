/*
 * Runs compute on an AsyncTask worker through TaskRunner, then delivers the outcome on the UI
 * thread through onResult.
 */
package unnamed;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public abstract class BackgroundTask extends Action {
	/**
	 * Set by TaskRunner when compute throws and read in onResult; each perform clears it first.
	 */
	Exception error;

	public BackgroundTask(String title) {
		super(title);
	}

	@Override
	public void perform() {
		error = null;
		new TaskRunner(this).execute();
	}

	protected abstract Object compute() throws RemoteException, IOException, InterruptedException, JSONException,
			ImportException, WrappedException;

	protected void onError(Exception exc) {
		UiUtils.handleError(exc);
	}

	/**
	 * A stored compute error goes to onError. Otherwise handleResult runs, and anything it throws
	 * also goes to onError, which by default shows the error through UiUtils.
	 */
	protected void onResult(Object result) {
		if (error == null)
			try {
				handleResult(result);
			} catch (Exception exc) {
				onError(exc);
			}
		else
			onError(error);
	}

	protected void onCancelled() {
	}

	protected void handleResult(Object result) throws RemoteException, InterruptedException, JSONException,
			WrappedException {
	}
}
