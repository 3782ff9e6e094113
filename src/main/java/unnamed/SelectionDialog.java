package unnamed;

import android.text.InputType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telretro.flashtutor.common.datamodel.CardSet;

/**
 * The "Select" menu: built-in presets, the saved selections to restore, saving the current
 * selection under a name, and deleting a saved one. The list is rebuilt each time it is shown.
 */
public abstract class SelectionDialog extends ActionListDialog {
	public SelectionDialog() {
		super("Select");
	}

	public abstract CardSetSelectionAdapter createAdapter();

	@Override
	public void perform() {
		// Select All is every set in the adapter when the menu opens.
		List allIds = new ArrayList();
		for (Iterator i = createAdapter().getItems().iterator(); i.hasNext();)
			allIds.add(((CardSet) i.next()).dbid);
		List names = FlashcardDatabase.listSelectionNames();

		// Drops the entries of the last build, so reopening does not duplicate them.
		items_.clear();
		addItem(new RestoreSelectionAction(this, "Select All", allIds));
		addItem(new RestoreSelectionAction(this, "Select None", new ArrayList()));
		for (Object name : names)
			addItem(new RestoreSelectionAction(this, (String) name));

		InputDialog nameDialog = new InputDialog(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0,
				"Save Selection As");
		nameDialog.setPositiveAction(new SaveSelectionAction(this, nameDialog, "Save"));
		addItem(nameDialog);

		// The delete submenu is offered only when at least one selection is saved.
		if (!names.isEmpty()) {
			ActionListDialog deleteMenu = new ActionListDialog("Delete Saved Selection");
			for (Object name : names)
				deleteMenu.addAction(null, "delete the saved selection \"" + name + "\"",
						new DeleteSelectionAction((String) name));
			addItem(deleteMenu);
		}
		// Shows the list only once it is fully rebuilt.
		super.perform();
	}
}
