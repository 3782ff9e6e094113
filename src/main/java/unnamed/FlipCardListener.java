/*
 * Click handler that flips the study view's card to its other side.
 */
package unnamed;

class FlipCardListener extends ListenerAdapter {
	final StudyView owner;

	FlipCardListener(StudyView view) {
		super();
		owner = view;
	}

	@Override
	protected void handleEvent() {
		owner.flipCard();
	}
}
