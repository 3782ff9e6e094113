/*
 * Positive action of the set-name dialog. It records the entered name in
 * CardSetImport.currentSetName, then runs onSuccess directly, or through an overwrite confirmation
 * when checkExists is set and a set with that name exists.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

class NameConfirmTask extends Action {
	private final InputDialog nameDialog;
	private final boolean checkExists;
	private final Action onSuccess;

	NameConfirmTask(String label, Object[] args, InputDialog nameDialog, boolean checkExists, Action onSuccess)
	{
		super(label, args);
		this.nameDialog = nameDialog;
		this.checkExists = checkExists;
		this.onSuccess = onSuccess;
	}

	@Override
	public void perform() throws RemoteException, InterruptedException, JSONException, WrappedException
	{
		// Stored before the check, so onSuccess can read the name through getCurrentSetName on
		// either path.
		CardSetImport.currentSetName = nameDialog.getText();
		if (checkExists && FlashcardDatabase.cardSetExists(CardSetImport.currentSetName)) {
			OverwriteDialogs.confirmOverwrite("import", onSuccess, "on this device",
					"Any card whose front side matches an existing one will retain its history.",
					CardSetImport.currentSetName);
		} else {
			onSuccess.perform();
		}
	}
}
