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
	 * @param duplicateWhat A description of what the duplicate names are.
	 * @param nameTitle Additional text appended to the confirmation message.
	 * @param duplicateNames Any duplicate names.
	 * @throws RemoteException If a remote error occurs.
	 * @throws JSONException If a JSON error occurs.
	 * @throws InterruptedException	 When interrupted.
	 * @throws WrappedException To wrap another exception.
	 */
	public static void confirmOverwrite(final String what, final Action action, final String duplicateWhat, final String nameTitle, final List duplicateNames)
		throws RemoteException, InterruptedException, JSONException, WrappedException
	{
		// With no duplicates the action runs immediately, with no prompt.
		if (duplicateNames.size() == 0) {
			action.perform();
		} else {
			// The title is set only when a confirmation is shown.
			action.setMessage("Overwrite");
			// Sorts the caller's list in place, so it must be mutable; the String varargs overload
			// gives a fixed-size list, which allows sorting.
			Collections.sort(duplicateNames, NaturalOrderComparator.INSTANCE);
			// Example: names "b2" and "b10" with what "import" give an indented list "b2", then
			// "b10" under the header, followed by nameTitle, and a prompt to "continue the
			// import".
			final String confirmMessage = String.format("You already have a set of cards with the following name(s) %s:%n%n" +
					"    %s%n%n" +
					"If you continue, the existing set(s) will be overwritten with the new one(s).  %s",
				duplicateWhat, RandomUtils.join(duplicateNames, "\n    "), nameTitle);

			MessageDialog.showConfirm(confirmMessage, "continue the " + what, action);
		}
	}


	/**
	 * Show a confirmation dialog for overwriting previously existing items.  If none were found, this performs the action directly.
	 * @param what What's being overwritten.
	 * @param action The action to perform on confirmation.
	 * @param duplicateWhat A description of what the duplicate names are.
	 * @param nameTitle Additional text appended to the confirmation message.
	 * @param duplicateNames Any duplicate names.
	 * @throws RemoteException If a remote error occurs.
	 * @throws JSONException If a JSON error occurs.
	 * @throws InterruptedException	 When interrupted.
	 * @throws WrappedException To wrap another exception.
	 */
	public static void confirmOverwrite(final String what, final Action action, final String duplicateWhat, final String nameTitle, final String... duplicateNames)
		throws RemoteException, InterruptedException, JSONException, WrappedException
	{
		// Arrays.asList wraps the array without copying it, so the sort above reorders the
		// caller's array too.
		confirmOverwrite(what, action, duplicateWhat, nameTitle, Arrays.asList(duplicateNames));
	}
}
