/*
 * Dialog offering promote, demote and reset for either one card or a card set, with help text
 * built from the direction and subject. Each button's action calls back into changePriority or
 * resetHistory, which act on the card when one was given and on the set otherwise. When a set is
 * involved and either alwaysCopy is set or its cards are not loaded, each action is wrapped in a
 * CopyOnWriteAction that reloads the set first.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;

/**
 * Lets the user move cards between high and low pools, or reset their history.
 */
public class ManageHistoryOption extends HtmlDialog {
	private Card card;
	CardSet cardSet;
	private final boolean alwaysCopy;
	
	public ManageHistoryOption(Card card, boolean promote, boolean alwaysCopy) {
		// The shared constructor runs with a null set, so needsCopy is false and the actions stay
		// unwrapped; card is assigned afterward, before any button can run.
		this(promote, "this card", "it", alwaysCopy, null);
		this.card = card;
	}
	
	public ManageHistoryOption(CardSet cardSet, boolean promote, boolean alwaysCopy) {
		this(promote, "these cards", "them", alwaysCopy, cardSet);
	}

	private ManageHistoryOption(boolean promote, String subject, String pronoun, boolean alwaysCopy, CardSet cardSet) {
		super("Manage History", String.format(
			"%s<p>%s<p>%s<p>%s",
			String.format("<b>%smote</b> %s %s %s the %ser-priority pool (see below).", promote ? "Pro" : "De", "forces", subject, "into", promote ? "high" : "low"),
			String.format("<b>%smote</b> %s %s %s the %ser-priority pool (see below).", promote ? "De" : "Pro", "returns", subject, "to", promote ? "low" : "high"),
			String.format("<b>Reset</b> erases all traces of previous interaction with %s.  The Tutor method will treat %s as if you have never seen %s.", subject, pronoun, pronoun),
			String.format("The Tutor method uses cards' histories to determine which to show you next.  When you press Correct or Incorrect, that card is promoted (if needed) and gets a due date.  The more times you get it Correct in a row, the longer it will be until it is due (you can change how long in the preferences).  The Tutor method always chooses a card out of the higher-priority (promoted) pool first, unless none of them are due.  In this way %s.",
				promote ? "it focuses on cards you start learning until you learn them well" : "demoted cards will not be learned until after all others")));
		this.alwaysCopy = alwaysCopy;
		// Set before the actions, since copyIfNeeded reads it.
		this.cardSet = cardSet;
		setPositiveAction(copyIfNeeded("Promoting %s", new PromoteAction(this, "Promote")));
		setNeutralAction(copyIfNeeded("Demoting %s", new DemoteAction(this, "Demote")));
		setNegativeAction(copyIfNeeded("Resetting the history of %s", new ResetAction(this, "Reset")));
	}
	
	private Action copyIfNeeded(String copyMessage, Action action) {
		return needsCopy() ? new CopyOnWriteAction(this, action.getMessage(), copyMessage, new Object[] {cardSet}, action) : action;
	}

	void changePriority(boolean promote) throws WrappedException {
		if (card != null) card.setPromoted(promote, alwaysCopy);
		else cardSet.setPromoted(promote, alwaysCopy);
	}
	
	final void resetHistory() throws WrappedException {
		if (card != null) card.resetHistory(alwaysCopy);
		else cardSet.resetHistory(alwaysCopy);
	}

	private boolean needsCopy() {
		// Single cards never need the wrapper, since this only checks the set.
		return (cardSet != null) && (alwaysCopy || (cardSet.cards == null));
	}
}
