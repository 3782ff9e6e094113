package unnamed;

import telretro.flashtutor.common.datamodel.Card.ChangeType;

/**
 * An action to mark the current card as incorrectly answered.
 */
class IncorrectButton extends ActionButton {
	final StudyView owner;

	IncorrectButton(StudyView view, String text, Object... args) {
		super(text, args);
		owner = view;
	}

	@Override
	protected void perform() throws WrappedException {
		owner.answer(ChangeType.INCORRECT);
	}
}
