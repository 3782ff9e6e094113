/*
 * Shows a titled list of actions: picking an entry performs it, and entries added through
 * addAction first open a confirmation dialog, running the action only if the user confirms.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

public class ActionListDialog extends ItemListDialog {
	public ActionListDialog(String title, Object... parameters) {
		super(title, parameters);
	}

	@Override protected void onItemSelected(Object item)
	    throws RemoteException, InterruptedException, JSONException,
        WrappedException {
		((Action) item).perform();
	}

	public void addAction(String title, String message, Action action) {
		addItem(MessageDialog.createConfirm(title, message, action));
	}
}
