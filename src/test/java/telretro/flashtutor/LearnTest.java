/*
 * Robolectric tests of study sessions started from Home's Learn dialog. They cover the card order
 * of the once-through, random and tutor methods, answers recorded on the stored cards and undone,
 * editing and listing from the session menu, and a settings file that cannot be parsed being left
 * untouched. Cards are saved through the shared helpers and read back through FlashcardDatabase
 * after each action. The tutor tests set promotion, streak and last-answer time directly to
 * control which card is due.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.LearnScreen;
import telretro.flashtutor.ui.ListScreen;
import unnamed.FlashcardDatabase;
import unnamed.StudyView;

public class LearnTest extends AppTestCase {
	/** Learns the selected sets by the given method, from Home's Learn button. */
	private static LearnScreen learnSelected(HomeScreen home, String method) {
		clickButton(home, "Learn");
		assertEquals("Learn", title());
		choose(method);
		// The positive button learns only the sets tapped on Home.
		press(AlertDialog.BUTTON_POSITIVE);
		return next(home, LearnScreen.class);
	}

	/** Learns two sets, Alpha (a1, a2) and Beta (b1), in order once through. */
	private static LearnScreen learnAlphaAndBeta() throws Exception {
		// Home starts before saveSet and again after it, and the second instance is the one whose
		// sets are tapped.
		startHome();
		saveSet("Alpha", new Card("a1", "x"), new Card("a2", "x"));
		saveSet("Beta", new Card("b1", "x"));
		HomeScreen home = startHome();
		tapSet(home, "Alpha");
		tapSet(home, "Beta");
		return learnSelected(home, "In Order Once Through");
	}

	/** The text of the card as it shows. */
	private static String shown(LearnScreen learn) {
		// The card's text is taken as the last TextView inside the screen's first ScrollView.
		ScrollView card = find(learn.getWindow().getDecorView(), ScrollView.class).get(0);
		List<TextView> texts = find(card, TextView.class);
		return texts.get(texts.size() - 1).getText().toString();
	}

	/**
	 * Records the card shown, then presses forward; count presses leave the screen one step past
	 * the last recorded card.
	 */
	private static List<String> skipThrough(LearnScreen learn, int count) {
		List<String> seen = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			seen.add(shown(learn));
			clickButton(learn, "  >  ");
		}
		return seen;
	}

	private static Card stored(String set, int index) throws Exception {
		return (Card) FlashcardDatabase.loadCardSetByName(set).cards.get(index);
	}

	@Test
	public void inOrderOnceThroughShowsTheSetsInOrderThenDone() throws Exception {
		LearnScreen learn = learnAlphaAndBeta();
		// Alpha's cards come first, in their stored order, then Beta's.
		assertEquals(Arrays.asList("a1", "a2", "b1"), skipThrough(learn, 3));
		// After the last card the screen shows Done! instead of closing.
		assertEquals("Done!", shown(learn));

		// Going back from Done! returns to the last card.
		clickButton(learn, "  <  ");
		assertEquals("b1", shown(learn));
	}

	@Test
	public void aSettingsFileThatCannotBeReadIsNotWrittenOver() throws Exception {
		File props = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app.props");
		// The middle line has no key separator, so the file cannot be read as settings.
		byte[] stored = "Kept=yes\nno separator here\nEND".getBytes("UTF-8");
		Files.write(props.toPath(), stored);
		startHome();
		saveSet("Alpha", new Card("a1", "x"));
		HomeScreen home = startHome();
		tapSet(home, "Alpha");
		learnSelected(home, "Tutor");
		// Starting a tutor session must leave the file byte for byte as it was written.
		assertEquals(new String(stored, "UTF-8"), new String(Files.readAllBytes(props.toPath()), "UTF-8"));
	}

	@Test
	public void answersAreStoredOnTheCardsAndUndoRestoresThem() throws Exception {
		startHome();
		saveSet("Alpha", new Card("a1", "one"), new Card("a2", "two"));
		HomeScreen home = startHome();
		tapSet(home, "Alpha");
		LearnScreen learn = learnSelected(home, "In Order Once Through");
		// Tapping the card's first child turns it to show the back.
		find(learn.getWindow().getDecorView(), ScrollView.class).get(0).getChildAt(0).performClick();
		assertEquals("one", shown(learn));
		// Correct records on the first card and moves on, so Incorrect is recorded on the second.
		clickButton(learn, "Correct");
		clickButton(learn, "Incorrect");

		Card first = stored("Alpha", 0);
		assertEquals(1, first.numCorrect);
		assertEquals(1, first.correctStreak);
		// An answer stamps the time, and a correct answer also promotes the card.
		assertTrue(first.lastAnsweredTime > 0);
		assertTrue(first.promoted);
		Card second = stored("Alpha", 1);
		assertEquals(1, second.numIncorrect);
		// A wrong answer leaves the streak at 0.
		assertEquals(0, second.correctStreak);

		// Steps back to the second card, whose last answer can then be undone.
		clickButton(learn, "  <  ");
		clickButton(learn, "Undo \"Incorrect\"");
		second = stored("Alpha", 1);
		assertEquals(0, second.numIncorrect);
		// Undo clears the time as well, back to 0 as for a card never answered.
		assertEquals(0, second.lastAnsweredTime);
	}

	@Test
	public void tutorServesDuePromotedCardsFirstAndUndueOnesLast() throws Exception {
		startHome();
		long now = System.currentTimeMillis();
		Card due = new Card("due", "x");
		due.promoted = true;
		due.numCorrect = 1;
		due.correctStreak = 1;
		// Answered an hour ago, so the card is due once the interval for a streak of 1 has passed.
		due.lastAnsweredTime = now - 60 * 60 * 1000L;
		Card undue = new Card("undue", "x");
		undue.promoted = true;
		undue.numCorrect = 1;
		undue.correctStreak = 1;
		// Answered just now, so the card is not yet due.
		undue.lastAnsweredTime = now;
		// Saved in the order undue, new, due; the tutor must reorder them to put the due card
		// first and the new card next.
		saveSet("Alpha", undue, new Card("new", "x"), due);
		HomeScreen home = startHome();
		tapSet(home, "Alpha");
		LearnScreen learn = learnSelected(home, "Tutor");
		assertEquals(Arrays.asList("due", "new"), skipThrough(learn, 2));
	}

	@Test
	public void tutorServesADemotedCardThatFallsDueFromTheLearningPool() throws Exception {
		startHome();
		// Importance 0, with one wrong answer and no promotion.
		Card demoted = new Card("demoted", "x", 0);
		demoted.numIncorrect = 1;
		// first has the highest importance, 10, and is the card shown first.
		saveSet("Alpha", demoted, new Card("first", "x", 10), new Card("second", "x", 1));
		HomeScreen home = startHome();
		tapSet(home, "Alpha");
		// Answered wrongly just under 2 minutes ago, so it falls due a second into the session.
		demoted.lastAnsweredTime = System.currentTimeMillis() - 2 * 60 * 1000L + 1000;
		// Saved after the set is tapped but before the session starts, so the session reads the
		// new time.
		FlashcardDatabase.saveCard(demoted);
		LearnScreen learn = learnSelected(home, "Tutor");
		assertEquals("first", shown(learn));
		// Sleeps 1.2 s, past the 1 s margin left in the answer time.
		Thread.sleep(1200);
		clickButton(learn, "  >  ");
		assertEquals("second", shown(learn));
	}

	@Test
	public void randomOnceThroughShowsEveryCardOnce() throws Exception {
		startHome();
		saveSet("Alpha", new Card("a", "x"), new Card("b", "x"), new Card("c", "x"), new Card("d", "x"));
		HomeScreen home = startHome();
		tapSet(home, "Alpha");
		LearnScreen learn = learnSelected(home, "Random Once Through");
		List<String> seen = skipThrough(learn, 4);
		// Compared as sets because the order is random; four distinct cards in four steps means
		// each card showed once.
		assertEquals(new HashSet<String>(Arrays.asList("a", "b", "c", "d")), new HashSet<String>(seen));
		assertEquals("Done!", shown(learn));
		// Done! leaves the activity open.
		assertFalse(learn.isFinishing());
	}

	@Test
	public void menuEditsTheCurrentCardAndViewsTheSetInList() throws Exception {
		LearnScreen learn = learnAlphaAndBeta();
		chooseMenu(learn, "Edit");
		// The second EditText of the edit dialog holds the front text.
		find(dialog().getWindow().getDecorView(), android.widget.EditText.class).get(1).setText("A1");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("A1", shown(learn));
		// The edit reaches the database, not only the screen.
		assertEquals("A1", stored("Alpha", 0).front);

		chooseMenu(learn, "View Set in List");
		// View Set in List shows only the current card's set, while View All in List adds Beta.
		assertEquals(Arrays.asList("A1", "a2"), rows(next(learn, ListScreen.class)));
		chooseMenu(learn, "View All in List");
		assertEquals(Arrays.asList("A1", "a2", "b1"), rows(next(learn, ListScreen.class)));

		// Back ends the study session as well as the activity.
		learn.onBackPressed();
		assertTrue(learn.isFinishing());
		assertFalse(StudyView.hasSession());
	}
}
