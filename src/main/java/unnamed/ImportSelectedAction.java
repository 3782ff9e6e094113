/*
 * Positive button action of ImportSetsDialog that runs importSelected, which checks for an empty
 * selection, duplicate names and overwrites before importing.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

class ImportSelectedAction extends Action
{
    final ImportSetsDialog dialog;

    ImportSelectedAction(ImportSetsDialog dialog, String text,
        Object... args)
    {
        super(text, args);
        this.dialog = dialog;
    }

    @Override
    public void perform()
        throws RemoteException, InterruptedException, JSONException, WrappedException
    { dialog.importSelected(); }
}
