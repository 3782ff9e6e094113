/*
 * Button that moves the study view back to the previous card.
 */
package unnamed;

class PreviousButton extends ActionButton {
	final StudyView owner;

	PreviousButton(StudyView view, String text, Object... args) {
		super(text, args);
		owner = view;
	}

	@Override
	protected void perform() {
		owner.goBack();
	}
}
