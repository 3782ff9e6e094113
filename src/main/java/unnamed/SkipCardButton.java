/*
 * Button that answers with SKIP, which advances without recording anything unless the session is
 * at its end.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.Card.ChangeType;

class SkipCardButton extends ActionButton {
	final StudyView owner;

	SkipCardButton(StudyView view, String text, Object... args) {
		super(text, args);
		owner = view;
	}

	@Override
	protected void perform() throws WrappedException {
		owner.answer(ChangeType.SKIP);
	}
}
