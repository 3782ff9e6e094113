/*
 * Robolectric tests of the card list opened from Home's List dialog. They cover listing every
 * card, narrowing by a search field, a card's history dialog whose edit saves the card, and the
 * row text size taken from stored preferences. Rows are read by building their adapter views
 * directly.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.Preferences;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.ListScreen;
import unnamed.FlashcardDatabase;

public class ListTest extends AppTestCase {
	private static ListScreen listAll() throws Exception {
		startHome();
		saveSet("Spanish", new Card("hola", "hello"), new Card("gato", "cat"));
		HomeScreen home = startHome();
		clickButton(home, "List");
		// The neutral button lists cards from all sets.
		press(AlertDialog.BUTTON_NEUTRAL);
		return next(home, ListScreen.class);
	}

	private static TextView row(ListScreen screen, int index) {
		ListView list = find(screen.getWindow().getDecorView(), ListView.class).get(0);
		// Each row is a single TextView holding the front and the back on two lines.
		return (TextView) list.getAdapter().getView(index, null, list);
	}

	@Test
	public void listAllShowsEveryCardAndSearchNarrowsThem() throws Exception {
		ListScreen screen = listAll();
		// The two Spanish cards plus four other stored cards make six rows.
		assertEquals(6, rows(screen).size());
		assertTrue(rows(screen).containsAll(Arrays.asList("hola", "gato")));
		assertEquals("hola\nhello", row(screen, rows(screen).indexOf("hola")).getText().toString());

		// CAT in capitals still finds gato by its back, cat.
		find(screen.getWindow().getDecorView(), EditText.class).get(0).setText("CAT");
		settle();
		assertEquals(Arrays.asList("gato"), rows(screen));
	}

	@Test
	public void tappingACardShowsItsHistoryWhoseEditSavesTheCard() throws Exception {
		ListScreen screen = listAll();
		row(screen, rows(screen).indexOf("gato")).performClick();
		settle();
		assertEquals("History", title());
		// The history dialog's neutral button opens Edit.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Edit", title());
		// The third field of the edit dialog holds the back.
		find(dialog().getWindow().getDecorView(), EditText.class).get(2).setText("kitten");
		press(AlertDialog.BUTTON_POSITIVE);

		assertEquals("kitten", ((Card) FlashcardDatabase.loadCardSetByName("Spanish").cards.get(1)).back);
		// The list row shows the new back too.
		assertEquals("gato\nkitten", row(screen, rows(screen).indexOf("gato")).getText().toString());
	}

	@Test
	public void rowsUseTheListTextSizeFromThePreferences() throws Exception {
		startHome();
		Preferences prefs = FlashcardDatabase.getCachedPreferences();
		// 25 differs from the value in place, so a match shows the stored value was applied.
		prefs.textSizeList = 25;
		FlashcardDatabase.savePreferences(prefs);
		HomeScreen home = startHome();
		clickButton(home, "List");
		press(AlertDialog.BUTTON_NEUTRAL);
		ListScreen screen = next(home, ListScreen.class);
		// getTextSize returns pixels, so the check holds only where the display density scales
		// text by 1.
		assertEquals(25, row(screen, 0).getTextSize(), 0.01);
	}
}
