/*
 * Robolectric tests of moving card sets in and out of the app. A CSV opened from a content URI or
 * from an HTTP link becomes a set once a name is chosen in a dialog. Export to backup writes one
 * CSV per set into a folder on external storage, and import from that folder restores the sets
 * with their answer history. Each test drives the screens through AppTestCase's helpers and reads
 * the results back through FlashcardDatabase. The backup tests set external storage to mounted
 * before Home starts, and a local HttpServer serves the linked file.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TableLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.SearchAndImportScreen;
import unnamed.FlashcardDatabase;

public class ImportExportTest extends AppTestCase {
	/** Opens a link or file of the given MIME type with the activity that the package manager resolves it to. */
	private static void open(Uri uri, String type) throws Exception {
		// When the type is null, as for the link, the intent carries only its data URI, so the
		// link is resolved from the URI alone.
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
		// MATCH_DEFAULT_ONLY keeps to activities that accept the DEFAULT category, as
		// startActivity would; if nothing matches, found is null and the next line throws.
		ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view,
				PackageManager.MATCH_DEFAULT_ONLY);
		// Builds the resolved activity by its class name with the same intent, so the app sees the
		// data as if the system had launched it; setup takes the activity through create, start
		// and resume.
		Robolectric.buildActivity(Class.forName(found.activityInfo.name).asSubclass(Activity.class), view).setup();
		settle();
		// Both a file and a link are expected to stop first at the dialog that asks for a set
		// name.
		assertEquals("Choose a Name for the Set", title());
	}

	private static Card card(String set, int index) throws Exception {
		return (Card) FlashcardDatabase.loadCardSetByName(set).cards.get(index);
	}

	private static CardSet spanish() throws Exception {
		// The third constructor argument is the importance, 3, which the reimport test later
		// expects to survive.
		CardSet set = saveSet("Spanish", new Card("hola", "hello", 3), new Card("gato", "cat"));
		((Card) set.cards.get(0)).recordAnswer(Card.ChangeType.CORRECT, true);
		return set;
	}

	@Test
	public void csvFromAContentUriAndALinkBecomeSetsAndReimportKeepsHistory() throws Exception {
		startHome();
		// An existing Spanish set is what makes the import below ask to overwrite.
		spanish();
		Uri file = Uri.parse("content://mail/attachments/Spanish.csv");
		// Robolectric's content resolver serves these bytes for the URI; the quoted field checks
		// that a comma inside quotes stays part of the front text.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(file,
				new ByteArrayInputStream("hola,hi\n\"perro, grande\",big dog".getBytes(StandardCharsets.UTF_8)));
		open(file, "text/csv");
		// Accepting the proposed name leads to Overwrite, so the name taken from Spanish.csv
		// matches the stored set.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Overwrite", title());
		press(AlertDialog.BUTTON_POSITIVE);
		// The card with the matching front keeps its history: the back becomes hi, but numCorrect
		// 1 and importance 3 come from the old card.
		Card hola = card("Spanish", 0);
		assertEquals("hi", hola.back);
		assertEquals(1, hola.numCorrect);
		assertEquals(3, hola.importance);
		assertEquals("perro, grande", card("Spanish", 1).front);
		// gato is not in the file, so the set ends with just the two imported cards.
		assertEquals(2, FlashcardDatabase.loadCardSetByName("Spanish").cards.size());

		// Port 0 lets the system pick a free port, which getAddress reads back to build the link.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// The Name: line gives the set name, and a third column gives the importance; chien
			// has no third column.
			byte[] body = "Name:,French\nchat,cat,2\nchien,dog".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			open(Uri.parse("http://localhost:" + server.getAddress().getPort() + "/sets/words.csv"), null);
			// The name field is already filled from the file's Name: line.
			assertEquals("French", find(dialog().getWindow().getDecorView(), android.widget.EditText.class).get(0)
					.getText().toString());
			press(AlertDialog.BUTTON_POSITIVE);
		} finally {
			// Stopping in finally keeps a failed assertion from leaving the server bound to its
			// port.
			server.stop(0);
		}
		assertEquals(2, card("French", 0).importance);
		// A row with no third column gets Card.UNKNOWN_IMPORTANCE.
		assertEquals(Card.UNKNOWN_IMPORTANCE, card("French", 1).importance);
	}

	private static File backupDir() {
		// Export writes, and import from backup reads, this folder at the root of external
		// storage.
		return new File(Environment.getExternalStorageDirectory(), "FlashTutor Backup");
	}

	private static void exportAllToBackup(HomeScreen home) {
		chooseMenu(home, "Export");
		assertEquals("Export", title());
		choose("to Backup");
		// Here, as in the other tests, the neutral button acts on all sets and the positive one
		// only on the tapped sets.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Export Complete", title());
	}

	/** Taps a row of the import dialog's list, or ticks its box. */
	private static View importRow(AlertDialog importDialog, int index) {
		ListView list = find(importDialog.getWindow().getDecorView(), ListView.class).get(0);
		// Header rows come before the data rows in the adapter, so the index is shifted past them;
		// a null convertView makes the adapter build a fresh row.
		return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
	}

	/** Starts with the Spanish and Welcome! sets and exports both to Backup. */
	private static HomeScreen exportSpanishAndWelcome() throws Exception {
		// Backup needs mounted external storage, and the state is set before Home starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startHome();
		spanish();
		// Home is started a second time after the set is saved, and this second instance is the
		// one the test drives.
		HomeScreen home = startHome();
		exportAllToBackup(home);
		return home;
	}

	private static SearchAndImportScreen importFromBackup(HomeScreen home) {
		clickButton(home, "Import");
		choose("from Backup");
		return next(home, SearchAndImportScreen.class);
	}

	@Test
	public void exportToBackupWritesAFilePerSetThatImportFromBackupRestores() throws Exception {
		HomeScreen home = exportSpanishAndWelcome();
		// The Spanish set and the Welcome! set give exactly two files.
		List<String> files = Arrays.asList(backupDir().list());
		assertEquals(2, files.size());
		assertTrue(files.contains("Spanish.csv"));
		List<String> lines = Files.readAllLines(new File(backupDir(), "Spanish.csv").toPath());
		// The first line carries the set name as Name:,<set>, the form the link import reads back.
		assertEquals("Name:,Spanish", lines.get(0));
		// Front, back, importance 3, then counters that include the one correct answer; only this
		// prefix is compared.
		assertTrue(lines.get(1).startsWith("hola,hello,3,1,0,1,"));

		// Dismisses Export Complete.
		press(AlertDialog.BUTTON_POSITIVE);
		// Deleting the set first lets the import create it again without an overwrite prompt.
		FlashcardDatabase.deleteCardSet(FlashcardDatabase.findCardSet("Spanish"));
		SearchAndImportScreen screen = importFromBackup(home);
		// Rows are compared as sets because File.list returns names in no fixed order.
		assertEquals(new HashSet<String>(Arrays.asList("Spanish", "Welcome!")), new HashSet<String>(rows(screen)));
		tick(screen, "Spanish");
		clickButton(screen, "Import");
		assertEquals("Import", title());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Import Complete", title());
		Card hola = card("Spanish", 0);
		assertEquals(1, hola.numCorrect);
		// promoted, which the correct answer set, is restored from the backup along with the
		// count.
		assertTrue(hola.promoted);
	}

	@Test
	public void importDialogRenamesSetsAndRefusesDuplicateNames() throws Exception {
		HomeScreen home = exportSpanishAndWelcome();
		press(AlertDialog.BUTTON_POSITIVE);
		SearchAndImportScreen screen = importFromBackup(home);
		tick(screen, "Spanish");
		tick(screen, "Welcome!");
		clickButton(screen, "Import");
		AlertDialog importDialog = dialog();

		// Tapping the first row's table opens a rename dialog; naming that row Welcome! gives both
		// ticked rows the same name.
		find(importRow(importDialog, 0), TableLayout.class).get(0).performClick();
		settle();
		type("Welcome!");
		press(AlertDialog.BUTTON_POSITIVE);
		// Clicking the import dialog's own positive button with two rows named Welcome! is
		// refused.
		importDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("Duplicate Names", title());
		// The clashing name is listed indented, on a line of its own.
		assertTrue(message().contains("\n    Welcome!\n"));
		press(AlertDialog.BUTTON_POSITIVE);
		// With one of the two unticked, the name is used only once.
		find(importRow(importDialog, 0), CheckBox.class).get(0).performClick();
		importDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// The remaining ticked row, Welcome!, clashes only with the stored set, so the app asks to
		// overwrite; the negative button returns to the import dialog.
		assertEquals("Overwrite", title());
		press(AlertDialog.BUTTON_NEGATIVE);
		// Ticks the first row again before it is renamed.
		find(importRow(importDialog, 0), CheckBox.class).get(0).performClick();

		find(importRow(importDialog, 0), TableLayout.class).get(0).performClick();
		settle();
		// Espanol is a new name, but the Welcome! row still clashes with the stored set, so
		// Overwrite is asked once more and this time accepted.
		type("Espanol");
		press(AlertDialog.BUTTON_POSITIVE);
		importDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("Overwrite", title());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Import Complete", title());
		assertEquals("hola", card("Espanol", 0).front);
	}

	@Test
	public void fromFileExplainsTheFormatAndAMissingBackupFindsNothing() throws Exception {
		// Storage is mounted, but nothing has been exported, so no backup folder exists.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HomeScreen home = startHome();
		clickButton(home, "Import");
		choose("from File");
		assertEquals("Import from File", title());
		assertTrue(message().contains("the back in the second"));

		// With no export run, the backup search finds nothing.
		importFromBackup(home);
		assertEquals("No Results Found", title());
	}
}
