package unnamed;

/**
 * Positive button of the unsaved-changes dialog. It saves the current form and leaves only if
 * saveAll returns true; otherwise the form stays open.
 */
class SaveChangesAction extends ResourceTextBase {
	final UnsavedChangesDialog owner;

	SaveChangesAction(UnsavedChangesDialog owner, int textId) {
		super(textId);
		this.owner = owner;
	}

	@Override
	public void perform() throws WrappedException {
		FormActivity activity = FormActivity.getCurrent();
		if (activity.saveAll())
			activity.saveQuietly();
	}
}
