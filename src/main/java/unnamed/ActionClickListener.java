/*
 * Forwards click events to its button's perform, but only while the button is enabled, so a
 * disabled button ignores clicks.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

class ActionClickListener extends ListenerAdapter {
    ActionClickListener(ActionButton button) {
        owner = button;
    }

    @Override
    protected void handleEvent() throws RemoteException, InterruptedException, JSONException, WrappedException {
        if (owner.isEnabled())
            owner.perform();
    }

    final ActionButton owner;
}
