/*
 * Tests how Home selects sets. Checked sets must persist across a restart and feed the List
 * screen. Named selections must save, restore and delete through the Select menu. Deleting a set
 * from its long-press menu must clear it from the list, saved selections and the checks, and
 * Restore Welcome Cards must bring back the deleted welcome set.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.ListScreen;
import unnamed.FlashcardDatabase;

public class HomeTest extends AppTestCase {
	/** Starts Home with a Spanish set beside the Welcome! set. */
	private static HomeScreen startWithSpanish() throws Exception {
		// The first start opens the database for saveSet, and the second makes Home list the new
		// set.
		startHome();
		saveSet("Spanish", new Card("hola", "hello"), new Card("adios", "bye"));
		return startHome();
	}

	/** Checks Spanish and saves that selection under the given name. */
	private static void saveSelectionAs(HomeScreen home, String name) {
		// Tapping checks Spanish, so the saved selection holds it.
		tapSet(home, "Spanish");
		chooseMenu(home, "Select");
		choose("Save Selection As");
		type(name);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	private static List<String> checked(HomeScreen home) {
		List<String> names = new ArrayList<String>();
		for (Object set : HomeScreen.getList(home).getSelectedItems())
			names.add(set.toString());
		return names;
	}

	@Test
	public void selectionSurvivesRestartAndIsWhatListSelectedCompiles() throws Exception {
		// Home gets its own controller so it can be destroyed before the restart; refreshScreen
		// makes the running Home list the set saved after it started.
		ActivityController<HomeScreen> first = Robolectric.buildActivity(HomeScreen.class).setup();
		settle();
		saveSet("Spanish", new Card("hola", "hello"));
		HomeScreen.refreshScreen(first.get());
		tapSet(first.get(), "Spanish");
		first.pause().stop().destroy();

		HomeScreen home = startHome();
		assertEquals(Arrays.asList("Spanish"), checked(home));
		clickButton(home, "List");
		// Positive on the List dialog compiles only the checked sets, so Spanish's card hola
		// appears and no Welcome! card does.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("hola"), rows(next(home, ListScreen.class)));
	}

	@Test
	public void namedSelectionIsSavedRestoredAndDeleted() throws Exception {
		HomeScreen home = startWithSpanish();
		saveSelectionAs(home, "Mine");

		chooseMenu(home, "Select");
		choose("Select None");
		// Select None clears the stored selection as well as the checks.
		assertTrue(checked(home).isEmpty());
		assertTrue(FlashcardDatabase.loadSelectedCardSets().isEmpty());

		chooseMenu(home, "Select");
		choose("Restore \"Mine\"");
		assertEquals(Arrays.asList("Spanish"), checked(home));

		chooseMenu(home, "Select");
		choose("Delete Saved Selection");
		choose("Mine");
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(FlashcardDatabase.listSelectionNames().isEmpty());
	}

	@Test
	public void deletingASetFromItsMenuRemovesItFromHomeAndSelections() throws Exception {
		HomeScreen home = startWithSpanish();
		saveSelectionAs(home, "Mine");

		longPressSet(home, "Spanish");
		// The long-press menu is titled with the set's name, and Delete then needs confirming.
		assertEquals("Spanish", title());
		choose("Delete");
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(rows(home).contains("Spanish"));
		assertTrue(FlashcardDatabase.loadSelection("Mine").setIds.isEmpty());
		assertTrue(checked(home).isEmpty());
	}

	@Test
	public void restoreWelcomeCardsBringsBackTheWelcomeSet() throws Exception {
		HomeScreen home = startHome();
		longPressSet(home, "Welcome!");
		choose("Delete");
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(FlashcardDatabase.cardSetExists("Welcome!"));

		chooseMenu(home, "Restore Welcome Cards");
		assertTrue(rows(home).contains("Welcome!"));
		// The restored set again holds the four cards of a fresh install.
		assertEquals(4, FlashcardDatabase.loadCardSetByName("Welcome!").cards.size());
	}
}
