/*
 * Button that calls answer(true) on the static session shared through StudyView.
 */
package unnamed;

class UndoButton extends ActionButton {
	final StudyView owner;

	UndoButton(StudyView view, String text, Object... args) {
		super(text, args);
		owner = view;
	}

	@Override
	protected void perform() throws WrappedException {
		StudyView.session.answer(true);
	}
}
