/*
 * Progress task that saves an imported set and then runs a success action. The constructor calls
 * perform, so creating one, as importSet does, starts the work. compute reaches
 * CardSetImport.saveSet through doImport, and its null result goes through handleResult to finish.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

import telretro.flashtutor.common.datamodel.CardSet;

class SaveImportedSetTask extends ProgressTask {

	private final CardSet set;
	private final Action onImportSuccess;

	public SaveImportedSetTask(CardSet set, Action onImportSuccess)
	{
		super("Import", "Importing %s.", set.name);
		this.set = set;
		this.onImportSuccess = onImportSuccess;
		// Called last, after both fields are assigned, because the task's work reads them.
		perform();
	}

	protected void finish(Void unused) throws RemoteException, InterruptedException, JSONException, WrappedException
	{
		// onImportSuccess may be null, in which case nothing runs after the save.
		if (onImportSuccess != null) {
			onImportSuccess.perform();
		}
	}

	@Override
	protected void handleResult(Object result) throws RemoteException, InterruptedException, JSONException,
			WrappedException
	{
		finish((Void) result);
	}

	@Override
	protected Object compute() throws WrappedException
	{
		return doImport();
	}

	protected Void doImport() throws WrappedException
	{
		CardSetImport.saveSet(set);
		// Void has no instances, so null is the only result.
		return null;
	}

}
