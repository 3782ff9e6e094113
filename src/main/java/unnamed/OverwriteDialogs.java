package unnamed;

import android.os.RemoteException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * Static helper methods for overwriting things.
 */
public class OverwriteDialogs {


	/**
	 * Show a confirmation dialog for overwriting previously existing items.  If none were found, this performs the action directly.
	 * @param what What's being overwritten.
	 * @param action The action to perform on confirmation.
	 * @param duplicate_what A description of what the duplicate names are.
	 * @param name_title Additional text appended to the confirmation message.
	 * @param duplicate_names Any duplicate names.
	 * @throws RemoteException If a remote error occurs.
	 * @throws JSONException If a JSON error occurs.
	 * @throws InterruptedException	 When interrupted.
	 * @throws WrappedException To wrap another exception.
	 */
	public static void confirmOverwrite(final String what, final Action action, final String duplicate_what, final String name_title, final List duplicate_names)
		throws RemoteException, InterruptedException, JSONException, WrappedException
	{
		// With no duplicates the action runs immediately, with no prompt.
		if (duplicate_names.size() == 0) {
			action.perform();
		} else {
			// The title is set only when a confirmation is shown.
			action.setMessage("Overwrite");
			// Sorts the caller's list in place, so it must be mutable; the String varargs overload
			// gives a fixed-size list, which allows sorting.
			Collections.sort(duplicate_names, NaturalOrderComparator.INSTANCE);
			// Example: names "b2" and "b10" with what "import" give an indented list "b2", then
			// "b10" under the header, followed by name_title, and a prompt to "continue the
			// import".
			final String confirm_message = String.format("You already have a set of cards with the following name(s) %s:%n%n" +
					"    %s%n%n" +
					"If you continue, the existing set(s) will be overwritten with the new one(s).  %s",
				duplicate_what, RandomUtils.join(duplicate_names, "\n    "), name_title);

			MessageDialog.showConfirm(confirm_message, "continue the " + what, action);
		}
	}


	/**
	 * Show a confirmation dialog for overwriting previously existing items.  If none were found, this performs the action directly.
	 * @param what What's being overwritten.
	 * @param action The action to perform on confirmation.
	 * @param duplicate_what A description of what the duplicate names are.
	 * @param name_title Additional text appended to the confirmation message.
	 * @param duplicate_names Any duplicate names.
	 * @throws RemoteException If a remote error occurs.
	 * @throws JSONException If a JSON error occurs.
	 * @throws InterruptedException	 When interrupted.
	 * @throws WrappedException To wrap another exception.
	 */
	public static void confirmOverwrite(final String what, final Action action, final String duplicate_what, final String name_title, final String... duplicate_names)
		throws RemoteException, InterruptedException, JSONException, WrappedException
	{
		// Arrays.asList wraps the array without copying it, so the sort above reorders the
		// caller's array too.
		confirmOverwrite(what, action, duplicate_what, name_title, Arrays.asList(duplicate_names));
	}
}
