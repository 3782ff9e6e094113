/*
 * Robolectric tests of the preferences screen. A saved card font size and review interval reach
 * the stored Preferences and the card shown while learning. Backing out and discarding keeps the
 * stored value, and lowering an interval during a tutor session changes which card comes next. The
 * interval rows follow the list's headers, one per streak, and each row opens a number dialog.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.Preferences;
import telretro.flashtutor.ui.FtPreferencesScreen;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.LearnScreen;
import unnamed.FlashcardDatabase;

public class PreferencesTest extends AppTestCase {
	/** Opens the interval row of the given streak and types a number of its unit. */
	private static void setInterval(FtPreferencesScreen prefs, int streak, String value) {
		ListView list = find(prefs.getWindow().getDecorView(), ListView.class).get(0);
		// Headers come first, so the row for a streak is offset by the header count.
		list.getAdapter().getView(list.getHeaderViewsCount() + streak, null, list).performClick();
		settle();
		find(dialog().getWindow().getDecorView(), EditText.class).get(0).setText(value);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	private static LearnScreen learnAll(HomeScreen home, String method) {
		clickButton(home, "Learn");
		choose(method);
		// The neutral button learns all sets, with none tapped.
		press(AlertDialog.BUTTON_NEUTRAL);
		return next(home, LearnScreen.class);
	}

	private static TextView cardText(LearnScreen learn) {
		List<TextView> texts = find(find(learn.getWindow().getDecorView(), ScrollView.class).get(0), TextView.class);
		return texts.get(texts.size() - 1);
	}

	@Test
	public void savedFontSizeAndIntervalAreStoredAndUsed() throws Exception {
		HomeScreen home = startHome();
		chooseMenu(home, "Preferences");
		FtPreferencesScreen prefs = next(home, FtPreferencesScreen.class);
		// The first field is the text size of the card front.
		find(prefs.getWindow().getDecorView(), EditText.class).get(0).setText("30");
		setInterval(prefs, 0, "7");
		clickButton(prefs, "Save");
		assertTrue(prefs.isFinishing());

		Preferences stored = FlashcardDatabase.getCachedPreferences();
		assertEquals(30, stored.textSizeCardFront, 0);
		// The 7 typed into the streak-0 row is stored in milliseconds: 7 × 60 × 1000 = 420000, so
		// the row's unit is minutes.
		assertEquals(7 * 60 * 1000L, ((Number) stored.intervals.get(0)).longValue());
		home = backToHome();
		LearnScreen learn = learnAll(home, "In Order Once Through");
		// The card text in the learn screen uses the saved size of 30.
		assertEquals(30, cardText(learn).getTextSize(), 0.01);
	}

	@Test
	public void discardKeepsTheStoredValues() throws Exception {
		HomeScreen home = startHome();
		chooseMenu(home, "Preferences");
		FtPreferencesScreen prefs = next(home, FtPreferencesScreen.class);
		find(prefs.getWindow().getDecorView(), EditText.class).get(0).setText("30");
		// Backing out with unsaved changes opens a dialog, and its negative button discards them.
		prefs.onBackPressed();
		settle();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(prefs.isFinishing());
		// Still 42, the value stored before the edit.
		assertEquals(42, FlashcardDatabase.getCachedPreferences().textSizeCardFront, 0);
	}

	@Test
	public void shorterIntervalRefilesTheRunningTutorSession() throws Exception {
		startHome();
		// Importances 10, 5 and 1 make the first pass show known, then next, then later.
		saveSet("Alpha", new Card("known", "x", 10), new Card("next", "x", 5), new Card("later", "x", 1));
		HomeScreen home = startHome();
		tapSet(home, "Alpha");
		clickButton(home, "Learn");
		choose("Tutor");
		press(AlertDialog.BUTTON_POSITIVE);
		LearnScreen learn = next(home, LearnScreen.class);
		assertEquals("known", cardText(learn).getText().toString());
		// The correct answer gives known a streak of 1, so it waits for that streak's interval.
		clickButton(learn, "Correct");
		assertEquals("next", cardText(learn).getText().toString());

		chooseMenu(learn, "Preferences");
		FtPreferencesScreen prefs = next(learn, FtPreferencesScreen.class);
		// A card answered correctly once waits for the interval of streak 1.
		setInterval(prefs, 1, "0");
		clickButton(prefs, "Save");
		clickButton(learn, "  >  ");
		// With a zero interval, known is due at once and comes back ahead of later.
		assertEquals("known", cardText(learn).getText().toString());
	}
}
