package unnamed;

import java.io.IOException;
import java.util.Collection;

import org.json.JSONException;

import telretro.flashtutor.common.datamodel.CardSet;

/**
 * A task for importing card sets.
 */
class ImportTask extends ProgressTask {

	/**
	 * The card loader.
	 */
	private final CardSource loader;

	/**
	 * The card sets to import.
	 */
	private final Collection sets;


	/**
	 * Create an instance.
	 * @param loader The card loader.
	 * @param sets The requested sets to import.
	 */
	public ImportTask(final CardSource loader, final Collection sets) {
		// The two strings go to ProgressTask; what they label is decided there.
		super("Import", "Downloading");
		this.loader = loader;
		this.sets = sets;
	}


	/**
	 * Receives the Void produced by importSets, which is always null, so the parameter carries
	 * nothing.
	 */
	protected void showComplete(final Void unused) {
		MessageDialog.showMessage("Import Complete", "The card set(s) were imported successfully.");
	}


	@Override
	@SuppressWarnings("unchecked")
	protected void handleResult(final Object result) {
		// The cast always succeeds because compute returns importSets' result, which is null.
		showComplete((Void) result);
	}


	/**
	 * Perform the import.
	 * @return nullable result.
	 * @throws IOException If an I/O error occurs.
	 * @throws InterruptedException If interrupted.
	 * @throws JSONException If a JSON error occurs.
	 * @throws ImportException If an error occurs while importing.
	 * @throws WrappedException To wrap another exception.
	 */
	@Override
	protected Object compute()
		throws IOException, InterruptedException, JSONException, ImportException, WrappedException
	{
		return importSets();
	}


	/**
	 * Perform the import.
	 * @return nullable result.
	 * @throws IOException If an I/O error occurs.
	 * @throws InterruptedException If interrupted.
	 * @throws JSONException If a JSON error occurs.
	 * @throws ImportException If an error occurs while importing.
	 * @throws WrappedException To wrap another exception.
	 */
	protected Void importSets()
		throws IOException, InterruptedException, JSONException, ImportException, WrappedException
	{
		// The raw collection is cast element by element, so any entry that is not a RemoteSet
		// throws ClassCastException here, after earlier sets have already been saved.
		for (RemoteSet remoteSet : (Collection<RemoteSet>) sets) {
		    postMessage("Downloading %s", remoteSet.getSetName());
			// Each set is fetched and saved before the next is fetched, so a failure partway
			// leaves the earlier sets imported and the later ones untouched.
			CardSet set = loader.fetchSet(remoteSet);
			// A set whose download the user cancelled comes back as null and is skipped.
			if (set == null)
				continue;
		    // The saved set takes the display name, which may differ from the source name when the
		    // user renamed it.
		    set.name = remoteSet.getDisplayName();
			postMessage("Importing %s", set.name);
			CardSetImport.saveSet(set);
		}

		// Void has no instances, so null is the only value this method can return.
		return null; //to force type Void for the result of this method
	}
}
