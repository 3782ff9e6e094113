/*
 * Replaces the current selection with either a fixed id list or the ids of a named saved
 * selection. It then reloads the owner's list so its checks match.
 */
package unnamed;

import java.util.Collection;

import telretro.flashtutor.common.datamodel.Selection;

/**
 * Makes a preset, or a saved selection, the current selection.
 */
class RestoreSelectionAction extends Action {
	final SelectionDialog owner;
	private final Collection setIds;
	private final String savedName;

	RestoreSelectionAction(SelectionDialog owner, String label, Collection setIds) {
		super(label);
		this.owner = owner;
		this.setIds = setIds;
		this.savedName = null;
	}

	RestoreSelectionAction(SelectionDialog owner, String savedName) {
		super("Restore \"%s\"", savedName);
		this.owner = owner;
		this.setIds = null;
		this.savedName = savedName;
	}

	@Override
	public void perform() throws WrappedException {
		Selection selection = new Selection("current");
		// Presets get the ids taken when the menu was built; a saved name is looked up only now.
		selection.setIds.addAll(savedName == null ? setIds : FlashcardDatabase.loadSelection(savedName).setIds);
		FlashcardDatabase.makeCurrent(selection);
		owner.createAdapter().reload();
	}
}
