package unnamed;

import android.app.AlertDialog.Builder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Pops up a dialog that allows the user to select one of many options.
 *
 * <p>The dialog consists of a list of objects.
 */
public class ItemListDialog extends BaseDialog {
	/**
	 * Creates a new dialog that shows a list of options.
	 */
	public ItemListDialog() {
		// This constructor leaves the title unset.
		items_ = new ArrayList();
	}

	/**
	 * Creates a new dialog that shows a list of options.
	 */
	public ItemListDialog(String title, Object... parameters) {
		this(new ArrayList(), title, parameters);
	}

	/**
	 * Creates a new dialog that shows a list of options.
	 */
	public ItemListDialog(List items, String title, Object... parameters) {
		super(title, parameters);
		items_ = items;
	}

	/**
	 * Called when the user selects an item from the dialog.
	 */
    @SuppressWarnings("UnusedDeclaration")
	protected void onItemSelected(Object item) throws RemoteException, InterruptedException, JSONException,
        WrappedException {
	}

	public void setSelection(int selection) {
		selection_ = selection;
	}

	@Override protected void buildDialog(Builder dialog) {
		ItemClickListener clickListener = new ItemClickListener(this);
		// Get the list items.
        String[] itemArray = new String[items_.size()];
        // Counts down from the last index; order of the result matches items_.
        for (int i = items_.size(); --i >= 0; ) {
            itemArray[i] = items_.get(i).toString();
        }
		// Create the list.
		if (selection_ == null) {
			dialog.setItems(itemArray, clickListener);
		} else {
			dialog.setSingleChoiceItems(itemArray, selection_, clickListener);
		}
	}

	public Object getSelectedItem() {
		// Throws if no selection was set, since selection_ is unboxed.
		return items_.get(selection_);
	}

	protected void selectItem(int which) throws RemoteException, InterruptedException, JSONException, WrappedException {
		onItemSelected(items_.get(which));
	}

	/**
	 * The options shown in the dialog.
	 */
	protected final List items_;
	Integer selection_;

	public void addItem(Object item) {
		items_.add(item);
	}

	/**
	 * An item not in the list gives -1, which still switches to a single-choice list with nothing
	 * checked.
	 */
	public void setSelectedItem(Object item) {
		setSelection(items_.indexOf(item));
	}

	/**
	 * Unboxing throws if no selection was ever set.
	 */
	public int getSelection() {
		return selection_;
	}
}
