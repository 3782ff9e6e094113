/*
 * Runs BackgroundTask.compute on the AsyncTask worker thread. On failure it stores the exception
 * in task.error and returns null, then passes the result to onResult on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

class TaskRunner extends AsyncTask<Void, Void, Object> {
	final BackgroundTask task;

	TaskRunner(BackgroundTask task) {
		this.task = task;
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			return task.compute();
		} catch (Exception exc) {
			task.error = exc;
			return null;
		}
	}

	@Override
	protected void onCancelled() {
		task.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		try {
			task.onResult(result);
		} catch (Exception exc) {
			UiUtils.handleError(exc);
		}
	}
}
