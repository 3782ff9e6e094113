package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.ListScreen;
import unnamed.CardSetSelectionAdapter;
import unnamed.FlashcardDatabase;

public class HomeTest extends AppTestCase {
	/** Starts Home with a Spanish set beside the Welcome! set. */
	private static HomeScreen startWithSpanish() throws Exception {
		startHome();
		CardSet spanish = new CardSet("Spanish");
		spanish.addCard(new Card("hola", "hello"));
		spanish.addCard(new Card("adios", "bye"));
		FlashcardDatabase.saveCardSet(spanish);
		return startHome();
	}

	private static int indexOf(CardSetSelectionAdapter list, String name) {
		for (int i = 0; i < list.getCount(); i++)
			if (name.equals(list.getItem(i).toString()))
				return i;
		return -1;
	}

	private static void tap(HomeScreen home, String name) {
		CardSetSelectionAdapter list = HomeScreen.getList(home);
		list.getView(indexOf(list, name), null, new FrameLayout(home)).performClick();
		settle();
	}

	private static void longPress(HomeScreen home, String name) {
		CardSetSelectionAdapter list = HomeScreen.getList(home);
		list.getView(indexOf(list, name), null, new FrameLayout(home)).performLongClick();
		settle();
	}

	private static List<String> checked(HomeScreen home) {
		List<String> names = new ArrayList<String>();
		for (Object set : HomeScreen.getList(home).getSelectedItems())
			names.add(set.toString());
		return names;
	}

	@Test
	public void selectionSurvivesRestartAndIsWhatListSelectedCompiles() throws Exception {
		ActivityController<HomeScreen> first = Robolectric.buildActivity(HomeScreen.class).setup();
		settle();
		CardSet spanish = new CardSet("Spanish");
		spanish.addCard(new Card("hola", "hello"));
		FlashcardDatabase.saveCardSet(spanish);
		HomeScreen.refreshScreen(first.get());
		tap(first.get(), "Spanish");
		first.pause().stop().destroy();

		HomeScreen home = startHome();
		assertEquals(Arrays.asList("Spanish"), checked(home));
		clickButton(home, "List");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("hola"), rows(next(home, ListScreen.class)));
	}

	@Test
	public void namedSelectionIsSavedRestoredAndDeleted() throws Exception {
		HomeScreen home = startWithSpanish();
		tap(home, "Spanish");
		chooseMenu(home, "Select");
		choose("Save Selection As");
		type("Mine");
		press(AlertDialog.BUTTON_POSITIVE);

		chooseMenu(home, "Select");
		choose("Select None");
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
		tap(home, "Spanish");
		chooseMenu(home, "Select");
		choose("Save Selection As");
		type("Mine");
		press(AlertDialog.BUTTON_POSITIVE);

		longPress(home, "Spanish");
		assertEquals("Spanish", title());
		choose("Delete");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(-1, indexOf(HomeScreen.getList(home), "Spanish"));
		assertTrue(FlashcardDatabase.loadSelection("Mine").setIds.isEmpty());
		assertTrue(checked(home).isEmpty());
	}

	@Test
	public void restoreWelcomeCardsBringsBackTheWelcomeSet() throws Exception {
		HomeScreen home = startHome();
		longPress(home, "Welcome!");
		choose("Delete");
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(FlashcardDatabase.cardSetExists("Welcome!"));

		chooseMenu(home, "Restore Welcome Cards");
		assertTrue(indexOf(HomeScreen.getList(home), "Welcome!") >= 0);
		assertEquals(4, FlashcardDatabase.loadCardSetByName("Welcome!").cards.size());
	}
}
