/*
 * Base for commands that carry a formatted text through FormattedMessage, with the work itself
 * supplied by each subclass's perform.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

public abstract class Action extends FormattedMessage {

    public Action() {
    }

    public Action(String format, Object... args) {
        super(format, args);
    }

    /**
     * Returns an action whose perform does nothing, so only the text is carried.
     */
    public static Action create(String format, Object... args) {
        return new NoOpAction(format, args);
    }

    public static void execute(Action action) throws RemoteException, InterruptedException, JSONException, WrappedException{
        // A null action is skipped rather than failing.
        if (action != null) {
            action.perform();
        }
    }

    public abstract void perform() throws RemoteException, InterruptedException, JSONException, WrappedException;
}
