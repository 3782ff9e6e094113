package unnamed;

/**
 * Deletes a saved selection; its label is the selection's name.
 */
class DeleteSelectionAction extends Action {
	private final String name;

	DeleteSelectionAction(String name) {
		// With "%s" as the pattern, a "%" in the name appears as it is and is not read as a
		// format.
		super("%s", name);
		this.name = name;
	}

	@Override
	public void perform() throws WrappedException {
		FlashcardDatabase.deleteSelection(name);
	}
}
