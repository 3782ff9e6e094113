/*
 * OK action of the card editor: it reads the edited fields into the card, saves it, then runs the
 * optional onSaved action. onSaved is skipped when it is null and also when saving throws.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

class SaveCardAction extends Action
{
    private final CardEditorDialog dialog;

    private final Action onSaved;

    SaveCardAction(CardEditorDialog dialog, Action onSaved)
    {
        this.dialog = dialog;
        this.onSaved = onSaved;
    }

    @Override
    public void perform()
        throws RemoteException, InterruptedException, JSONException, WrappedException
    {
        FlashcardDatabase.saveCard(dialog.readCard());
        if (onSaved != null)
            onSaved.perform();
    }
}
