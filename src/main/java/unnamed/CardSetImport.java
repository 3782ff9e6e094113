package unnamed;

import android.text.InputType;

import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.HomeScreen;

public class CardSetImport {

	/**
	 * Written by NameConfirmTask when the user confirms a name.
	 */
	static String currentSetName;

	public static String getCurrentSetName()
	{
		return currentSetName;
	}

	/**
	 * Ask the user to enter the name of the set being imported.
	 * 
	 * @param startingName
	 *            The default name, which the user may edit or accept.
	 * @param checkExists
	 *            True to confirm overwrite if a set with that name already exists.
	 * @param onNameConfirmed
	 *            What to do after the user enters a name.
	 */
	public static void promptForSetName(String startingName, boolean checkExists, Action onNameConfirmed)
	{
		// Text input that capitalizes words
		InputDialog nameDialog = new InputDialog(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, "Choose a Name for the Set");
		FilterableListAdapter listAdapter = new FilterableListAdapter(FlashcardDatabase.listCardSets());
		listAdapter.setTypeface(HomeScreen.getFont());
		listAdapter.setSortEnabled(true);
		nameDialog.setAdapter(listAdapter);
		nameDialog.setText(startingName);

		// The confirm task takes the follow-up action's name as its label and passes no arguments.
		nameDialog.setPositiveAction(new NameConfirmTask(onNameConfirmed.getMessage(), new Object[0],
				nameDialog, checkExists, onNameConfirmed));

		nameDialog.perform();
	}

	/**
	 * Saves a single card set (possibly merging it in with the existing one)
	 */
	public static void saveSet(CardSet setIn) throws WrappedException
	{
		// If the name exists the incoming cards are merged into the stored set and that is saved;
		// otherwise dbid 0 saves the set as new.
		CardSet set = setIn;
		CardSet existingSet = FlashcardDatabase.loadCardSetByName(set.name);
		if (existingSet == null) {
			set.dbid = 0;
		} else {
			set = existingSet;
			set.mergeCards(setIn);
		}
		FlashcardDatabase.saveCardSet(set);
	}

	public static void importSet(CardSet set, Action onImportSuccess)
	{
		new SaveImportedSetTask(set, onImportSuccess);
	}
}
