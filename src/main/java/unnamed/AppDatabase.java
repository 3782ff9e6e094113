/*
 * Sets up the app's flashcard database at schema version 21 and creates the instance once through
 * ensureCreated. A new database gets the base schema plus the welcome set. An older one runs each
 * onUpgradeSchema step whose threshold is above its stored version, top to bottom, so a version-13
 * database runs every step. createPreferences supplies the default preferences, which the
 * version-16 step saves.
 */
package unnamed;

import java.util.Arrays;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.common.datamodel.Preferences;

public class AppDatabase extends FlashcardDatabase {

	private AppDatabase() throws WrappedException
	{
		// The base gets version 21, and each "oldVersion < N" block below is written against it.
		super(21);
	}

	public static void ensureCreated() throws WrappedException
	{
		// Only the first call constructs; later calls keep the existing instance.
		if (instance == null) {
			instance = new AppDatabase();
		}
	}

	@Override
	protected void onCreateSchema() throws WrappedException
	{
		super.onCreateSchema();
		WelcomeCards.createWelcomeSet();
	}

	@Override
	protected void onUpgradeSchema(int oldVersion) throws WrappedException
	{
		// Set before any step runs, so code reached from the steps below that reads instance
		// already sees this database.
		instance = this;
		if (oldVersion < 14) {
			// Add cards.lastAnsweredTime
			database.update("ALTER TABLE Card ADD lastAnsweredTime INTEGER");
		}
		if (oldVersion < 15) {
			database.update("UPDATE Card SET lastAnsweredTime = 0");
			WhatsNewDialog.saveShownVersion(5);
		}
		if (oldVersion < 16) {
			schema.createTable(Preferences.class);
			savePreferences(createPreferences()); // default prefs
		}
		if (oldVersion < 17) {
			// Add cards.promoted
			database.update("ALTER TABLE Card ADD promoted INTEGER");
			// A card answered at least once gets 1, e.g. numCorrect 0 and numIncorrect 2 gives 1;
			// an unanswered card gets 0.
			database.update("UPDATE Card SET promoted = numCorrect + numIncorrect > 0");
		}
		if (oldVersion < 18) {
			// Add vars
			database.update("CREATE TABLE vars ( "
					+ " key TEXT, "
					+ " value TEXT, "
					+ " PRIMARY KEY (key))");
		}
		if (oldVersion < 19) {
			schema.renameTable(Card.class, "telretro.flashtutor", "Card");
		}
		if (oldVersion < 20) {
			schema.renameTable(Card.class, "telretro.flashtutor.common", "Card");
		}
		if (oldVersion < 21) {
			database.update("UPDATE Card SET importance = " + Card.UNKNOWN_IMPORTANCE + " WHERE importance = 0");
			upgradeSchema();
		}
		// This second version-20 check comes after the version-21 block, so the help set is looked
		// up only after the renames and the importance update.
		if (oldVersion < 20) {
			// Delete help cards ("FlashTutor Help").
			CardSet existingHelpSet = findCardSet("FlashTutor Help");
			if (existingHelpSet != null) {
				deleteCardSet(existingHelpSet);
			}
		}
	}

	@Override
	public Preferences createPreferences()
	{
		final Preferences preferences = new Preferences();
		preferences.textSizeCardFront = 42;
		preferences.textSizeCardBack = 42;
		preferences.textSizeList = 18;
		preferences.reverseCardPercent = 0D;
		// Intervals are in milliseconds, e.g. 8 hrs is 8*60*60*1000 = 28,800,000. Arrays.asList
		// gives a fixed-size list.
		preferences.intervals = Arrays.asList(new Long[] {
				/* 2 mins */2 * 60 * 1000L,
				/* 5 mins */5 * 60 * 1000L,
				/* 8 hrs */8 * 60 * 60 * 1000L,
				/* 24 hrs */24 * 60 * 60 * 1000L,
		});
		return preferences;
	}

}
