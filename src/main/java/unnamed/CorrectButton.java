package unnamed;

import telretro.flashtutor.common.datamodel.Card.ChangeType;

/**
 * An action to accept the current card as correctly answered.
 */
class CorrectButton extends ActionButton {
	final StudyView owner;

	CorrectButton(StudyView view, String text, Object... args) {
		super(text, args);
		owner = view;
	}

	@Override
	protected void perform() throws WrappedException {
		owner.answer(ChangeType.CORRECT);
	}
}
