package unnamed;

/**
 * Save button: it leaves the form without the unsaved-changes prompt only when saveAll succeeds.
 */
class SaveButton extends ActionButton {
	final FormActivity owner;

	SaveButton(FormActivity owner, int text) {
		super(text);
		this.owner = owner;
	}

	@Override
	protected void perform() throws WrappedException {
		if (owner.saveAll())
			owner.saveQuietly();
	}
}
