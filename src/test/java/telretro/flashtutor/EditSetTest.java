/*
 * Drives the card-set editor the way a user does: creating a set from Home, editing, dragging and
 * swiping card rows, and scrolling a long list by dragging inside the form. It also checks that
 * the editor survives recreation, refuses a name already taken, prompts to save or discard on
 * back, and resets card history. Helpers reach the editor either through Home's New button or
 * through the Edit entry of a set's long-press menu. Results are checked by reloading the set from
 * FlashcardDatabase, not by reading the screen.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.EditSetScreen;
import telretro.flashtutor.ui.HomeScreen;
import unnamed.FlashcardDatabase;
import unnamed.UiUtils;

public class EditSetTest extends AppTestCase {
	private static List<EditText> fields(AlertDialog dialog) {
		return find(dialog.getWindow().getDecorView(), EditText.class);
	}

	/** Fills the card editor on top: front, back and importance. */
	private static void fillCard(String front, String back, String importance) {
		// In layout order the editor's fields are importance, front and back, so index 0 takes the
		// importance; the positive button commits the card.
		List<EditText> fields = fields(dialog());
		fields.get(0).setText(importance);
		fields.get(1).setText(front);
		fields.get(2).setText(back);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	private static List<String> fronts(CardSet set) {
		List<String> fronts = new ArrayList<String>();
		for (Object card : set.cards)
			fronts.add(((Card) card).front);
		return fronts;
	}

	private static EditSetScreen newSet(HomeScreen home, String name) {
		// New opens an empty editor whose first text field is the set name.
		clickButton(home, "New");
		EditSetScreen edit = next(home, EditSetScreen.class);
		find(edit.getWindow().getDecorView(), EditText.class).get(0).setText(name);
		return edit;
	}

	private static EditSetScreen editSet(HomeScreen home, String name) {
		longPressSet(home, name);
		choose("Edit");
		return next(home, EditSetScreen.class);
	}

	@Test
	public void newSetWithTwoCardsIsSavedAndListed() throws Exception {
		HomeScreen home = startHome();
		EditSetScreen edit = newSet(home, "Spanish");
		clickButton(edit, "Add");
		fillCard("hola", "hello", "");
		clickButton(edit, "Add");
		// An empty importance stores UNKNOWN_IMPORTANCE, while "0" is kept as 0, as the assertions
		// below check.
		fillCard("cero", "zero", "0");
		clickButton(edit, "Save");
		assertTrue(edit.isFinishing());

		// Save finishes the editor, so Home is brought back to the front to list the new set.
		home = backToHome();
		assertTrue(rows(home).contains("Spanish"));
		CardSet saved = FlashcardDatabase.loadCardSetByName("Spanish");
		assertEquals(Arrays.asList("hola", "cero"), fronts(saved));
		assertEquals(Card.UNKNOWN_IMPORTANCE, ((Card) saved.cards.get(0)).importance);
		assertEquals(0, ((Card) saved.cards.get(1)).importance);
	}

	/** Drags a row by its handle to where another row is, or swipes it sideways off the list. */
	private static void dragHandle(EditSetScreen edit, int from, int to, float swipe) {
		ListView list = find(edit.getWindow().getDecorView(), ListView.class).get(0);
		// Header views come before the card rows among the list's children, so row positions are
		// offset by the header count.
		int headers = list.getHeaderViewsCount();
		ViewGroup row = (ViewGroup) list.getChildAt(headers + from);
		// The row's second child is its drag handle.
		View handle = row.getChildAt(1);
		float y = handle.getHeight() / 2f;
		// The drop point keeps the finger at the same spot within the handle, shifted by the gap
		// between the dragged row's top and the target row's top.
		float dropY = y + list.getChildAt(headers + to).getTop() - row.getTop();
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		// A non-zero swipe also moves the finger sideways by that many pixels; a swipe the width
		// of the list removes the row instead of moving it.
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + swipe, dropY, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10 + swipe, dropY, 0));
		settle();
	}

	@Test
	public void editedReorderedAndDeletedCardsAreSavedInTheNewOrder() throws Exception {
		startHome();
		// startHome runs twice: first so the database exists for saveSet, then so Home lists the
		// new set.
		saveSet("Spanish", new Card("uno", "1"), new Card("dos", "2"), new Card("tres", "3"), new Card("cuatro", "4"));
		HomeScreen home = startHome();
		EditSetScreen edit = editSet(home, "Spanish");
		ListView list = find(edit.getWindow().getDecorView(), ListView.class).get(0);

		// Tapping the first card row after the headers opens its editor, which renames uno to one
		// and gives it importance 5.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
		settle();
		assertEquals("Edit", title());
		fillCard("one", "1", "5");
		// Trace: uno,dos,tres,cuatro becomes one,dos,tres,cuatro after the edit, then
		// dos,tres,one,cuatro after dragging row 0 onto row 2.
		dragHandle(edit, 0, 2, 0);
		// Long-pressing the fourth row, cuatro, and pressing negative drops it, and swiping row 0,
		// dos, off the list leaves tres,one, the saved order asserted below.
		list.getAdapter().getView(list.getHeaderViewsCount() + 3, null, list).performLongClick();
		settle();
		press(AlertDialog.BUTTON_NEGATIVE);
		dragHandle(edit, 0, 0, list.getWidth());
		clickButton(edit, "Save");

		CardSet saved = FlashcardDatabase.loadCardSetByName("Spanish");
		assertEquals(Arrays.asList("tres", "one"), fronts(saved));
		assertEquals(5, ((Card) saved.cards.get(1)).importance);
	}

	@Test
	public void draggingInsideALongCardListScrollsTheList() throws Exception {
		startHome();
		// Forty cards give the card list content to scroll.
		Card[] cards = new Card[40];
		for (int i = 0; i < cards.length; i++)
			cards[i] = new Card("c" + i, "x");
		saveSet("Many", cards);
		EditSetScreen edit = editSet(startHome(), "Many");
		ScrollView form = find(edit.getWindow().getDecorView(), ScrollView.class).get(0);
		ListView list = find(edit.getWindow().getDecorView(), ListView.class).get(0);
		// The drag starts at the vertical middle of the list, converted into the scroll view's
		// coordinates.
		float y = UiUtils.childToAncestorY(0, list, form) + list.getHeight() / 2f;
		form.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
		// Five upward moves of 30 pixels each; the list being able to scroll up afterwards shows
		// that the list itself, not the form, took the drag.
		for (int i = 1; i <= 5; i++)
			form.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 50, y - 30 * i, 0));
		assertTrue(list.canScrollVertically(-1));
	}

	@Test
	public void theEditScreenStaysOpenWhenTheDeviceTurns() throws Exception {
		HomeScreen home = startHome();
		longPressSet(home, "Welcome!");
		choose("Edit");
		ActivityController<EditSetScreen> edit = Robolectric.buildActivity(EditSetScreen.class,
				shadowOf(home).getNextStartedActivity()).setup();
		settle();
		// recreate rebuilds the activity as a device turn would; the editor must stay open and
		// keep the set's name in its name field.
		edit.recreate();
		settle();
		assertFalse(edit.get().isFinishing());
		assertEquals("Welcome!", find(edit.get().getWindow().getDecorView(), EditText.class).get(0).getText().toString());
	}

	@Test
	public void aNameAnotherSetHasIsRefused() throws Exception {
		HomeScreen home = startHome();
		// The name Welcome! is taken by the seeded set, so Save must show an error, keep the
		// editor open, and store nothing.
		EditSetScreen edit = newSet(home, "Welcome!");
		clickButton(edit, "Save");
		assertEquals("Error", title());
		assertTrue(message().contains("There is already a card set named \"Welcome!\""));
		assertFalse(edit.isFinishing());
		assertEquals(1, FlashcardDatabase.listCardSets().size());
	}

	@Test
	public void backAsksToSaveOrDiscard() throws Exception {
		HomeScreen home = startHome();
		EditSetScreen edit = editSet(home, "Welcome!");
		find(edit.getWindow().getDecorView(), EditText.class).get(0).setText("Hello");
		// After a rename, back asks Save Changes: negative discards, keeping Welcome!, and in the
		// second round positive saves, replacing Welcome! with Hello.
		edit.onBackPressed();
		settle();
		assertEquals("Save Changes", title());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(edit.isFinishing());
		assertTrue(FlashcardDatabase.cardSetExists("Welcome!"));

		home = backToHome();
		edit = editSet(home, "Welcome!");
		find(edit.getWindow().getDecorView(), EditText.class).get(0).setText("Hello");
		edit.onBackPressed();
		settle();
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(edit.isFinishing());
		assertTrue(FlashcardDatabase.cardSetExists("Hello"));
		assertFalse(FlashcardDatabase.cardSetExists("Welcome!"));
	}

	@Test
	public void resetFromManageHistoryClearsTheHistoryWhenSaved() throws Exception {
		startHome();
		CardSet set = saveSet("Spanish", new Card("hola", "hello"));
		((Card) set.cards.get(0)).recordAnswer(Card.ChangeType.CORRECT, true);
		HomeScreen home = startHome();
		EditSetScreen edit = editSet(home, "Spanish");
		chooseMenu(edit, "Manage History");
		assertEquals("Manage History", title());
		// The negative button of Manage History resets the card's history, which the editor then
		// saves, so every history field must reload as zero or false.
		press(AlertDialog.BUTTON_NEGATIVE);
		clickButton(edit, "Save");

		Card card = (Card) FlashcardDatabase.loadCardSetByName("Spanish").cards.get(0);
		assertEquals(0, card.numCorrect);
		assertEquals(0, card.correctStreak);
		assertEquals(0, card.lastAnsweredTime);
		assertFalse(card.promoted);
	}
}
