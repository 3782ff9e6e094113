/*
 * Builds the four-card "Welcome!" set and saves it. When a set with that name is already stored,
 * its dbid is reused. createWelcomeSet runs when the schema is created. ensureWelcomeSet rebuilds
 * the set only when one is already present.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;

public class WelcomeCards {

	/**
	 * Recreates the welcome {@link CardSet} of flashcards if a set with that name already exists.
	 */
	public static void ensureWelcomeSet() throws WrappedException
	{
		// A welcome set the user deleted is not brought back here; only an existing one is
		// rebuilt.
		if (FlashcardDatabase.cardSetExists("Welcome!")) {
			createWelcomeSet();
		}
	}
	
	public static void createWelcomeSet() throws WrappedException
	{
		// This name must match the one checked in ensureWelcomeSet and looked up below.
		CardSet welcome = new CardSet("Welcome!");
		welcome.addCard(new Card("1) Welcome! (tap here)",
				"Welcome to FlashTutor!  You are viewing the welcome flashcards for this app.  These are cards just like ones you will create and study.  You can delete or overwrite them, but don't worry, you can restore them any time using your device's menu button from the home screen."
						+ "\n\nBrightleaf Apps wishes you great success learning your vocab and facts!"));
		welcome.addCard(new Card("2) Help",
				"As you explore the app, help menus are available for almost every screen.  Use your device's menu button to access them."
						+ "\n\nIf you are upgrading, all of the information that used to be in the \"FlashTutor Help\" cards is now available in the help menus of the relevant portions of the app."));
		welcome.addCard(new Card("3) Upgrade",
				"FlashTutor is a free app that shows banner advertisements unless or until you upgrade.  Upgrading costs a small fee and is a great way to show your support or appreciation for the app.  You can do so at any time via your device's menu button from most screens."));
		welcome
				.addCard(new Card(
						"4) Privacy Policy",
						"This app displays banner advertisements from third parties unless or until you upgrade.  These third parties may be using cookies, web beacons, or other technology to collect information.  If you upgrade, advertisements will no longer be shown, and therefore all such activity will stop.  You can upgrade at any time via the menu button."));
		// Carries over the dbid of a set stored under this name, so the save refers to that stored
		// set. When none exists, the dbid stays as the new CardSet has it.
		CardSet existingSet = FlashcardDatabase.findCardSet(welcome.name);
		if (existingSet != null) {
			welcome.dbid = existingSet.dbid;
		}
		FlashcardDatabase.saveCardSet(welcome);
	}

}
