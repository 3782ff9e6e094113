/*
 * Drives the Study Stack import screen against the local web server that WebTestCase runs. Each
 * test first seeds that server's STUDY_STACK service with stacks, then opens the screen from home.
 * Search tests check the titles the screen lists. Import tests tick stacks, answer the dialogs
 * that follow, and read the saved card sets back from FlashcardDatabase.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import standin.WebStandIn;
import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.SearchAndImportScreen;
import unnamed.FlashcardDatabase;

public class StudyStackTest extends WebTestCase {
	/**
	 * JUnit builds a new test instance for each test, and WebTestCase's field initializer for web
	 * runs before this one, so every test starts with an empty service.
	 */
	private final WebStandIn.Service stacks = web.service(WebStandIn.STUDY_STACK);

	private static SearchAndImportScreen open() {
		HomeScreen home = startHome();
		clickButton(home, "Import");
		choose("from Study Stack");
		return next(home, SearchAndImportScreen.class);
	}

	/** Ticks the stacks and imports them, answering the column dialogs as they come. */
	private static void importStacks(SearchAndImportScreen screen, String... names) {
		for (String name : names)
			tick(screen, name);
		clickButton(screen, "Import");
		// Only the one dialog that follows Import is confirmed here; tests with a three-column
		// stack answer the front and back dialogs themselves.
		press(AlertDialog.BUTTON_POSITIVE);
	}

	private static void waitForDialog(String title) {
		// dialog() is checked for null before isShowing, so the wait can begin before any dialog
		// exists without throwing.
		settle(() -> dialog() != null && dialog().isShowing() && title.equals(title()));
		assertEquals(title, title());
	}

	private static List<String> fronts(String set) throws Exception {
		CardSet cards = FlashcardDatabase.loadCardSetByName(set);
		String[] fronts = new String[cards.cards.size()];
		for (int i = 0; i < fronts.length; i++)
			fronts[i] = ((Card) cards.cards.get(i)).front + "=" + ((Card) cards.cards.get(i)).back;
		return Arrays.asList(fronts);
	}

	@Test
	public void keywordSearchPagesThirtyAtATime() {
		// There are 37 stacks in all. The server keeps them in insertion order and matches a title
		// only when it holds every query word, ignoring case, so "spanish words" hits the 35
		// numbered stacks but neither "Spanish verbs" nor "French words".
		for (int i = 1; i <= 35; i++)
			stacks.add("Spanish words " + i, "ana", Arrays.asList("es", "en"), "hola", "hello");
		stacks.add("French words", "ana", Arrays.asList("fr", "en"), "chat", "cat");
		stacks.add("Spanish verbs", "ana", Arrays.asList("es", "en"), "ser", "to be");
		SearchAndImportScreen screen = open();
		assertTrue(find(screen.getWindow().getDecorView(), android.widget.TextView.class).stream()
				.anyMatch(v -> "Powered by Study Stack".contentEquals(v.getText())));
		search(screen, "Keyword", "spanish words");
		// With the server's default page size of 30, page one holds "Spanish words 1" to "30", and
		// the next page holds the remaining five, 31 to 35.
		assertEquals(30, rows(screen).size());
		assertEquals("Spanish words 1", rows(screen).get(0));
		clickButton(screen, "  >  ");
		assertEquals(Arrays.asList("Spanish words 31", "Spanish words 32", "Spanish words 33",
				"Spanish words 34", "Spanish words 35"), rows(screen));

		search(screen, "Keyword", "german");
		assertEquals("No Results Found", title());
	}

	@Test
	public void userFavsListsOnlyThatUsersFavourites() {
		stacks.add("Own", "bob", Arrays.asList("a", "b"), "1", "2");
		// Liked is owned by ana but favourited by bob, so bob's favourites hold only Liked and his
		// own stacks only Own; Other appears in neither list.
		stacks.add("Liked", "ana", Arrays.asList("a", "b"), "1", "2").favoriteOf.add("bob");
		stacks.add("Other", "ana", Arrays.asList("a", "b"), "1", "2").favoriteOf.add("carl");
		SearchAndImportScreen screen = open();
		search(screen, "User Favs", "bob");
		assertEquals(Arrays.asList("Liked"), rows(screen));
		search(screen, "User", "bob");
		assertEquals(Arrays.asList("Own"), rows(screen));
	}

	@Test
	public void twoAndThreeColumnStacksImportWithTheChosenColumns() throws Exception {
		stacks.add("Verbs", "ana", Arrays.asList("es", "en"), "ser", "to be", "ir", "to go");
		stacks.add("Animals", "ana", Arrays.asList("es", "en", "note"), "gato", "cat", "m", "vaca", "cow", "f");
		SearchAndImportScreen screen = open();
		search(screen, "User", "ana");
		importStacks(screen, "Verbs", "Animals");
		// One front and back choice is made, for three-column Animals, which takes note as front:
		// "m=cat". The expected Verbs cards keep es as front and en as back, so a two-column stack
		// imports without asking.
		waitForDialog("Choose Front of Cards");
		choose("note");
		press(AlertDialog.BUTTON_POSITIVE);
		waitForDialog("Choose Back of Cards");
		choose("en");
		press(AlertDialog.BUTTON_POSITIVE);
		waitForDialog("Import Complete");
		assertEquals(Arrays.asList("ser=to be", "ir=to go"), fronts("Verbs"));
		assertEquals(Arrays.asList("m=cat", "f=cow"), fronts("Animals"));
	}

	@Test
	public void cancellingTheColumnChoiceSkipsThatStackOnly() throws Exception {
		stacks.add("Animals", "ana", Arrays.asList("es", "en", "note"), "gato", "cat", "m");
		stacks.add("Verbs", "ana", Arrays.asList("es", "en"), "ser", "to be");
		SearchAndImportScreen screen = open();
		search(screen, "User", "ana");
		importStacks(screen, "Animals", "Verbs");
		waitForDialog("Choose Front of Cards");
		// Cancelling the front choice drops only Animals; the run still reaches Import Complete
		// and saves Verbs.
		dialog().cancel();
		waitForDialog("Import Complete");
		assertFalse(FlashcardDatabase.cardSetExists("Animals"));
		assertEquals(Arrays.asList("ser=to be"), fronts("Verbs"));
	}

	@Test
	public void aStackThatFailsToReadDoesNotSpoilTheNextImport() throws Exception {
		// The extra one-cell row is shorter than the two columns, which the test expects the app
		// to report with an Error dialog.
		stacks.add("Broken", "ana", Arrays.asList("es", "en"), "uno", "one").rows.add(Arrays.asList("dos"));
		stacks.add("Verbs", "ana", Arrays.asList("es", "en"), "ser", "to be");
		SearchAndImportScreen screen = open();
		search(screen, "User", "ana");
		importStacks(screen, "Broken");
		assertEquals("Error", title());
		tick(screen, "Broken");
		importStacks(screen, "Verbs");
		assertEquals("Import Complete", title());
		assertEquals(Arrays.asList("ser=to be"), fronts("Verbs"));
	}
}
