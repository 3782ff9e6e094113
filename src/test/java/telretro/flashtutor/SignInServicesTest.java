/*
 * Robolectric tests of signing in to web flashcard services and moving sets to and from them, run
 * against the services held in web. Sign-in leaves the app as a view intent; browse follows it
 * over HTTP to the service's redirect and hands that back to LoginScreen. The tests then export a
 * set, search and import sets, list a user's own sets and log out, and they check that a refused
 * code stores no token. Results are read from the service objects and from FlashcardDatabase.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.WebStandIn;
import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.LoginScreen;
import telretro.flashtutor.ui.SearchAndImportScreen;
import unnamed.FlashcardDatabase;

public class SignInServicesTest extends WebTestCase {

	/**
	 * Plays the browser: opens the page the app asked for and follows the service's redirect back
	 * into the app, optionally changing the code on the way.
	 */
	private static LoginScreen browse(Activity from, String tamperedCode) throws Exception {
		// The sign-in page is the next activity Robolectric recorded as started from the given
		// screen.
		Intent view = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		HttpURLConnection page = (HttpURLConnection) new URL(view.getData().toString()).openConnection();
		// Redirects are not followed, so the 302 and its Location header can be read and turned
		// into the app's own intent.
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		Uri redirect = Uri.parse(page.getHeaderField("Location"));
		if (tamperedCode != null)
			redirect = redirect.buildUpon().clearQuery().appendQueryParameter("code", tamperedCode).build();
		LoginScreen login = Robolectric.buildActivity(LoginScreen.class, new Intent(Intent.ACTION_VIEW, redirect)).setup().get();
		settle();
		return login;
	}

	private static SearchAndImportScreen importFrom(HomeScreen home, String service) {
		clickButton(home, "Import");
		choose("from " + service);
		return next(home, SearchAndImportScreen.class);
	}

	private static void importAll(SearchAndImportScreen screen) {
		ListView list = find(screen.getWindow().getDecorView(), ListView.class).get(0);
		// Clicking every result row ticks it before Import and its confirmation.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			list.getAdapter().getView(i, null, list).performClick();
		clickButton(screen, "Import");
		press(AlertDialog.BUTTON_POSITIVE);
	}

	/** Exports one set from its long-press menu to the given service. */
	private static void export(HomeScreen home, String set, String service) {
		// A long press opens the set's menu; then come Export and the service.
		longPressSet(home, set);
		choose("Export");
		choose("to " + service);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void quizletLogInExportThenSearchAndImportBack() throws Exception {
		// browserUser is the account signed in at the service's page.
		web.service(WebStandIn.QUIZLET).browserUser = "ana";
		startHome();
		saveSet("Spanish", new Card("hola", "hello"), new Card("gato", "cat"));
		HomeScreen home = startHome();
		// With no token yet, this first export starts the sign-in that browse completes.
		export(home, "Spanish", "Quizlet");
		LoginScreen login = browse(home, null);
		// After sign-in the app returns to Home, where the export is repeated.
		home = next(login, HomeScreen.class);
		export(home, "Spanish", "Quizlet");
		assertEquals("Export Complete", title());
		WebStandIn.Stack exported = web.service(WebStandIn.QUIZLET).find("Spanish");
		assertEquals("ana", exported.owner);
		// Row 1 is the second card, as front and back.
		assertEquals(Arrays.asList("gato", "cat"), exported.rows.get(1));

		FlashcardDatabase.deleteCardSet(FlashcardDatabase.findCardSet("Spanish"));
		SearchAndImportScreen screen = importFrom(home, "Quizlet");
		// The default search finds nothing; the stack is then marked as studied so that Studied
		// lists it.
		assertTrue(rows(screen).isEmpty());
		exported.studiedBy.add("ana");
		clickButton(screen, "Studied");
		assertEquals(Arrays.asList("Spanish"), rows(screen));
		// A term search for gato finds the same set.
		search(screen, "Term", "gato");
		assertEquals(Arrays.asList("Spanish"), rows(screen));
		importAll(screen);
		assertEquals("Import Complete", title());
		assertEquals("cat", ((Card) FlashcardDatabase.loadCardSetByName("Spanish").cards.get(1)).back);
	}

	@Test
	public void exportingASetWhoseNameExistsAsksAndReplacesIt() throws Exception {
		WebStandIn.Service quizlet = web.service(WebStandIn.QUIZLET);
		quizlet.browserUser = "ana";
		// A set with the same name and owner already exists at the service, and its id is kept to
		// check that it is removed.
		String oldId = quizlet.addSet("Spanish", "ana", "old", "card").id;
		startHome();
		saveSet("Spanish", new Card("hola", "hello"));
		HomeScreen home = startHome();
		export(home, "Spanish", "Quizlet");
		home = next(browse(home, null), HomeScreen.class);
		export(home, "Spanish", "Quizlet");
		assertEquals("Overwrite", title());
		assertTrue(message().contains("on Quizlet"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Export Complete", title());
		// The old stack is gone, and the new one holds only the hola card.
		assertNull(quizlet.stacks.get(oldId));
		assertEquals(Arrays.asList(Arrays.asList("hola", "hello")), quizlet.find("Spanish").rows);
	}

	@Test
	public void cramSearchByUserListsThatUsersSetsAndImportsOne() throws Exception {
		WebStandIn.Service cram = web.service(WebStandIn.CRAM);
		cram.addSet("Bob's verbs", "bob", "ser", "to be");
		cram.addSet("Carl's verbs", "carl", "ir", "to go");
		HomeScreen home = startHome();
		SearchAndImportScreen screen = importFrom(home, "Cram");
		// Searching by user keeps only that user's set.
		search(screen, "User", "bob");
		assertEquals(Arrays.asList("Bob's verbs"), rows(screen));
		importAll(screen);
		assertEquals("to be", ((Card) FlashcardDatabase.loadCardSetByName("Bob's verbs").cards.get(0)).back);
	}

	@Test
	public void courseHeroMySetsListsOnlyTheLoggedInUsersSets() throws Exception {
		WebStandIn.Service courseHero = web.service(WebStandIn.COURSE_HERO);
		courseHero.browserUser = "ana";
		courseHero.addSet("Ana's set", "ana", "a", "b");
		courseHero.addSet("Bob's set", "bob", "a", "b");
		HomeScreen home = startHome();
		SearchAndImportScreen screen = importFrom(home, "Course Hero");
		clickButton(screen, "Log In");
		// Signing in from the import screen brings the app back to that screen.
		screen = next(browse(screen, null), SearchAndImportScreen.class);
		clickButton(screen, "My Sets");
		assertEquals(Arrays.asList("Ana's set"), rows(screen));
		chooseMenu(screen, "Log Out");
		// Logging out removes the token stored under the service's name.
		assertNull(FlashcardDatabase.getVar("Course Hero token"));
	}

	@Test
	public void aRefusedCodeLeavesTheSourceLoggedOutWithAnError() throws Exception {
		web.service(WebStandIn.QUIZLET).browserUser = "ana";
		HomeScreen home = startHome();
		SearchAndImportScreen screen = importFrom(home, "Quizlet");
		clickButton(screen, "Log In");
		// forged replaces the code from the redirect, so the token request is refused.
		LoginScreen login = browse(screen, "forged");
		assertEquals("Error", title());
		// The service's invalid_grant error reaches the message.
		assertTrue(message().contains("invalid_grant"));
		assertNull(FlashcardDatabase.getVar("Quizlet token"));
		// No further activity starts after the refusal.
		assertNull(shadowOf(login).getNextStartedActivity());
		// Menu item 1 still offers Log In.
		assertEquals("Log In", menu(screen).getItem(1).getTitle().toString());
	}
}
