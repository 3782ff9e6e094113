package unnamed;

/**
 * Saves the current selection under the name typed in the dialog.
 */
class SaveSelectionAction extends Action {
	final SelectionDialog owner;
	private final InputDialog nameDialog;

	SaveSelectionAction(SelectionDialog owner, InputDialog nameDialog, String label) {
		super(label);
		this.owner = owner;
		this.nameDialog = nameDialog;
	}

	@Override
	public void perform() throws WrappedException {
		// The typed name is trimmed, so surrounding spaces never become part of the saved name.
		FlashcardDatabase.saveSelection(owner.createAdapter().toSelection(nameDialog.getText().trim()));
	}
}
