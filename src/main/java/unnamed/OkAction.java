/*
 * Positive-button action of a confirmation, built from the button label and preLabel; performing
 * it just performs the wrapped action.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

class OkAction extends Action {
	OkAction(String label, String preLabel, Action action) {
		super(label, preLabel);
		action_ = action;
	}

	private final Action action_;

	@Override public void perform() throws RemoteException,
        InterruptedException, JSONException,
        WrappedException {
		action_.perform();
	}
}
