/*
 * Leaves the current form through saveQuietly, so field values are not written and the dialog is
 * not shown again.
 */
package unnamed;

class DiscardAction extends ResourceTextBase {
	final UnsavedChangesDialog owner;

	DiscardAction(UnsavedChangesDialog owner, int textId) {
		super(textId);
		this.owner = owner;
	}

	@Override
	public void perform() {
		FormActivity activity = FormActivity.getCurrent();
		activity.saveQuietly();
	}
}
