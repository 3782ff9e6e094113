package unnamed;

/**
 * Prompt shown when leaving with invalid values. Save runs SaveChangesAction, and discard leaves
 * without writing values.
 */
class UnsavedChangesDialog extends MessageDialog {
	public UnsavedChangesDialog() {
		super(StringResources.save_changes, StringResources.save_changes_text);
		setNegativeAction(new DiscardAction(this, StringResources.discard_changes));
		setPositiveAction(new SaveChangesAction(this, StringResources.save_changes));
	}
}
