/*
 * After a change to a card it listens to, saves the study view's scroll spot and redraws the view,
 * keeping that spot.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.Card.ChangeType;

class CardChangeListener extends Card.Listener {
	final StudyView owner;

	CardChangeListener(StudyView view) {
		super();
		owner = view;
	}

	@Override
	public void onAfterChange(Card card, ChangeType type) {
		owner.saveScroll(true);
		owner.updateView(false);
	}
}
