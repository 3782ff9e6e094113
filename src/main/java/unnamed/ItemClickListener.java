package unnamed;

import android.content.DialogInterface;
import android.os.RemoteException;

import org.json.JSONException;

class ItemClickListener extends ListenerAdapter {
	/**
	 * Creates a new click listener.
	 */
	ItemClickListener(ItemListDialog owner) {
		owner_ = owner;
	}

	final ItemListDialog owner_;

	@Override
	public void onDialogClick(DialogInterface dialog, int which)
	    throws RemoteException, InterruptedException, JSONException, WrappedException {
		// Report the choice, then either close a plain list or move the check
		// mark of a single-choice list.
		owner_.selectItem(which);
		if (owner_.selection_ == null) {
			owner_.dismissDialog(dialog);
		} else {
			owner_.selection_ = which;
		}
	}
}
